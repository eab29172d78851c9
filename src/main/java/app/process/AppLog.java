package app.process;

import com.orhanobut.logger.Logger;

/**
 * The app's log calls, handed to the Orhanobut logger that App sets up.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String msg) {
        Logger.d(msg);
    }

    public static void debug(String msg) {
        Logger.d(msg);
    }
}
