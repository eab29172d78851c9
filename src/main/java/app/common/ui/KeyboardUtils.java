/*
 * Hides the soft keyboard either for a view's window or for an activity. When nothing has focus, a
 * hidden helper EditText is focused first. A touch-down outside the focused EditText also hides
 * the keyboard.
 */
package app.common.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

public class KeyboardUtils {
    // 隐藏键盘
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(null != inputMethodManager){
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 隐藏键盘的兜底
    public static void hideKeyboardForActivity(@NonNull Activity activity){
        View v = activity.getCurrentFocus();
        if(null == v){
            //没有焦点的话，则构造个View获得焦点，再收键盘
            View decor = activity.getWindow().getDecorView();
            // The tag lets later calls reuse the helper instead of adding another one each time.
            // It is added with width and height 0, so it stays invisible.
            v = decor.findViewWithTag("keyboardTagView");
            if(null == v){
                v = new EditText(activity);
                v.setTag("keyboardTagView");
                ((ViewGroup) decor).addView(v, 0, 0);
            }
            v.requestFocus();
        }
        hideKeyboard(v);
    }

    // 隐藏键盘
    public static void hideKeyboardOnTouchOutside(@NonNull Activity activity, MotionEvent ev){
        // Acting only on ACTION_DOWN hides the keyboard once per gesture, not on every move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboardForActivity(activity);
            }
        }
    }

    // 触摸点是否在当前编辑框之外
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // A null or non-EditText view returns false, so nothing is hidden. An EditText at (100,
        // 200) sized 300x50 treats a touch at (150, 220) as inside and (150, 260) as outside; a
        // touch exactly on an edge counts as outside.
        if (v instanceof EditText) {
            int[] location = { 0, 0 };
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // 非edittext点击区域
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
