/*
 * A popup window whose drop-down height, on API 24+, is set to the space between the anchor's
 * bottom edge and the screen bottom. The navigation bar's height is subtracted when the anchor's
 * context is an Activity that shows one.
 */
package app.ui.dropdown;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import app.process.NavBarUtils;
import app.process.ScreenUtils;

public class DropdownWindow extends PopupWindow {

    public DropdownWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            //计算可视高度
            int height = ScreenUtils.getScreenHeight() - visibleFrame.bottom;

            // For example, a 2000 px screen, an anchor bottom of 400 and a 120 px navigation bar
            // give a height of 1480.
            if (anchor.getContext() instanceof Activity && NavBarUtils.hasNavigationBar( (Activity) anchor.getContext())) {
                height = height - NavBarUtils.getNavBarHeight();
            }
            //设置可视高度
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }



}
