/*
 * Shows a date picker inside a MaterialDialog custom view and reports the chosen date through
 * DateInterface when confirm is tapped. Both constructors fill selectYear, selectMonth and
 * selectDay and replace unset values with today's. initBuilder then inflates the layout, injects
 * views and click handlers, initializes the picker and may hide its day column. Nothing appears
 * until show is called. The month is held 0-based inside, as DatePicker uses it, and handed out
 * 1-based.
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
import io.talredex.cloudstore.utils.DateUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 日历展示对话框
 *
 */
public class CanlendarDialog implements DatePicker.OnDateChangedListener {
    private MaterialDialog.Builder builder;
    private MaterialDialog materialDialog;

    @ViewInject(R.id.datePicker)
    DatePicker customDatePicker;
    @ViewInject(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;
    private Context context;
    /**
     * When false, the day column is hidden so only year and month can be picked.
     */
    private boolean showDay = false;
    private int selectYear, selectMonth, selectDay;

    public CanlendarDialog(Context context, int year, int month, int day, boolean showDay) {

        this.context = context;
        this.selectYear = year;
        // Caller months are 1-based and DatePicker wants 0-based, so March (3) is stored as 2, and
        // a month of 0 becomes -1, which triggers the default below.
        this.selectMonth = month - 1;
        this.selectDay = day;
        this.showDay = showDay;

        // Zero means not given, so new CanlendarDialog(ctx, 0, 0, 0, true) opens on today's date.
        if (selectYear == 0) {
            selectYear = DateUtils.getYear();
        }
        if (selectMonth == -1) {
            selectMonth = DateUtils.getMonth() - 1;
        }
        if (selectDay == 0) {
            selectDay = DateUtils.getDay();
        }
        initBuilder();
    }

    /**
     * @param date  初始date 默认值
     * @param show
     * @param strYm
     */
    public CanlendarDialog(Context context, String date, boolean show, String strYm) {
        this.context = context;

        // A blank pattern falls back to yyyy-MM-dd for parsing the date string.
        if (TextUtils.isEmpty(strYm)) {
            strYm = "yyyy-MM-dd";
        }
        // With a blank date nothing is parsed, and the fields keep their Java defaults until the
        // fallbacks below.
        if (!TextUtils.isEmpty(date)) {
            selectDay = DateUtils.getDay(date, new SimpleDateFormat(strYm));
            selectMonth = DateUtils.getMonth(date, new SimpleDateFormat(strYm));
            selectYear = DateUtils.getYear(date, new SimpleDateFormat(strYm));
        }
        this.showDay = show;
        if (selectYear == 0) {
            selectYear = DateUtils.getYear();
        }
        if (selectMonth == -1) {
            selectMonth = DateUtils.getMonth() - 1;
        }
        if (selectDay == 0) {
            selectDay = DateUtils.getDay();
        }
        initBuilder();
    }

    private DateInterface dateInterface;

    public void setDateInterface(DateInterface dateInterface) {
        this.dateInterface = dateInterface;
    }

    private void initBuilder() {
        // Inflated with no parent, since the view is handed to the dialog builder as its custom
        // view.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_customer_picker, null);
        builder = new MaterialDialog.Builder(context)
                .title("时间选择")
                .iconRes(R.mipmap.logo_2)
                .backgroundColor(context.getResources().getColor(R.color.white))
                .maxIconSize(120)
                .customView(v, false);
        // Injection runs after inflation and before initDatePicker, because customDatePicker and
        // the click handlers are only bound by it.
        x.view().inject(this, v);
        initDatePicker();
        if (!showDay)
            hideDay(customDatePicker);
    }

    /**
     * Every constructor sets the builder; each call builds and shows a new dialog and keeps it so
     * the buttons can dismiss it.
     */
    public void show() {
        if (builder != null) {
            materialDialog = builder.show();
        }
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                break;
            case R.id.tv_confirm:
                // The date is reported before dismissing, while the picker still holds the
                // selection.
                callBack();
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                break;
        }
    }

    private void initDatePicker() {
        // Registers this object as the change listener, so onDateChanged fires as the user changes
        // the date.
        customDatePicker.init(selectYear, selectMonth, selectDay, this);
    }

    /**
     * 隐藏天
     *
     * @param mDatePicker
     */
    private void hideDay(DatePicker mDatePicker) {
        try {
            /* 处理android5.0以上的特殊情况 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = mDatePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Before API 21 the day view is read by reflection from a DatePicker field named
                // mDaySpinner or mDayPicker; any exception is printed and the day stays visible.
                Field[] datePickerfFields = mDatePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || ("mDayPicker").equals(datePickerField.getName())) {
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
     * 回调
     */
    private void callBack() {
        if (dateInterface != null && customDatePicker != null) {
            // Clearing focus lets a spinner commit a value that is still being typed before the
            // getters read it.
            customDatePicker.clearFocus();
            int year = customDatePicker.getYear();
            // Converted back to 1-based, which matches what the first constructor accepts.
            int month = customDatePicker.getMonth() + 1;
            int day = customDatePicker.getDayOfMonth();
            dateInterface.onDateSet(year, month, day);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the picker from this dialog's layout is re-initialized with the new date, and it
        // keeps this object as its listener.
        if (view.getId() == R.id.datePicker) {
            customDatePicker.init(year, monthOfYear, dayOfMonth, this);
        }
    }

    public interface DateInterface {

        /**
         * monthOfYear arrives 1-based here (January is 1), since callBack adds one to the picker's
         * month.
         */
        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }
}
