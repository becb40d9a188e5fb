// Stand-in for PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings collected by TimePickerBuilder for a TimePickerView. Sizes are in sp.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    // Year, month, day, hour, minute, second columns shown.
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public boolean centerLabel = true;
    public boolean cyclic;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String cancelText = "取消";
    public String submitText = "确定";
    public String titleText = "";
    public int titleSize = 18;
    public int contentSize = 18;
    public int titleColor = 0xff000000;
    public int submitColor = 0xff057dff;
    public int cancelColor = 0xff057dff;
    public int titleBgColor = 0xfff5f5f5;
    public int bgColor = 0xffffffff;
    public int textColorCenter = 0xff2a2a2a;
    public int textColorOut = 0xffa8a8a8;
    public boolean outSideCancelable = true;
    public boolean isDialog;
}
