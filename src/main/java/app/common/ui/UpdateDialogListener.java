package app.common.ui;

public interface UpdateDialogListener {
    void onShow();

    void onCancel();

    void onDismiss();

    /**
     * Empty bodies for each callback. Implementers can delegate here to ignore an event.
     */
    final class DefaultImpls {
        public static void onShow(UpdateDialogListener updateDialogListener) {
        }

        public static void onCancel(UpdateDialogListener updateDialogListener) {
        }

        public static void onDismiss(UpdateDialogListener updateDialogListener) {
        }
    }
}
