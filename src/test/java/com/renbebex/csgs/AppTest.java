/*
 * Base class for the app's Robolectric tests: it gives each test its own fresh backend and sets up
 * process-wide state again before each test. Static singletons survive from one test to the next
 * in the same JVM, so startServer clears them before starting BackendServer and pointing ApiConfig
 * at it. The order is fixed: Utils is cleared before the provider is created, and the URLs are set
 * before the service is dropped, so that the rebuilt service uses the new server. The helpers sign
 * in, fetch pages over HTTP, re-create screens, and poll the main looper until a condition holds.
 */
package com.renbebex.csgs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.core.ApiConfig;
import app.core.net.api.ApiService;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend replacement on a loopback port; the app is pointed at it
 * before its service is first built.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server is started for each test and stopped after it, so seeded lists edited by one
     * test never reach another.
     */
    protected BackendServer server;

    @Before
    public void startServer() {
        // The platform creates the manifest's providers before the first activity; Robolectric leaves it to the test.
        // Utils keeps the first application it is given: drop the last test's.
        try {
            java.lang.reflect.Field app = com.renbebex.architecture.utils.Utils.class.getDeclaredField("app");
            app.setAccessible(true);
            // Clearing the static lets the provider created below hand Utils the current test's
            // application.
            app.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The provider is built from the manifest entry found by its authority. Looking it up with
        // GET_META_DATA gives the ProviderInfo its meta-data.
        Robolectric.buildContentProvider(UtilCodeProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.renbebex.csgs.utilcode.provider", PackageManager.GET_META_DATA));
        server = new BackendServer().start();
        // Both URLs must be set before the service is dropped on the next line, because the
        // rebuilt service reads them.
        ApiConfig.baseUrl = server.baseUrl();
        ApiConfig.apiUrl = server.apiUrl();
        // Dropping the cached service forces it to be built again against the new server on first
        // use.
        ApiService.ApiClient.service = null;
        // The repositories are singletons holding the service they were built with (the last test's server), and
        // FileProvider keeps each authority's roots (the last test's directories).
        try {
            // Every repository class named here has its static instance cleared. A repository left
            // off this list would keep the previous test's service.
            for (String name : new String[]{"Activity", "Article", "Client", "Contract", "Home", "Message", "Project", "User", "Wallet"}) {
                java.lang.reflect.Field instance = Class.forName("app.repository." + name + "Repository").getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as the app does after log-in: token and user id stored, and sent from now on. */
    protected void signIn(String phone) {
        // The server issues a token for the given phone.
        String token = server.signIn(phone);
        // The phone must belong to a seeded user; otherwise get() throws NoSuchElementException.
        String userId = server.list("users").stream().filter(u -> phone.equals(u.get("phone").getAsString()))
                .findFirst().get().get("id").getAsString();
        // commit() writes synchronously, so screens built right after this see the token and user
        // id.
        RuntimeEnvironment.getApplication().getSharedPreferences("pres_user", Context.MODE_PRIVATE).edit()
                .putString("key_user_token", token).putString("key_user_id", userId).commit();
        // From now on the shared client sends this token on every request.
        ApiService.client.setAuthToken(token);
    }

    /** The page at this URL as a browser gets it, or null when the server answers 404. */
    protected static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A 404 returns null. Other error codes make getInputStream throw IOException.
        if (connection.getResponseCode() == 404) return null;
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the screen and re-creates it from its saved state, as a rotation does: its container holds one list. */
    protected static <A extends Activity> A recreated(Class<A> type, Intent intent) {
        // recreate() destroys the screen and builds it again from its saved state.
        A activity = Robolectric.buildActivity(type, intent).setup().recreate().get();
        // After re-creation the container must hold one child, not a restored fragment plus a new
        // one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildCount());
        return activity;
    }

    /** Runs the main looper until the condition holds, while the requests run on their threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives each wait 30 seconds before failing.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Runs the tasks queued on the main looper, such as callbacks that request threads
            // posted back, before checking the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is always checked at least once. The test fails only after a check
            // that comes after the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The pause lets background request threads make progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
