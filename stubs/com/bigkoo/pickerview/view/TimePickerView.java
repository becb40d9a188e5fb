// Stand-in for PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A date and time picker: a title bar with cancel and confirm over one wheel (NumberPicker) per
 * column chosen by setType. Confirm hands the picked date, kept within the range, to the
 * OnTimeSelectListener and closes the picker.
 */
public class TimePickerView {

    // Calendar fields of the year, month, day, hour, minute and second columns.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        date = options.date == null ? Calendar.getInstance() : (Calendar) options.date.clone();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = text(context, options.cancelText, options.cancelColor, options.titleSize);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text(context, options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, options.submitText, options.submitColor, options.titleSize);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setBackgroundColor(options.bgColor);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = wheel(context, i);
            if (options.type[i]) {
                wheelRow.addView(wheels[i]);
                if (options.centerLabel && !options.labels[i].isEmpty()) {
                    wheelRow.addView(text(context, options.labels[i], options.textColorCenter, options.contentSize));
                }
            }
        }
        updateDayRange();

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        contentContainer.addView(titleBar);
        contentContainer.addView(wheelRow);

        rootView = new FrameLayout(context);
        if (options.isDialog) {
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.outSideCancelable) {
                        dismiss();
                    }
                }
            });
        }
    }

    private TextView text(Context context, String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return view;
    }

    private NumberPicker wheel(Context context, int column) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        int value = date.get(FIELDS[column]);
        if (column == 0) {
            wheel.setMinValue(options.startDate == null ? 1900 : options.startDate.get(Calendar.YEAR));
            wheel.setMaxValue(options.endDate == null ? 2100 : options.endDate.get(Calendar.YEAR));
        } else if (column == 1) {
            wheel.setMinValue(1);
            wheel.setMaxValue(12);
            value++;
        } else if (column == 2) {
            wheel.setMinValue(1);
            wheel.setMaxValue(31);
        } else {
            wheel.setMinValue(0);
            wheel.setMaxValue(column == 3 ? 23 : 59);
        }
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(options.cyclic);
        if (!options.centerLabel) {
            final String label = options.labels[column];
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
        }
        if (column < 2) {
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDayRange();
                }
            });
        }
        // The wheel's paint draws the outer values, its EditText the centre one.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentSize,
                context.getResources().getDisplayMetrics());
        // NumberPicker only has setters for its paint from Android 10 on. Before that, the outer
        // values keep the theme's colour and size, whereas PickerView's own wheel applies
        // textColorOut on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(options.textColorOut);
            wheel.setTextSize(size);
        }
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                input.setTextColor(options.textColorCenter);
                input.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        return wheel;
    }

    /**
     * Days of the picked month; a hidden year or month column keeps the start date's.
     */
    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setWrapSelectorWheel(options.cyclic);
    }

    private void returnData(View v) {
        Calendar picked = (Calendar) date.clone();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (options.startDate != null && picked.before(options.startDate)) {
            // Only the year wheel is limited to the range, so a date picked outside it is replaced
            // on confirm by the start or end Calendar itself. PickerView instead narrows the
            // month, day, hour, minute and second wheels to the range while they scroll.
            picked = options.startDate;
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked = options.endDate;
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
        dismiss();
    }

    /**
     * The Dialog holding the picker, or null when it is laid over the activity.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The picker's content (title bar and wheels), inside a FrameLayout.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * The picker appears and disappears at once here, while PickerView slides it in on show and
     * out on dismiss.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
