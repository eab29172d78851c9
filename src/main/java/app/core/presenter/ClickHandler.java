package app.core.presenter;

import android.view.View;

/**
 * Receives the clicks of a screen; bindings hand it the clicked view, and the handler tells the
 * views apart by id.
 */
public interface ClickHandler {
    void onClick(View view);
}
