/*
 * A sort option row: a checkable label plus two icons, iiv_1 for ascending and iiv_2 for
 * descending. setView decides which icons are shown and which cycle type the row uses. Each click
 * on the root layout then moves the row through that cycle. It tints the icons and reports the new
 * state and order string to the SortItemClick listener. setUnSelect lets a parent clear the row's
 * visuals without any callback firing.
 */
package io.talredex.cloudstore.widget.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.view.textview.CheckTextView;

import java.util.ArrayList;
import java.util.List;

public class SortItemView extends FrameLayout {
    private ConstraintLayout constraintLayout;
    private CheckTextView checkTextView;
    private IconicsImageView iiv_1, iiv_2;
    /**
     * The order string reported on an ascending selection; setView also compares incoming values
     * against it.
     */
    private String up = "asc";
    /**
     * The order string reported on a descending selection.
     */
    private String desc = "desc";
    /**
     * Set only by setView: 0 for an empty or null list, 1 for a single "asc", 2 for any other
     * single value, 3 for two or more values.
     */
    private int item_type = 0;//0=没有图标，1=有上无下，2=无上有下，3=上下都有
    /**
     * Used only when item_type is 3: it is 0 while ascending is shown and 1 after the second click
     * switches to descending.
     */
    private int select_type = 0;
    /**
     * Accumulates across setView calls, because values are only ever added.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Resolved once from color resources in initView; setIIV tints the icons with them.
     */
    private int select_color, unSelct_color;
    private SortItemClick sortItemClick;

    public void setSortItemClick(SortItemClick sortItemClick) {
        this.sortItemClick = sortItemClick;
    }

    public SortItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SortItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SortItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SortItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setUnSelect() {
        checkTextView.setChecked(false);
        setIIV(iiv_1, false);
        setIIV(iiv_2, false);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_sort, this, false);
        addView(view);
        constraintLayout = view.findViewById(R.id.root_view);
        checkTextView = view.findViewById(R.id.tv_name);
        iiv_1 = view.findViewById(R.id.iiv_1);
        iiv_2 = view.findViewById(R.id.iiv_2);
        // The colors must be loaded before the click listener first calls setIIV.
        select_color = getContext().getResources().getColor(R.color.color_red_ec3a4a);
        unSelct_color = getContext().getResources().getColor(R.color.color_black_3d4f87);
        // For type 3 the cycle runs unchecked, then checked asc with select_type 0, then desc with
        // select_type 1, then unchecked again. Types 0, 1 and 2 simply toggle between checked and
        // unchecked.
        constraintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * 我们定义item_type作为标识item初始类型，默认为0，
                 * select_type作为特定item选中状态标识，0为非上次选中，1为上次选中
                 * */

                if (!checkTextView.isChecked()) {//初次未选中，选中的可能
                    checkTextView.setChecked(true);
                    if (item_type == 0) {//当前item为无排序类型
                        callback(true, "");
                    } else if (item_type == 1) {//当前item为仅上排序类型
                        setIIV(iiv_1, true);
                        callback(true, up);
                    } else if (item_type == 2) {//当前item为仅下排序类型
                        setIIV(iiv_2, true);
                        callback(true, desc);
                    } else {//当前item为上下排序类型
                        // select_type is reset here because it can still be 1 after the third
                        // click or after setUnSelect.
                        select_type = 0;
                        setIIV(iiv_1, true);
                        callback(true, up);
                    }
                } else {//初次已选中，选中的可能
                    if (item_type == 0) {//当前item为无排序类型
                        checkTextView.setChecked(false);
                        callback(false, "");
                    } else if (item_type == 1) {//当前item为仅上排序类型
                        setIIV(iiv_1, false);
                        checkTextView.setChecked(false);
                        callback(false, "");
                    } else if (item_type == 2) {//当前item为仅下排序类型
                        setIIV(iiv_2, false);
                        checkTextView.setChecked(false);
                        callback(false, "");
                    } else {//当前item为上下排序类型
                        if (select_type == 0) {//当前没有选中，需要上次选中的为下
                            setIIV(iiv_1, false);
                            setIIV(iiv_2, true);
                            select_type = 1;
                            callback(true, desc);
                        } else {//当前没有选中，需要上次选中的为上
                            checkTextView.setChecked(false);
                            setIIV(iiv_1, false);
                            setIIV(iiv_2, false);
                            callback(false, "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Recolors the icon's existing IconicsDrawable in place; if the view has no icon, nothing
     * happens.
     */
    private void setIIV(IconicsImageView iv, boolean select) {
        IconicsDrawable drawable = iv.getIcon();
        if (drawable != null) {
            drawable.color(select ? select_color : unSelct_color);
        }
    }

    /**
     * With no listener set, a click still updates the label and icons but reports nothing.
     */
    private void callback(boolean select, String order) {
        if (sortItemClick != null) {
            sortItemClick.onSortItemClick(select, order);
        }
    }

    /**
     * For example, ["desc"] gives type 2 with only iiv_2 visible, while ["asc","desc"] gives type
     * 3. Any two or more entries give type 3 whatever their content.
     */
    public void setView(List<String> list_data, String name) {//set初始信息
        checkTextView.setText(name);
        if (list_data != null) {
            list.addAll(list_data);
        }
        if (list_data == null || list_data.size() == 0) {//无任何排序,不需要显示图标
            iiv_1.setVisibility(INVISIBLE);
            iiv_2.setVisibility(INVISIBLE);
            item_type = 0;
        } else if (list.size() == 1) {//有一个排序，不能确定具体的是什么排序，判断
            // Any single value other than "asc" falls through to the descending case.
            if (up.equals(list_data.get(0))) {//是上排序
                iiv_1.setVisibility(VISIBLE);
                iiv_2.setVisibility(INVISIBLE);
                item_type = 1;
            } else {//是下排序
                iiv_1.setVisibility(INVISIBLE);
                iiv_2.setVisibility(VISIBLE);
                item_type = 2;
            }
        } else {//上下都有的排序
            iiv_1.setVisibility(VISIBLE);
            iiv_2.setVisibility(VISIBLE);
            item_type = 3;
        }
    }

    /*
     * 由于sortview需要保证同一个item，在同一时刻不能同时选中两个不同的字段进行排序
     * 所以这里需要保证我们只返回一个item选中状态的变化！！！而不是item的状态改变
     * */

    public interface SortItemClick {
        /**
         * select is false with an empty orderBy when the row has been cleared. Otherwise orderBy
         * is "asc", "desc" or "" for a row without icons.
         */
        void onSortItemClick(boolean select, String orderBy);
    }
}
