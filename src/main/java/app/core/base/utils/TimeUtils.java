package app.core.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the server's "yyyy-MM-dd HH:mm:ss" form, and the time left until one.
 */
public final class TimeUtils {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds of a server time; 0 when the text is not of that form.
     */
    public static long parseMillis(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The time left until dateMillis as "HH:mm:ss" (hours may pass 24), "00:00:00" once past.
     */
    public static String formatRemainTime(long dateMillis) {
        long seconds = Math.max(0L, (dateMillis - currentMillis()) / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
