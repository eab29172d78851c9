package app.core.binding.generated.callback;

import android.view.View;

/**
 * Click listener a binding sets on one of its views; it passes the click back to the binding
 * together with the source id it was created with.
 */
public final class BindingListener implements View.OnClickListener {
    private final ClickCallback listener;
    private final int sourceId;

    public BindingListener(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
