/*
 * Shows a dialog for picking a start and an end date with a single DatePicker and reports the pair
 * to a DateInterface2 listener. The user taps the start or end area to choose which date the
 * picker edits; that choice is kept as the activated state of the two date views. onDateChanged
 * reads that state to decide which set of fields to update. On confirm, callBack puts the earlier
 * date first before calling onDateSet. All year, month and day fields hold 1-based months, and are
 * converted to the picker's 0-based months only where the picker is initialised.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.cmbinterface.DateInterface2;
import io.talredex.cloudstore.utils.DateUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Registers itself as the DatePicker's change listener, so the one picker serves both dates. The
 * activated flags decide which date it is editing.
 */
public class ChooseTimeDialog implements DatePicker.OnDateChangedListener {
    private Context context;
    private DateInterface2 dateInterface;
    /**
     * Months here are 1-based, as shown in the labels and passed to the callback. In the
     * constructors a zero in any part means "not given" and is replaced with today's part.
     */
    private int selectStartDay, selectStartMonth, selectStartYear, selectEndDay, selectEndMonth, selectEndYear;

    @ViewInject(R.id.tv_start_date)
    TextView tv_start_date;
    @ViewInject(R.id.view_start)
    View view_start;
    @ViewInject(R.id.tv_end_date)
    TextView tv_end_date;
    @ViewInject(R.id.view_end)
    View view_end;
    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;
    @ViewInject(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewInject(R.id.datePicker)
    DatePicker customDatePicker;
    private MaterialDialog.Builder builder;
    private MaterialDialog materialDialog;
    /**
     * When false, labels show only year-month and the picker's day column is hidden, but a day
     * value is still kept and reported.
     */
    private boolean showDay = false;

    public void setDateInterface(DateInterface2 dateInterface) {
        this.dateInterface = dateInterface;
    }

    /**
     * Any part passed as zero falls back to the current date from DateUtils. The view is built and
     * injected right away, so the dialog is ready before show() is called.
     */
    public ChooseTimeDialog(Context context, int selectStartYear, int selectStartMonth, int selectStartDay, int selectEndYear, int selectEndMonth, int selectEndDay, boolean showDay) {
        this.context = context;
        this.selectStartDay = selectStartDay;
        this.selectStartMonth = selectStartMonth;
        this.selectStartYear = selectStartYear;
        this.selectEndDay = selectEndDay;
        this.selectEndMonth = selectEndMonth;
        this.selectEndYear = selectEndYear;
        this.showDay = showDay;
        if (this.selectStartYear == 0) {
            this.selectStartYear = DateUtils.getYear();
        }
        // This is the same test as month == 0, the "unset" marker.
        if (this.selectStartMonth - 1 == -1) {
            this.selectStartMonth = DateUtils.getMonth();
        }
        if (this.selectStartDay == 0) {
            this.selectStartDay = DateUtils.getDay();
        }

        if (this.selectEndYear == 0) {
            this.selectEndYear = DateUtils.getYear();
        }
        if (this.selectEndMonth - 1 == -1) {
            this.selectEndMonth = DateUtils.getMonth();
        }
        if (this.selectEndDay == 0) {
            this.selectEndDay = DateUtils.getDay();
        }
        initBuilder();
    }

    /**
     * An empty or null string leaves that date's fields at zero, so the checks below fill all
     * three parts with today's values. Non-empty strings are read with the yyyy-MM-dd pattern.
     */
    public ChooseTimeDialog(Context context, String startDate, String endDate, boolean showDay) {
        this.context = context;

        if (!TextUtils.isEmpty(startDate)) {
            this.selectStartDay = DateUtils.getDay(startDate, new SimpleDateFormat("yyyy-MM-dd"));
            this.selectStartMonth = DateUtils.getMonth(startDate, new SimpleDateFormat("yyyy-MM-dd"));
            this.selectStartYear = DateUtils.getYear(startDate, new SimpleDateFormat("yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(endDate)) {
            this.selectEndDay = DateUtils.getDay(endDate, new SimpleDateFormat("yyyy-MM-dd"));
            this.selectEndMonth = DateUtils.getMonth(endDate, new SimpleDateFormat("yyyy-MM-dd"));
            this.selectEndYear = DateUtils.getYear(endDate, new SimpleDateFormat("yyyy-MM-dd"));
        }

        this.showDay = showDay;
        if (this.selectStartYear == 0) {
            this.selectStartYear = DateUtils.getYear();
        }
        if (this.selectStartMonth - 1 == -1) {
            this.selectStartMonth = DateUtils.getMonth();
        }
        if (this.selectStartDay == 0) {
            this.selectStartDay = DateUtils.getDay();
        }

        if (this.selectEndYear == 0) {
            this.selectEndYear = DateUtils.getYear();
        }
        if (this.selectEndMonth - 1 == -1) {
            this.selectEndMonth = DateUtils.getMonth();
        }
        if (this.selectEndDay == 0) {
            this.selectEndDay = DateUtils.getDay();
        }
        initBuilder();
    }

    /**
     * Inflates the layout, wraps it in a builder without showing it, and sets the start date as
     * the one being edited.
     */
    private void initBuilder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_time, null);
        builder = new MaterialDialog.Builder(context)
                .title("时间选择")
                .iconRes(R.mipmap.logo_2)
                .backgroundColor(context.getResources().getColor(R.color.white))
                .maxIconSize(120)
                .customView(view, false);
        // Fills the @ViewInject fields from the inflated view. Every line below uses them, so this
        // call must stay before them.
        x.view().inject(this, view);
        // Start 2024, month 3, day 9 gives "2024-3-9" with showDay, or "2024-3" without it. Parts
        // are not zero-padded.
        tv_start_date.setText(selectStartYear + "-" + selectStartMonth + (showDay ? "-" + selectStartDay : ""));
        tv_end_date.setText(selectEndYear + "-" + selectEndMonth + (showDay ? "-" + selectEndDay : ""));
        // Exactly one side is activated at a time, and onDateChanged relies on this to know where
        // to write.
        setActivitedIn1(true);
        setActivitedIn2(false);
        initV1DatePicker();
        if (!showDay) {
            hideDay(customDatePicker);
        }
    }

    /**
     * Keeps the shown dialog so the cancel and confirm clicks can dismiss it. Before show() it is
     * null, which those clicks check for.
     */
    public void show() {
        if (builder != null) {
            materialDialog = builder.show();
        }
    }

    /**
     * Bound by xUtils injection to the two buttons and to the start and end areas of the layout.
     */
    @Event({R.id.tv_cancel, R.id.tv_confirm, R.id.layout_start, R.id.layout_end})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }

