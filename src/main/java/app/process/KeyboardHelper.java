package app.process;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.common.ui.KeyboardUtils;

/**
 * Shows the soft keyboard for a view; hiding is KeyboardUtils'.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }
}
