/*
 * Opens and closes the soft keyboard for an EditText through the system's InputMethodManager.
 */
package io.talredex.cloudstore.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Focuses editText and opens the soft keyboard on it.
     */
    public static void showKeyboard(EditText editText) {
        // Makes the view focusable in both modes so requestFocus can succeed. showSoftInput only
        // acts on the view holding focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        // Hides by the view's window token, so it works whichever view in that window has the
        // focus.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
