package io.talredex.cloudstore.utils;

import io.talredex.data.entity.CheckBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the flags of CheckBean lists: "Check" methods work on check, "Checked" ones on checked,
 * setIsDefultOneList on is_default.
 */
public class CheckUtils {

    /**
     * Single choice: the item at position is checked, every other one unchecked.
     */
    public static <T extends CheckBean> void setCheckOneList(List<T> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(i == position);
        }
    }

    /**
     * Multiple choice: the item at position flips, the others keep their flag. Returns the list.
     */
    public static <T extends CheckBean> List<T> setCheckMutList(List<T> list, int position) {
        list.get(position).setCheck(!list.get(position).isCheck());
        return list;
    }

    public static <T extends CheckBean> ArrayList<T> setCheckAllList(ArrayList<T> list, boolean check) {
        for (T bean : list) {
            bean.setCheck(check);
        }
        return list;
    }

    public static <T extends CheckBean> void setCheckedAllList(List<T> list, boolean checked) {
        for (T bean : list) {
            bean.setChecked(checked);
        }
    }

    /**
     * Single choice on checked: the item at position is checked, every other one unchecked.
     */
    public static <T extends CheckBean> void setCheckedOneList(List<T> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == position);
        }
    }

    /**
     * Like setCheckedOneList, but tapping the checked item again unchecks it, leaving none
     * checked.
     */
    public static <T extends CheckBean> void setCheckedOrNotOne(ArrayList<T> list, int position) {
        boolean checked = !list.get(position).isChecked();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == position && checked);
        }
    }

    /**
     * Single choice on is_default: the item at position becomes the default.
     */
    public static <T extends CheckBean> void setIsDefultOneList(List<T> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIs_default(i == position);
        }
    }
}
