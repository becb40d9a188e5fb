/*
 * Static helpers that build and show MaterialDialog instances: one two-button confirmation and
 * four single-field input prompts for integers, decimals and text. Each helper configures a
 * builder and styles the positive and negative buttons with the same two color resources. It then
 * shows the dialog at once. Results come back only through the nested callback interfaces, which
 * the positive button handlers call (and, for the confirmation, the negative one too). The
 * InputCallback passed to input() does nothing, so each value is read from the dialog's EditText
 * when the positive button is pressed. With a null callback the buttons report nothing.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.EditTextDecimalUtil;

public class DialogUtils {

    /**
     * callBack receives true from the positive button and false from the negative one. Pressing
     * back cancels the dialog without any report, because only the two button handlers call
     * callBack. Touches outside the dialog are ignored.
     */
    public static void showConfrimDialog(Context context, String title, String content, final ConfirmCallBack callBack, String pos, String neg) {

        // Null or empty labels fall back to the built-in confirm and cancel texts, so callers may
        // pass null to get the defaults.
        if(TextUtils.isEmpty(pos)){
            pos = "确定";
        }
        if(TextUtils.isEmpty(neg)){
            neg = "取消";
        }

        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .positiveText(pos)
                .positiveColor(context.getResources().getColor(R.color.ui_2_actionbar))
                .negativeText(neg)
                .negativeColor(context.getResources().getColor(R.color.second_text_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A null callback is allowed; the button then reports nothing.
                        if(callBack==null){
                            return;
                        }
                        callBack.callBack(true);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(callBack==null){
                            return;
                        }
                        callBack.callBack(false);
                    }
                }).show();
    }

    /**
     * Integer prompt. The positive button reports the entered value, or 0 when the field is empty.
     * A text watcher pulls typed values that exceed max back down to max.
     */
    public static void showNumbInputDialog(Context context, String title, String content, String hint, String prefill,final int max, final IntInputCallBack inputCallBack) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRange(0,8)
                .input(hint, prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText("确定")
                .positiveColor(context.getResources().getColor(R.color.ui_2_actionbar))
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.second_text_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(inputCallBack==null){
                            return;
                        }
                        // An empty field maps to 0 instead of letting parseInt throw on an empty
                        // string.
                        if(TextUtils.isEmpty(String.valueOf(dialog.getInputEditText().getText()))){
                            inputCallBack.callBack(0);
                        }else {
                            inputCallBack.callBack(Integer.parseInt(String.valueOf(dialog.getInputEditText().getText())));
                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();


        // The watcher is added after show() returns, so the captured dialog variable is already
        // assigned.
        dialog.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is skipped so that parseInt is never called on it.
                if(TextUtils.isEmpty(String.valueOf(s.toString()))){

                }else if(max<Integer.parseInt(String.valueOf(dialog.getInputEditText().getText().toString()))){
                    // Example with max 100: typing 150 replaces the text with "100". That setText
                    // fires this watcher again, but 100 is not above max, so the second pass
                    // changes nothing and the loop ends.
                    dialog.getInputEditText().setText(String.valueOf(max));
                }
            }
        });


    }

    /**
     * Integer prompt with no max and no content. Unlike showNumbInputDialog, which reports 0, an
     * empty field here reports nothing at all on the positive button.
     */
    public static void showNumbInput2Dialog(Context context, String title,String hint, String prefill, final IntInputCallBack intInputCallBack) {
        new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRange(0,8)
                .input(hint, prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText("确定")
                .positiveColor(context.getResources().getColor(R.color.ui_2_actionbar))
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.second_text_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(intInputCallBack==null){
                            return;
                        }else if(!TextUtils.isEmpty(String.valueOf(dialog.getInputEditText().getText()))){
                            intInputCallBack.callBack(Integer.parseInt(String.valueOf(dialog.getInputEditText().getText())));
                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }

    /**
     * Decimal prompt: the keyboard flag allows a decimal point, and no length range is set.
     */
    public static void showNumbDecInputDialog(Context context, String title, String hint, String prefill, final DoubleInputCallBack inputCallBack) {

        new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(hint, prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText("确定")
                .positiveColor(context.getResources().getColor(R.color.ui_2_actionbar))
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.second_text_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if(inputCallBack==null){
                            return;
                        }else if(!TextUtils.isEmpty(String.valueOf(dialog.getInputEditText().getText()))){
                            // The text goes through EditTextDecimalUtil.saveDoubleDecimal first,
                            // and parseDouble reads that result rather than the raw text.
                            String s=EditTextDecimalUtil.saveDoubleDecimal(String.valueOf(dialog.getInputEditText().getText()));
                            inputCallBack.callBack(Double.parseDouble(s));
                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }



    /**
     * Text prompt with InputType.TYPE_NULL on its field. The positive button hands back the
     * field's text as it is, which may be empty.
     */
    public static void showStringInputDialog(Context context, String title, String content, String hint, String prefill, final StringInputCallBack inputCallBack) {
        new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_NULL)
                .input(hint, prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText("确定")
                .positiveColor(context.getResources().getColor(R.color.ui_2_actionbar))
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.second_text_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(inputCallBack==null){
                            return;
                        }
                        inputCallBack.callBack(String.valueOf(dialog.getInputEditText().getText().toString()));
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();

    }

    /**
     * Receives the parsed integer from showNumbInputDialog or showNumbInput2Dialog.
     */
    public interface IntInputCallBack {
        void callBack(int value);
    }

    /**
     * Receives the parsed decimal from showNumbDecInputDialog.
     */
    public interface DoubleInputCallBack {
        void callBack(double value);
    }

    /**
     * Receives the raw field text from showStringInputDialog.
     */
    public interface StringInputCallBack {
        void callBack(String value);
    }

    /**
     * Receives true for the positive button and false for the negative button of
     * showConfrimDialog.
     */
    public interface ConfirmCallBack{
        void callBack(boolean result);
    }
}
