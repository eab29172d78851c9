/*
 * Formats a double with at most two fraction digits, e.g. 2.50 becomes "2.5".
 */
package app.common.ui;

import java.text.DecimalFormat;

public class DecimalUtils {
    /**
     * 保留两位小数
     */
    public static String formatDecimal(double value) {

        DecimalFormat df = new DecimalFormat("###.##");//保留两位小数
        return df.format(value);
    }
}
