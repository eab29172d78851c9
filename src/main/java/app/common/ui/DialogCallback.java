package app.common.ui;

public interface DialogCallback {
    default void onShow() {}

    default void onCancel() {}

    default void onDismiss() {}

    /**
     * Empty bodies for each callback. Implementers can delegate here to ignore an event.
     */
    final class DefaultImpls {
        public static void onShow(DialogCallback callback) {
        }

        public static void onCancel(DialogCallback callback) {
        }

        public static void onDismiss(DialogCallback callback) {
        }
    }
}
