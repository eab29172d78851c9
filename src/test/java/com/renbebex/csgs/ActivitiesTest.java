/*
 * Robolectric tests that drive the activity, red-envelope and benefit screens against the loopback
 * backend set up by AppTest. Each test signs in, builds a screen, and waits on the main looper for
 * its requests to finish. It then checks three things: the rendered views, the intent the screen
 * recorded, and the records the server now holds. Several tests edit the server's seeded lists
 * before building a screen, because a screen reads the data only when it loads. The helpers read a
 * TextView, force a list to lay out so its rows exist, and turn a recorded intent into a running
 * activity.
 */
package com.renbebex.csgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;
import com.renbebex.csgs.data.bean.ActivityRecord;
import com.renbebex.csgs.ui.activity.ActivityExchangeActivity;
import com.renbebex.csgs.ui.activity.HelpRedPocketActivity;
import com.renbebex.csgs.ui.activity.HotArticleActivity;
import com.renbebex.csgs.ui.activity.MyActivitiesActivity;
import com.renbebex.csgs.ui.activity.MyActivitiesBenefitActivity;
import com.renbebex.csgs.ui.activity.MyActivitiesBenefitDetailActivity;
import com.renbebex.csgs.ui.activity.OpenRedPocketActivity;
import com.renbebex.csgs.ui.activity.PresentDetailActivity;
import com.renbebex.csgs.ui.activity.RedPocketSucceedActivity;
import com.renbebex.csgs.ui.activity.TeachEarnActivity;
import com.renbebex.csgs.ui.activity.UnlimitedDiscountActivity;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.fragment.MyActivitiesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import javax.imageio.ImageIO;
import java.lang.reflect.Field;
import java.util.stream.Collectors;

import app.core.net.api.ApiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: activities and benefits. */
public class ActivitiesTest extends AppTest {

    /**
     * Casts the found view to TextView, so an id that names another kind of view throws
     * ClassCastException, and an id that is absent from the layout throws NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row a user sees at this adapter position, laid out as the list would show it. */
    static View row(RecyclerView list, int position) {
        // Robolectric does not lay the list out by itself, so no view holders are bound until it
        // is measured and laid out here. Without this step findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Only rows that fit in the 1080 by 4000 box get holders. A position below that height
        // still gives null, and then itemView throws.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The intent must name an explicit component, because the class is loaded from its class name.
     * The cast to T is unchecked, so asking for the wrong screen type fails with
     * ClassCastException at the caller's assignment.
     */
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the screen through create, start and resume, and makes it visible, as a
        // launch would.
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void exchangeBoughtFromTheDiscountListIsListedUnderPending() throws Exception {
        signIn("13800000001");
        UnlimitedDiscountActivity discounts = Robolectric.buildActivity(UnlimitedDiscountActivity.class).setup().get();
        BaseListFragment<?> list = discounts.getFragment();
        // The discount list holds three seeded entries. Waiting for the size ensures the adapter
        // is filled before row 0 is laid out and clicked.
        waitFor(() -> list.getAdapter().getData().size() == 3);
        // Under Robolectric a click only records the next started intent. That intent is then
        // launched with start().
        row(list.recyclerView, 0).performClick();

        PresentDetailActivity detail = start(shadowOf(discounts).getNextStartedActivity());
        // The detail screen's WebView must load the server's page for act1. The next line checks
        // that this page holds the activity's heading and body.
        assertEquals(ApiService.client.getActivityUrl("act1"), shadowOf(detail.getWebView()).getLastLoadedUrl());
        assertTrue(fetch(ApiService.client.getActivityUrl("act1")).contains("<h1>金币兑换精美台灯</h1><p>500金币兑换台灯一台。</p>"));
        // The title is filled in after the detail request returns, so it is polled rather than
        // read at once.
        waitFor(() -> "金币兑换精美台灯".contentEquals(detail.getTitleView().getText()));
        detail.findViewById(R.id.mbtn_pay).performClick();
        // The purchase ends by starting the exchange screen. The intent is peeked, not taken, so
        // that getNextStartedActivity can still return it below.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // After the purchase, the server-side coin record of the signed-in user must read 2000 in
        // canCarry.
        assertEquals(2000, server.list("coins").get(0).get("canCarry").getAsInt());

        ActivityExchangeActivity exchange = start(shadowOf(detail).getNextStartedActivity());
        // Element 0 of buyRecords is the record the exchange screen was opened for: its id travels
        // in key_present_id, and its exchange code is shown.
        JsonObject bought = server.list("buyRecords").get(0);
        assertEquals(bought.get("id").getAsString(), exchange.getIntent().getStringExtra("key_present_id"));
        waitFor(() -> text(exchange, R.id.tv_state).equals("待使用"));
        assertEquals("兑换码：" + bought.get("exchangeCode").getAsString(), text(exchange, R.id.tv_exchange_code));
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.tv_wechat).getVisibility());

