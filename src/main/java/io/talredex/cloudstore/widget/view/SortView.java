/*
 * A sort bar of up to three SortItemView options plus a separate clickable area, view_4. It keeps
 * at most one option selected by remembering the last selected item in select_sortview. When
 * another item reports a click, it clears that remembered item. Item events go to
 * SortClick.onSortClick with the item's position, and a view_4 click clears the selection and
 * calls sortOnClick. setList feeds each SortItem's order values and title into the matching item
 * view.
 */
package io.talredex.cloudstore.widget.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.shop.SortItem;

import java.util.ArrayList;
import java.util.List;

public class SortView extends FrameLayout {
    private SortItemView sortItemView_1, sortItemView_2, sortItemView_3;
    private ConstraintLayout view_4;
    private String up = "asc";
    private String desc = "desc";
    private List<SortItem> list = new ArrayList<>();
    private SortClick sortClick;
    /**
     * The item whose last reported state was selected. Clearing it through setUnSelect fires no
     * item callback, so the listener gets only the clicked item's change.
     */
    private SortItemView select_sortview;

    public void setSortClick(SortClick sortClick) {
        this.sortClick = sortClick;
    }

    public SortView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sort, this, false);
        addView(view);
        sortItemView_1 = view.findViewById(R.id.sort_1);
        sortItemView_2 = view.findViewById(R.id.sort_2);
        sortItemView_3 = view.findViewById(R.id.sort_3);
        view_4 = view.findViewById(R.id.layout_4);
        sortItemView_1.setSortItemClick(new SortItemView.SortItemClick() {
            @Override
            public void onSortItemClick(boolean select, String orderBy) {
                // This runs before the new selection is recorded, so an item never clears itself
                // when clicked again.
                if (select_sortview != null && select_sortview != sortItemView_1) {
                    select_sortview.setUnSelect();
                    select_sortview = null;
                }
                if (select) {
                    select_sortview = sortItemView_1;
                }
                // The index 0, 1 or 2 matches the item's position in the list passed to setList.
                CallBack(0, select, orderBy);
            }
        });
        sortItemView_2.setSortItemClick(new SortItemView.SortItemClick() {
            @Override
            public void onSortItemClick(boolean select, String orderBy) {
                if (select_sortview != null && select_sortview != sortItemView_2) {
                    select_sortview.setUnSelect();
                    select_sortview = null;
                }
                if (select) {
                    select_sortview = sortItemView_2;
                }
                CallBack(1, select, orderBy);
            }
        });
        sortItemView_3.setSortItemClick(new SortItemView.SortItemClick() {
            @Override
            public void onSortItemClick(boolean select, String orderBy) {
                if (select_sortview != null && select_sortview != sortItemView_3) {
                    select_sortview.setUnSelect();
                    select_sortview = null;
                }
                if (select) {
                    select_sortview = sortItemView_3;
                }
                CallBack(2, select, orderBy);
            }
        });
        view_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A view_4 click drops any item selection before notifying the listener.
                if (select_sortview != null) {
                    select_sortview.setUnSelect();
                    select_sortview = null;
                }
                sortClick();
            }
        });
    }

    /**
     * Skipped silently when no SortClick is set.
     */
    private void CallBack(int index, boolean select, String orderby) {
        if (sortClick != null) {
            sortClick.onSortClick(index, select, orderby);
        }
    }

    private void sortClick() {
        if (sortClick != null) {
            sortClick.sortOnClick();
        }
    }

    /**
     * Entries are appended to those of earlier calls, and a null argument adds nothing. The views
     * are refreshed either way.
     */
    public void setList(List<SortItem> list_s) {
        if (list_s != null) {
            list.addAll(list_s);
        }
        setView();
    }


    private void setView() {
        Log.e("list.size", list.size() + "");
        // For example, a list of two shows items 1 and 2 and hides item 3 and view_4. view_4
        // becomes visible only when there are exactly four entries. Other sizes leave visibility
        // as it was.
        switch (list.size()) {
            case 0:
                sortItemView_1.setVisibility(GONE);
                sortItemView_2.setVisibility(GONE);
                sortItemView_3.setVisibility(GONE);
                view_4.setVisibility(GONE);
                break;
            case 1:
                sortItemView_1.setVisibility(VISIBLE);
                sortItemView_2.setVisibility(GONE);
                sortItemView_3.setVisibility(GONE);
                view_4.setVisibility(GONE);

                break;
            case 2:
                sortItemView_1.setVisibility(VISIBLE);
                sortItemView_2.setVisibility(VISIBLE);
                sortItemView_3.setVisibility(GONE);
                view_4.setVisibility(GONE);

                break;
            case 3:
                sortItemView_1.setVisibility(VISIBLE);
                sortItemView_2.setVisibility(VISIBLE);
                sortItemView_3.setVisibility(VISIBLE);
                view_4.setVisibility(GONE);
                break;
            case 4:
                sortItemView_1.setVisibility(VISIBLE);
                sortItemView_2.setVisibility(VISIBLE);
                sortItemView_3.setVisibility(VISIBLE);
                view_4.setVisibility(VISIBLE);
                break;
        }
        // Only the first three entries are bound to item views. A fourth entry only makes view_4
        // visible.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sortItemView_1.setView(list.get(i).getOrder_by(), list.get(i).getTitle());
            } else if (i == 1) {
                sortItemView_2.setView(list.get(i).getOrder_by(), list.get(i).getTitle());
            } else if (i == 2) {
                sortItemView_3.setView(list.get(i).getOrder_by(), list.get(i).getTitle());
            }
        }
    }

    public interface SortClick {
        /**
         * Fired for item clicks, with index as the item's position. sortOnClick is fired for the
         * view_4 area.
         */
        void onSortClick(int index, boolean select, String orderBy);

        void sortOnClick();
    }
}
