/*
 * Drop-down list of titles shown in a popup under an anchor view. The Builder's create methods
 * build and show it at once; tapping a row dismisses the popup and reports the row's position to
 * the listener. A tap outside dismisses it without a report.
 */
package io.talredex.cloudstore.widget.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropMenu {

    private final PopupWindow popupWindow;

    private DropMenu(Builder builder, int offsetx) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int paddingH = (int) (16 * density);
        int paddingV = (int) (10 * density);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setMinimumWidth(builder.anchorView.getWidth());
        for (int i = 0; i < builder.menuItems.size(); i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(builder.menuItems.get(i).getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(Color.parseColor("#333333"));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(paddingH, paddingV, paddingH, paddingV);
            final OnMenuItemClickListener listener = builder.onMenuItemClickListener;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView content = new ScrollView(context);
        content.addView(list);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets the popup close on an outside tap.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(4 * density);
        popupWindow.showAsDropDown(builder.anchorView, offsetx, 0);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public static class Builder {
        private Context context;
        private View anchorView;
        private int offsetx;
        private List<MenuItem> menuItems = new ArrayList<>();
        private OnMenuItemClickListener onMenuItemClickListener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * MenuItem carries only a title, so the rows show no icon either way.
         */
        public Builder showIcon(boolean showIcon) {
            return this;
        }

        /**
         * Horizontal shift from the anchor's left edge in pixels, applied by createOffset only.
         */
        public Builder offsetx(int offsetx) {
            this.offsetx = offsetx;
            return this;
        }

        public Builder menuItems(List<MenuItem> menuItems) {
            this.menuItems = menuItems;
            return this;
        }

        public Builder onMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
            this.onMenuItemClickListener = onMenuItemClickListener;
            return this;
        }

        /**
         * Shows the menu under the anchor, shifted by offsetx.
         */
        public DropMenu createOffset() {
            return new DropMenu(this, offsetx);
        }

        /**
         * Shows the menu under the anchor, aligned with its left edge.
         */
        public DropMenu createNoOffset() {
            return new DropMenu(this, 0);
        }
    }
}