        // A fresh My Activities screen. Page 0 of its pager is the pending tab, which must now
        // list exactly the bought record.
        MyActivitiesActivity mine = Robolectric.buildActivity(MyActivitiesActivity.class).setup().get();
        MyActivitiesFragment pending = (MyActivitiesFragment) mine.pagerAdapter.getPage(0);
        waitFor(() -> !pending.getAdapter().getData().isEmpty());
        // The ids are joined so that an extra or missing record shows up in the assertion message
        // as the whole list.
        assertEquals(bought.get("id").getAsString(), pending.getAdapter().getData().stream().map(ActivityRecord::getId)
                .collect(Collectors.joining(",")));
        assertEquals("金币兑换精美台灯", ((TextView) row(pending.recyclerView, 0).findViewById(R.id.tv_activity_name)).getText().toString());
    }

    @Test
    public void payWithTooFewCoinsOffersHotArticlesAndOtherFailuresToast() throws Exception {
        signIn("13800000001");
        // act2 is an activity the signed-in user cannot afford. Paying opens the lack-of-coins
        // dialog instead of buying.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentDetailActivity.class).putExtra("key_present_id", "act2");
        PresentDetailActivity detail = Robolectric.buildActivity(PresentDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.mbtn_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog lack = ShadowDialog.getLatestDialog();
        assertEquals("金币不足，分享文章可以赚金币哦", ((TextView) lack.findViewById(R.id.tv_content)).getText().toString());
        // Pressing the dialog's acknowledge button sends the user to the hot-articles list, where
        // sharing earns coins.
        lack.findViewById(R.id.mbtn_i_know).performClick();
        assertEquals(HotArticleActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The same intent is reused with act3, a sold-out gift. Paying only shows a toast and
        // starts no screen.
        intent.putExtra("key_present_id", "act3");
        PresentDetailActivity soldOut = Robolectric.buildActivity(PresentDetailActivity.class, intent).setup().get();
        soldOut.findViewById(R.id.mbtn_pay).performClick();
        waitFor(() -> "礼品已兑完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(soldOut).getNextStartedActivity());
    }

    /**
     * Native graphics mode makes drawing produce real pixels, so the QR code on the poster can be
     * decoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareAsPosterDrawsTheServersQrCode() throws Exception {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentDetailActivity.class).putExtra("key_present_id", "act1");
        PresentDetailActivity detail = Robolectric.buildActivity(PresentDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.getViewModel().getActivityDetail().getValue() != null);
        // The cache directory is read before sharing, because the poster is written there as a
        // PNG.
        File cache = detail.getCacheDir();
        // The toolbar's right icon opens the share sheet. Its tv_wx_pay entry shares the poster to
        // moments.
        detail.headHelper.toolbar.getMenu().performIdentifierAction(R.id.item_right_icon, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_pay).performClick();
        // the poster file is handed to the WeChat SDK, which logs the request
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        // No toast means the poster was made and sent without an error message.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The activity's poster image carries, at (1147, 2395), the code the server made for this user and activity.
        File shared = Arrays.stream(cache.listFiles((dir, name) -> name.endsWith(".png"))).max(Comparator.comparing(File::lastModified)).get();
        BufferedImage poster = ImageIO.read(shared);
        assertEquals(1500, poster.getWidth());
        // Reads the 300 by 300 block whose top-left corner is at (1147, 2395), where the code is
        // drawn on a 1500-pixel-wide poster.
        int[] pixels = poster.getRGB(1147, 2395, 300, 300, null, 0, 300);
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)))).getText();
        // The decoded payload names user u1, share type 2 and target act1. These values must match
        // what the server generated for this user and activity.
        assertEquals("userId=u1&type=2&targetId=act1", code);
    }

    @Test
    public void exchangeShowsPickUpOrWeChatByReceiveMethodAndItsStatus() throws Exception {
        signIn("13800000001");
        // Gives the second seeded activity receive method 2 before any screen loads it.
        server.list("activities").get(1).addProperty("receiveMethod", 2);
        JsonObject record = server.list("buyRecords").get(0);
        // One label per record status 0 to 3; the last one covers a status the screen does not
        // know.
        String[] expected = {"待使用", "已使用", "已过期", "未知"};
        for (int status = 0; status < 4; status++) {
            record.addProperty("status", status);
            // For status 3 the record points at act2, which shows a pick-up address and hides the
            // WeChat line. The other statuses point at act1, which shows a QR code and hides the
            // address.
            record.addProperty("activityId", status == 3 ? "act2" : "act1");
            // A new exchange screen is built on each pass, so each one reads the record as it is
            // after this pass's edits.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityExchangeActivity.class).putExtra("key_present_id", "b1");
            ActivityExchangeActivity exchange = Robolectric.buildActivity(ActivityExchangeActivity.class, intent).setup().get();
            // The state label stays hidden until the record loads, so its becoming visible marks
            // the end of loading.
            waitFor(() -> exchange.findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
            assertEquals(expected[status], text(exchange, R.id.tv_state));
            // The label is selected only for status 0, the to-be-used state.
            assertEquals(status == 0, exchange.findViewById(R.id.tv_state).isSelected());
            if (status == 3) {
                assertEquals("领取地址：东城区和平路88号售楼部", text(exchange, R.id.tv_get_location));
                assertEquals(View.GONE, exchange.findViewById(R.id.tv_wechat).getVisibility());
            } else {
                assertEquals(View.VISIBLE, exchange.findViewById(R.id.imv_qr_code).getVisibility());
                assertEquals(View.GONE, exchange.findViewById(R.id.tv_get_location).getVisibility());
            }
        }
    }

    @Test
    public void myActivityTabsListRecordsByStatus() throws Exception {
        signIn("13800000001");
        // A copy of the seeded record, given id b2, status 2 (expired) and an earlier creation
        // time, is added so that two tabs each have something to show.
        JsonObject expired = server.list("buyRecords").get(0).deepCopy();
        expired.addProperty("id", "b2");
        expired.addProperty("status", 2);
        expired.addProperty("createTime", "2020-01-01 10:00:00");
        server.list("buyRecords").add(expired);
        MyActivitiesActivity mine = Robolectric.buildActivity(MyActivitiesActivity.class).setup().get();
        // Page 1 of the pager is a tab that must list only b1 and not the expired copy.
        MyActivitiesFragment got = (MyActivitiesFragment) mine.pagerAdapter.getPage(1);
        waitFor(() -> !got.getAdapter().getData().isEmpty());
        assertEquals("b1", got.getAdapter().getData().stream().map(ActivityRecord::getId).collect(Collectors.joining(",")));
        // Rows in this tab show the participation time under the "参与时间：" prefix.
        assertTrue(((TextView) row(got.recyclerView, 0).findViewById(R.id.tv_end_time)).getText().toString().startsWith("参与时间："));
        row(got.recyclerView, 0).performClick();
        // Clicking a row opens the record's exchange screen with the record id in key_present_id.
        assertEquals("b1", shadowOf(got.requireActivity()).getNextStartedActivity().getStringExtra("key_present_id"));

        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.vp_content)).setCurrentItem(2);
        waitFor(() -> mine.pagerAdapter.getPage(2) != null
                && !((MyActivitiesFragment) mine.pagerAdapter.getPage(2)).getAdapter().getData().isEmpty());
        MyActivitiesFragment expiredTab = (MyActivitiesFragment) mine.pagerAdapter.getPage(2);
        assertEquals("b2", expiredTab.getAdapter().getData().get(0).getId());
        // The expired row shows the copy's own createTime after the same prefix.
        assertEquals("参与时间：2020-01-01 10:00:00",
                ((TextView) row(expiredTab.recyclerView, 0).findViewById(R.id.tv_end_time)).getText().toString());
        // No purchase happens in this test, so the pending tab on page 0 stays empty.
        assertTrue(((MyActivitiesFragment) mine.pagerAdapter.getPage(0)).getAdapter().getData().isEmpty());
    }

    @Test
    public void helpRedPocketFromHomeInvitesUntilFullThenOpensTheClaimedPocket() throws Exception {
        // Signs in as a second user. With no activity id in the intent, the screen behaves as when
        // opened from the home screen.
        signIn("13900000009");
        HelpRedPocketActivity pocket = Robolectric.buildActivity(HelpRedPocketActivity.class).setup().get();
        waitFor(() -> text(pocket, R.id.tv_name).equals("助力领红包"));
        // A new envelope starts with nothing raised out of a 50.00 target, and its button invites
        // friends.
        assertEquals("已助力 0.00 元 / 共 50.00 元", text(pocket, R.id.tv_progress));
        assertEquals("邀请好友助力", text(pocket, R.id.mbtn_action));
        pocket.findViewById(R.id.mbtn_action).performClick();
        // Inviting makes the server create a share record for this user. The list then holds two
        // entries.
        waitFor(() -> server.list("envelopeShares").size() == 2);

        signIn("13800000001");
        // The first user opens the envelope by id re1, as from a push notification.
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), HelpRedPocketActivity.class).putExtra("key_activity_id", "re1");
        HelpRedPocketActivity mine = Robolectric.buildActivity(HelpRedPocketActivity.class, fromPush).setup().get();
        waitFor(() -> text(mine, R.id.tv_progress).equals("已助力 20.80 元 / 共 50.00 元"));
        // The first help record in the list is drawn as a "助力" label followed by its amount.
        assertEquals("助力12.5", ((TextView) row(mine.findViewById(R.id.rv_record), 0).findViewById(R.id.tv_money)).getText().toString());

        // Raises the money of a help record in the second share and removes the WeChat account
        // from the envelope config. The next screen then sees a full envelope with no account to
        // show.
        JsonObject help = server.list("envelopeShares").get(1).getAsJsonArray("recordList").get(0).getAsJsonObject();
        help.addProperty("money", 41.7);
        server.list("envelopes").get(0).getAsJsonObject("config").remove("wxAccount");
        HelpRedPocketActivity full = Robolectric.buildActivity(HelpRedPocketActivity.class, fromPush).setup().get();
        // Once the raised amount reaches the target, the button turns into the claim action.
        waitFor(() -> text(full, R.id.mbtn_action).equals("领取红包"));
        full.findViewById(R.id.mbtn_action).performClick();
        RedPocketSucceedActivity succeed = start(shadowOf(full).getNextStartedActivity());
        // With wxAccount removed, the WeChat label keeps only its prefix.
        assertEquals("微信号：", text(succeed, R.id.tv_wechat));
        assertEquals("验证码：73019264", text(succeed, R.id.tv_code));
        assertEquals(View.GONE, succeed.findViewById(R.id.tv_state).getVisibility());

        // Smoke checks: the open-envelope and benefit-detail screens set these titles. The benefit
        // list must build without throwing.
        assertEquals("拆红包", Robolectric.buildActivity(OpenRedPocketActivity.class).setup().get().getTitleView().getText().toString());
        assertEquals("权益详情", Robolectric.buildActivity(MyActivitiesBenefitDetailActivity.class).setup().get().getTitleView().getText().toString());
        Robolectric.buildActivity(MyActivitiesBenefitActivity.class).setup();
    }

    @Test
    public void teachEarnGuideFollowsThePageType() throws Exception {
        // Each page type, 0 to 2, has its expected title and the name of its asset image.
        String[][] pages = {{"教你赚钱", "img_teach_earn_money"}, {"金币促成提现说明", "img_coin_prompt"}, {"佣金促成提现说明", "img_commission_prompt"}};
        // The image view's source is read through its private uri field by reflection.
        Field uri = SubsamplingScaleImageView.class.getDeclaredField("uri");
        uri.setAccessible(true);
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachEarnActivity.class).putExtra("key_page_type", type);
            TeachEarnActivity page = Robolectric.buildActivity(TeachEarnActivity.class, intent).setup().get();
            assertEquals(pages[type][0], page.getTitleView().getText().toString());
            String image = String.valueOf(uri.get(page.findViewById(R.id.bv_content)));
            // The image must be loaded from the app's assets folder under the page's asset name.
            assertEquals("file:///android_asset/" + pages[type][1] + ".png", image);
            // Opening the asset proves the file exists; a missing one throws IOException and fails
            // the test.
            page.getAssets().open(pages[type][1] + ".png").close();
        }
    }
}
