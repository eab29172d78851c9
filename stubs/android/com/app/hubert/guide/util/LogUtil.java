// Stand-in for NewbieGuide's LogUtil (com.app.hubert.guide.util): debug logging.
package com.app.hubert.guide.util;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("NewbieGuide", msg);
    }
}
