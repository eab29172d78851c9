/*
 * Wraps a toolbar, its ActionBar and a title view, all given to the constructor. The toolbar's
 * menu must already hold both right-hand items, since every slot call looks its item up there. A
 * null ActionBar or title view only skips its own step.
 */
package lib.architecture.common.ui.header;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renbebex.architecture.R;

/**
 * Sets up a screen's toolbar: the back arrow, the title and the right-hand items of menu_toolbar.
 * Mode 2 shows the right icon (slot 1), mode 4 the right text (slot 3); mode 1 shows neither.
 */
public class HeaderHelper {
    public final Toolbar toolbar;
    public final ActionBar actionBar;
    public final TextView titleView;

    public HeaderHelper(Toolbar toolbar, ActionBar actionBar, TextView titleView) {
        this.toolbar = toolbar;
        this.actionBar = actionBar;
        this.titleView = titleView;
    }

    /**
     * Slot 3 is the text item; any other slot, 1 included, maps to the icon item.
     */
    private MenuItem item(int slot) {
        Menu menu = toolbar.getMenu();
        return menu.findItem(slot == 3 ? R.id.item_right_text : R.id.item_right_icon);
    }

    public void setMode(int mode) {
        if (actionBar != null) {
            // Every mode turns the back arrow on, mode 1 included.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Each call sets both items, so a later mode fully replaces what an earlier one showed.
        item(1).setVisible(mode == 2);
        item(3).setVisible(mode == 4);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(String title, int color) {
        setTitle(title);
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setRightIcon(int icon) {
        item(1).setIcon(icon);
    }

    public void setRightText(String text) {
        item(3).setTitle(text);
    }

    public void setRightText(int mode, String text) {
        // Passing a mode other than 4 leaves the text set but hidden.
        setMode(mode);
        setRightText(text);
    }

    public void setClickListener(int slot, HeaderClickListener listener) {
        // Returning true marks the click as handled. A later call for the same slot replaces this
        // listener.
        item(slot).setOnMenuItemClickListener(menuItem -> {
            listener.onClick();
            return true;
        });
    }

    public void setVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }
}
