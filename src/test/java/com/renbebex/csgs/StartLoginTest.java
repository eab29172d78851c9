/*
 * Drives the app's start and login flow against the test server from AppTest: the splash's policy
 * dialog and update check, a forced update that downloads and installs, routing by first use and
 * saved token, the welcome pages, the login form and its countdown, and a token the server
 * rejects. State passes between screens through the SharedPreferences files pres_system and
 * pres_user, which the tests set and read directly, and through the server's lists. Each test
 * reads the next activity the application was asked to start and, where the flow must go on,
 * builds that activity itself.
 */
package com.renbebex.csgs;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.data.response.BaseListBean;
import com.renbebex.csgs.data.bean.MyTeamBean;
import com.renbebex.csgs.data.bean.UserBean;
import com.renbebex.csgs.ui.activity.LoginActivity;
import com.renbebex.csgs.ui.activity.MainActivity;
import com.renbebex.csgs.ui.activity.SplashActivity;
import com.renbebex.csgs.ui.activity.WelcomeActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;
import app.process.StorageDirs;
import app.repository.UserRepository;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: start (policy, update check, routing), welcome and log in, on the backend replacement. */
public class StartLoginTest extends AppTest {
    private static final String PHONE = "13800001111";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A test may swap the computation scheduler for a TestScheduler; resetting here keeps that
     * frozen clock from reaching later tests, which need timers to run.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Names what an intent starts, for comparison: null for no intent, the action when it has no
     * component, otherwise the target class name.
     */
    private static String started(Intent intent) {
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The splash of a user who agreed to the policy before; the update check runs at once. */
    private ActivityController<SplashActivity> agreedSplash() {
        // Written with commit, which returns only once the value is stored, before setup starts
        // the splash that reads it.
        prefs("pres_system").edit().putBoolean("key_is_agree_service_policy", true).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void agreeingToPolicyChecksForUpdateAndOpensWelcome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The policy dialog is the latest one shown. Accepting it must store the agreement flag,
        // then run the update check before routing on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_accept).performClick();
        assertTrue(prefs("pres_system").getBoolean("key_is_agree_service_policy", false));
        // The splash finishes only once it has routed. With no token and first use not yet
        // recorded, the route is Welcome.
        waitFor(() -> splash.get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void forcedUpdateDownloadsTheFileAndOpensTheInstaller() throws Exception {
        // Created by the platform from the library's manifest entry before the app runs.
        Robolectric.buildContentProvider(OkDownloadProvider.class).create();
        // A device has free space where the APK is written; Robolectric's StatFs reports none until told.
        ShadowStatFs.registerStats(StorageDirs.getDownloadDir(), 1000, 1000, 1000);
        // The package manager reports that this app may request installs; the test then expects
        // the installer intent to be the next activity started.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Version 2 with the forced flag set. The dialog must show it as V 1.0.2 and hide the
        // negative button, so the update cannot be declined.
        server.setLatestVersion(2, true);
        ActivityController<SplashActivity> splash = agreedSplash();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V 1.0.2", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.mbtn_negative).getVisibility());
        update.findViewById(R.id.mbtn_positive).performClick();
        // The progress dialog exists as soon as the positive button starts the download.
        assertTrue(splash.get().splashHelper.progressDialog != null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI of the app's provider authority, not as a file
        // path.
        assertEquals("com.renbebex.csgs.utilcode.provider", install.getData().getAuthority());
        // The file on disk must match the server's apk1 byte for byte, so a partial or wrong
        // download fails here.
        assertArrayEquals(server.file("apk1"), Files.readAllBytes(splash.get().splashHelper.apkFile.toPath()));
        // After the hand-off the progress dialog is closed, but a forced update keeps the splash
        // open instead of routing on.
        assertFalse(splash.get().splashHelper.progressDialog.isShowing());
        assertFalse(splash.get().isFinishing());
    }

    @Test
    public void failedDownloadOrDeclinedUpdateGoesOn() {
        Robolectric.buildContentProvider(OkDownloadProvider.class).create();
        server.setLatestVersion(2, false);
        // The latest version now names a file id the server cannot serve, so the download fails;
        // the splash must still finish and go to Welcome.
        server.list("version").get(0).addProperty("fileId", "gone");
        ActivityController<SplashActivity> splash = agreedSplash();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mbtn_positive).performClick();
        waitFor(() -> splash.get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), started(nextStarted()));

        // With the file id restored, declining the optional update must route to Welcome at once
        // on the click, with no wait.
        server.list("version").get(0).addProperty("fileId", "apk1");
        ActivityController<SplashActivity> declined = agreedSplash();
        // Waits for a dialog that is showing, since the latest one may still be the earlier
        // splash's.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.mbtn_negative);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertTrue(declined.get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void splashRoutesByFirstUseAndToken() {
        // With the policy agreed and first use recorded, only the saved token decides the route:
        // none gives Login, a signed-in user gives Main.
        prefs("pres_system").edit().putBoolean("key_first_use", false).commit();
        ActivityController<SplashActivity> noToken = agreedSplash();
        waitFor(() -> noToken.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));

        signIn(PHONE);
        ActivityController<SplashActivity> signedIn = agreedSplash();
        waitFor(() -> signedIn.get().isFinishing());
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void welcomeLastPageRecordsFirstUseAndGoesToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        Banner banner = welcome.findViewById(R.id.banner);
        // Four real pages; index 3 is the last, jumped to without animation.
        assertEquals(4, banner.getRealCount());
        banner.setCurrentItem(3, false);
        // Only the last page's enter button is shown, so waiting until the search finds one makes
        // sure the jump has taken effect.
        waitFor(() -> visibleButton(banner) != null);
        visibleButton(banner).performClick();
        // The click must record first use as done, start Login and finish the welcome.
        assertFalse(prefs("pres_system").getBoolean("key_first_use", true));
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));
        assertTrue(welcome.isFinishing());
    }

    /** The enter button of the page on screen, shown only on the last page. */
    private static View visibleButton(View view) {
        // A btn_enter ends the search down its branch. It is returned when shown and otherwise
        // gives null, so an enter button on a page off screen is passed over.
        if (view.getId() == R.id.btn_enter) {
            return view.isShown() ? view : null;
        }
        // Depth-first over the children in order; the first shown enter button wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visibleButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logInWithTheIssuedCodeSavesTheUserAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("key_login_type", 0)).setup().get();
        View root = login.getWindow().getDecorView();
        // the phone field is one line high, as the code field is
        assertEquals(root.findViewById(R.id.et_login_verify_code).getHeight(), root.findViewById(R.id.et_login_phone).getHeight());
        View loginButton = root.findViewById(R.id.btn_login);
        // Each press reports the first missing input, in order: phone, then code, then the
        // agreement box.
        loginButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_login_phone, PHONE);
        loginButton.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.tv_send_sms).performClick();
        // The code has been sent once the view model reports codeSendable; the server then holds
        // the code issued for this phone.
        waitFor(() -> login.getViewModel().codeSendable);
        String code = server.lastCode(PHONE);
        // A wrong code that can never equal the issued one: if the server issued 000000 the test
        // types 000001, otherwise 000000.
        type(root, R.id.et_login_verify_code, code.equals("000000") ? "000001" : "000000");
        loginButton.performClick();
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.cb_agreement).performClick();
        loginButton.performClick();
        // The server refuses the wrong code and the screen shows its message; nothing is started.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        type(root, R.id.et_login_verify_code, code);
        loginButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        // A first login must mark the user as a newcomer with 1.
        assertEquals(1, main.getIntExtra("key_user_new_comer", 0));
        assertTrue(login.isFinishing());
        String userId = server.list("users").stream().filter(u -> PHONE.equals(u.get("phone").getAsString()))
                .findFirst().get().get("id").getAsString();
        // The saved user id must be the one the server assigned to this phone, and a token must
        // have been saved with it.
        assertEquals(userId, prefs("pres_user").getString("key_user_id", null));
        assertTrue(prefs("pres_user").getString("key_user_token", "").length() > 0);
        // The token now goes with every request: the user's own record is served.
        List<UserBean> user = new ArrayList<>();
        UserRepository.Companion.getInstance().getUserInfo(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(BaseBean<UserBean> t) {
                user.add(t.getData());
            }

            @Override
            public void onFailed(BaseBean<UserBean> t) {
            }
        });
        waitFor(() -> !user.isEmpty());
        assertEquals(PHONE, user.get(0).getPhone());
    }

    @Test
    public void sendCodeCountdownStopsAtZeroAndRestartsOnTheNextSend() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on this clock, which moves only when
        // advanced, so the countdown's seconds are stepped exactly.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        TextView send = root.findViewById(R.id.tv_send_sms);
        type(root, R.id.et_login_phone, PHONE);
        send.performClick();
        waitFor(() -> login.getViewModel().codeSendable);
        // Five seconds in, the label reads 56 remaining.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(() -> true);
        assertEquals(login.getString(R.string.verify_code_remain, 56), send.getText().toString());
        send.performClick();
        assertTrue(login.getViewModel().codeSendable);
        // Advancing 100 seconds runs well past the end: the count must stop at 0, not go below,
        // and the label returns to the send text.
        clock.advanceTimeBy(100, TimeUnit.SECONDS);
        waitFor(() -> true);
        assertEquals(login.getString(R.string.send_verify_code), send.getText().toString());
        assertEquals(0, (int) login.getViewModel().getCountdown().getValue());

        // A new send after the end starts over. Three seconds in it reads 58, the same starting
        // point as the first run's 56 after five.
        send.performClick();
        waitFor(() -> login.getViewModel().codeSendable);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        waitFor(() -> true);
        assertEquals(login.getString(R.string.verify_code_remain, 58), send.getText().toString());
    }

    @Test
    public void rejectedTokenClearsTheUserAndOpensLoginWithTheServersMessage() {
        prefs("pres_user").edit().putString("key_user_token", "expired").putString("key_user_id", "u1").commit();
        // The expired token is set both in prefs and on the API client, so the request carries it
        // and the server rejects it.
        ApiService.client.setAuthToken("expired");
        List<String> failed = new ArrayList<>();
        UserRepository.Companion.getInstance().getUserInfo(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(BaseBean<UserBean> t) {
                failed.add("success");
            }

            @Override
            public void onFailed(BaseBean<UserBean> t) {
                failed.add("failed");
            }
        });
        // A rejected token must open Login; neither observer callback may run, as checked at the
        // end.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), started(login));
        assertNull(prefs("pres_user").getString("key_user_token", null));
        assertNull(prefs("pres_user").getString("key_user_id", null));
        // Building Login from the started intent must show the server's message as a toast.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        // A paged endpoint too.
        prefs("pres_user").edit().putString("key_user_token", "expired").commit();
        // Only the prefs token was put back. A paged endpoint's rejection must also clear it and
        // pass the message in key_login_message.
        UserRepository.Companion.getInstance().getMyTeam(1, new BaseListObserver<MyTeamBean>() {
            @Override
            public void onSuccess(BaseListBean<MyTeamBean> t) {
                failed.add("success");
            }

            @Override
            public void onFailed(BaseBean<BaseListBean<MyTeamBean>> t) {
                failed.add("failed");
            }
        });
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("登录已失效，请重新登录", nextStarted().getStringExtra("key_login_message"));
        assertNull(prefs("pres_user").getString("key_user_token", null));
        // Neither request reached onSuccess or onFailed: the rejection is handled before the
        // observers are called.
        assertTrue(failed.isEmpty());
    }
}
