package io.talredex.cloudstore.utils;

import android.text.Editable;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Two decimal places for amounts, both in text built from numbers and in what the user types.
 */
public class EditTextDecimalUtil {

    private static final int DECIMAL_DIGITS = 2;

    /**
     * The amount with two decimals, rounded half up: 12.345 gives "12.35", 3 gives "3.00".
     */
    public static String saveDoubleDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(DECIMAL_DIGITS, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * As saveDoubleDecimal(double) for a number given as text; the text must be a number.
     */
    public static String saveDoubleDecimal(String value) {
        return new BigDecimal(value.trim()).setScale(DECIMAL_DIGITS, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * For a TextWatcher of editText: cuts what is typed past two decimals and puts a 0 before a
     * leading point (".5" becomes "0.5"). The text is set again only when it changed, so the
     * watcher's second run leaves it alone. Returns the text as it now stands.
     */
    public static String saveDoubleDecimal(Editable editable, EditText editText) {
        String text = editable.toString();
        String cut = cut(text);
        if (!cut.equals(text)) {
            editText.setText(cut);
            editText.setSelection(cut.length());
        }
        return cut;
    }

    /**
     * As saveDoubleDecimal(Editable, EditText), on the current text of editText.
     */
    public static void keepTwoDecimals(EditText editText) {
        saveDoubleDecimal(editText.getText(), editText);
    }

    private static String cut(String text) {
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > DECIMAL_DIGITS) {
            text = text.substring(0, point + DECIMAL_DIGITS + 1);
        }
        return text;
    }
}
