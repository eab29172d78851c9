/*
 * Checks that tapping a push notification opens the right screen. Each case sends the
 * notification-opened broadcast straight to JPushReceiver with a JSON extras string, then reads
 * the one activity the application was asked to start. Jump types 1 to 3 map to three screens, and
 * type 1 also passes its jumpId on; a missing or unknown type, or empty extras, must start
 * nothing.
 */
package com.renbebex.csgs;

import android.app.Application;
import android.content.Intent;

import com.renbebex.csgs.push.JPushReceiver;
import com.renbebex.csgs.ui.activity.HelpRedPocketActivity;
import com.renbebex.csgs.ui.activity.HotArticleActivity;
import com.renbebex.csgs.ui.activity.UnlimitedDiscountActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: a tapped notification opens the screen its jump type names. */
public class PushTest extends AppTest {

    /** Taps a notification the way the push SDK reports it: an explicit broadcast to the app's receiver. */
    private static Intent tap(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setClass(app, JPushReceiver.class)
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m1").putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // The condition holds from the start, so the call is there only for the work waitFor does
        // before it checks; the started activity is read after it.
        waitFor(() -> true);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheScreenOfItsJumpType() {
        Intent red = tap("{\"jumpType\":\"1\",\"jumpId\":\"a7\"}");
        assertEquals(HelpRedPocketActivity.class.getName(), red.getComponent().getClassName());
        assertEquals("a7", red.getStringExtra("key_activity_id"));
        // Only the NEW_TASK bit is compared, as other flags may be set. A start from a receiver
        // has no activity task to join, so this bit is required.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, red.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(UnlimitedDiscountActivity.class.getName(), tap("{\"jumpType\":\"2\"}").getComponent().getClassName());
        assertEquals(HotArticleActivity.class.getName(), tap("{\"jumpType\":\"3\"}").getComponent().getClassName());
    }

    @Test
    public void tapWithoutJumpTypeOpensNothing() {
        assertNull(tap("{\"jumpId\":\"a7\"}"));
        assertNull(tap("{\"jumpType\":\"9\"}"));
        assertNull(tap(""));
    }
}