                break;
            case R.id.tv_confirm:
                // Reports the dates before dismissing, so the listener always sees the final
                // picker values.
                callBack();
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                break;
            // Switching sides re-initialises the picker with that side's stored date, so the
            // wheels jump to it.
            case R.id.layout_start:
                setActivitedIn1(true);
                setActivitedIn2(false);
                initV1DatePicker();
                break;
            case R.id.layout_end:
                setActivitedIn1(false);
                setActivitedIn2(true);
                initV2DatePicker();
                break;
        }
    }

    /**
     * Converts to the picker's 0-based month: a stored month 3 is passed as 2.
     */
    private void initV1DatePicker() {
        customDatePicker.init(selectStartYear, selectStartMonth - 1, selectStartDay, this);
    }

    private void initV2DatePicker() {
        customDatePicker.init(selectEndYear, selectEndMonth - 1, selectEndDay, this);
    }

    /**
     * Hides only the day column. Any failure is printed and the picker stays fully visible.
     */
    private void hideDay(DatePicker mDatePicker) {
        try {
            /* 处理android5.0以上的特殊情况 */
            if (Build.VERSION.SDK_INT >= 21) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = mDatePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // On older versions, searches the picker's declared fields for a day spinner by
                // name through reflection and hides it.
                Field[] datePickerfFields = mDatePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || ("mDayPicker".equals(datePickerField.getName()))) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(mDatePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing without a listener. Otherwise it always reports the earlier date first.
     */
    private void callBack() {
        if (dateInterface != null) {
            if (customDatePicker != null) {
                customDatePicker.clearFocus();
                // For example, start 5-10 and end 3-1 of the same year makes this false, so the
                // else branch passes 3-1 as the start and 5-10 as the end.
                if (isDate2Bigger(selectStartYear + "-" + selectStartMonth + "-" + selectStartDay, selectEndYear + "-" + selectEndMonth + "-" + selectEndDay)) {
                    dateInterface.onDateSet(selectStartYear, selectStartMonth, selectStartDay, selectEndYear, selectEndMonth, selectEndDay);
                } else {
                    dateInterface.onDateSet(selectEndYear, selectEndMonth, selectEndDay, selectStartYear, selectStartMonth, selectStartDay);
                }
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the picker with id datePicker is handled.
        switch (view.getId()) {
            case R.id.datePicker:
                // Re-initialising keeps this object as the listener and syncs the picker to the
                // new value.
                customDatePicker.init(year, monthOfYear, dayOfMonth, this);
                // Writes to whichever side is activated. Month 0 from the picker is stored as 1.
                if (view_start.isActivated()) {
                    this.selectStartDay = dayOfMonth;
                    this.selectStartMonth = (monthOfYear + 1);
                    this.selectStartYear = year;
                    tv_start_date.setText(selectStartYear + "-" + selectStartMonth + (showDay ? "-" + selectStartDay : ""));
                }
                if (view_end.isActivated()) {
                    this.selectEndDay = dayOfMonth;
                    this.selectEndMonth = (monthOfYear + 1);
                    this.selectEndYear = year;
                    tv_end_date.setText(selectEndYear + "-" + selectEndMonth + (showDay ? "-" + selectEndDay : ""));
                }
                break;
        }
    }

    /**
     * 判断时间大小 date1<=date2  true
     */
    private static boolean isDate2Bigger(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(date1);
            dt2 = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Equal dates return true, so callBack keeps the original order.
        return dt1.getTime() <= dt2.getTime();
    }

    /**
     * The activated state serves both as the selected look of the start label and underline and as
     * the flag onDateChanged checks.
     */
    private void setActivitedIn1(boolean isActivited) {
        if (isActivited) {
            tv_start_date.setActivated(true);
            view_start.setActivated(true);
        } else {
            tv_start_date.setActivated(false);
            view_start.setActivated(false);
        }
    }

    /**
     * Same as setActivitedIn1, but for the end label and underline.
     */
    private void setActivitedIn2(boolean isActivited) {
        if (isActivited) {
            tv_end_date.setActivated(true);
            view_end.setActivated(true);
        } else {
            tv_end_date.setActivated(false);
            view_end.setActivated(false);
        }
    }
}
