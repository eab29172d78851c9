/*
 * Robolectric tests for the article screens: the full list and its search, hot articles, article
 * detail, the share chain, posters and invite-friend. Every test runs signed in as the same agent,
 * and the rule set by the invite test is cleared afterwards so that it does not reach later tests.
 * A share goes through these steps: tap share, pick a channel on the sheet, have the server write
 * a share record, then hand a request to the WeChat SDK. Tests count both the records and the
 * SDK's logged sendReq lines. The list helpers lay out the RecyclerView themselves so that rows
 * exist to read and click.
 */
package com.renbebex.csgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.RuleBean;
import com.renbebex.csgs.ui.activity.AllArticleActivity;
import com.renbebex.csgs.ui.activity.AllArticleSearchActivity;
import com.renbebex.csgs.ui.activity.ArticleDetailActivity;
import com.renbebex.csgs.ui.activity.BaseListActivity;
import com.renbebex.csgs.ui.activity.HotArticleActivity;
import com.renbebex.csgs.ui.activity.InviteFriendActivity;
import com.renbebex.csgs.ui.activity.ProjectWebDetailActivity;
import com.renbebex.csgs.ui.fragment.BaseListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import app.common.ui.ShareHelper;
import app.core.ApiConfig;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: all articles, search, hot articles, article detail, the share chain, invite friends. */
public class ArticleTest extends AppTest {

    @Before
    public void signInAgent() {
        signIn("13800000001");
    }

    @After
    public void forgetRule() {
        // The rule is held statically in ApiConfig, so it would otherwise stay set for the next
        // test.
        ApiConfig.setRule(null);
    }

    private static BaseListFragment<?> list(Activity activity) {
        // The search screen is not a BaseListActivity, so its list fragment is read from its own
        // field.
        BaseListFragment<?> fragment = activity instanceof BaseListActivity ? ((BaseListActivity<?>) activity).getFragment()
                : ((AllArticleSearchActivity) activity).baseFragment;
        // The adapter and RecyclerView are created after setup returns, so they are polled for.
        waitFor(() -> fragment.getAdapter() != null && fragment.recyclerView != null);
        return fragment;
    }

    private static List<String> titles(BaseListFragment<?> fragment) {
        // Items that are not articles are shown with String.valueOf, so a mixed list still
        // compares as a list of strings.
        return fragment.getAdapter().getData().stream().map(o -> o instanceof ArticleInfoBean
                ? ((ArticleInfoBean) o).getArticleTitle() : String.valueOf(o)).collect(Collectors.toList());
    }

    private static View row(BaseListFragment<?> fragment, int position, int id) {
        RecyclerView rv = fragment.recyclerView;
        // Lays the list out in a 1080 by 5000 box so that holders exist. Positions below that
        // height would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 asks for the whole row instead of a view inside it.
        return id == 0 ? item : item.findViewById(id);
    }

    /** The requests handed to the WeChat SDK (it logs each sendReq; WeChat itself is absent here). */
    private static long sent() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq")).count();
    }

    private List<JsonObject> shares() {
        return server.list("shares");
    }

    /** Picks a channel in the share sheet now showing: tv_ali_pay (chat) or tv_wx_pay (moments). */
    private static void pick(int channel) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet must be showing before a channel is picked, and picking must dismiss it.
        assertTrue(sheet.isShowing());
        sheet.findViewById(channel).performClick();
        assertFalse(sheet.isShowing());
    }

    /** Waits for the count-th share record and checks its type and target id. */
    private void waitForShare(int count, String type, String id) {
        // Waits until the server holds exactly count share records.
        waitFor(() -> shares().size() == count);
        // Only element 0 is checked. After a second share it holds the newer record, so the server
        // keeps the newest share first.
        assertEquals(type, shares().get(0).get("type").getAsString());
        assertEquals(id, shares().get(0).get("articleId").getAsString());
    }

    @Test
    public void allArticlesListAndSearchByTitle() {
        Activity all = Robolectric.buildActivity(AllArticleActivity.class).setup().get();
        BaseListFragment<?> fragment = list(all);
        // Three articles are seeded, so the list is full once it holds three.
        waitFor(() -> fragment.getAdapter().getData().size() == 3);
        // The search icon opens the search page, whose keyword reaches article/page as articleTitle.
        ((Toolbar) all.findViewById(R.id.id_toolbar)).getMenu().performIdentifierAction(R.id.item_right_icon, 0);
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(AllArticleSearchActivity.class.getName(), next.getComponent().getClassName());
        // The search page is re-created as on a rotation, so the search below runs on the restored
        // screen.
        AllArticleSearchActivity search = recreated(AllArticleSearchActivity.class, next);
        BaseListFragment<?> results = list(search);
        EditText input = search.findViewById(R.id.et_content);
        input.setText("样板间");
        // The search IME action sends the typed keyword to the server.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the seeded title containing the keyword remains in the results.
        waitFor(() -> titles(results).equals(List.of("云栖山庄样板间开放")));
    }

    @Test
    public void hotArticlesOpenArticlesAndProjects() {
        Activity hot = Robolectric.buildActivity(HotArticleActivity.class).setup().get();
        BaseListFragment<?> fragment = list(hot);
        waitFor(() -> fragment.getAdapter().getData().size() == 3);
        // Row 0 of the hot list is an article; its title shows in tv_title_name.
        assertEquals("滨江花园开盘在即", ((TextView) row(fragment, 0, R.id.tv_title_name)).getText().toString());
        row(fragment, 0, 0).performClick();
        Intent article = shadowOf(hot).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("key_article_id"));
        // An article opened from the hot list carries web type 1.
        assertEquals(1, article.getIntExtra("key_web_type", 0));
        // Row 1 is a project and opens the project web page instead.
        row(fragment, 1, 0).performClick();
        Intent project = shadowOf(hot).getNextStartedActivity();
        assertEquals(ProjectWebDetailActivity.class.getName(), project.getComponent().getClassName());
    }

    @Test
    public void articleDetailSharesWhenWebTypeIs2() throws Exception {
        Activity all = Robolectric.buildActivity(AllArticleActivity.class).setup().get();
        BaseListFragment<?> fragment = list(all);
        waitFor(() -> fragment.getAdapter().getData().size() == 3);
        row(fragment, 0, 0).performClick();
        Intent intent = shadowOf(all).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("滨江花园开盘在即", ((TextView) page.findViewById(R.id.id_toolbar_title)).getText().toString());
        // With web type 1 the share button stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.mbtn_complete_when_visit).getVisibility());
        // The page it loads is the server's page of that article; an unknown article has none.
        String html = fetch(shadowOf(((ArticleDetailActivity) page).getWebView()).getLastLoadedUrl());
        assertTrue(html, html.contains("<h1>滨江花园开盘在即</h1>") && html.contains("<p>滨江花园首批房源即将开盘。</p>"));
        assertEquals(null, fetch(server.baseUrl() + "mobile/article-details.html?articleId=none"));

        // Opens the second article with web type 2, which shows the share button.
        ArticleDetailActivity.start(page, (ArticleInfoBean) fragment.getAdapter().getData().get(1), 2);
        page = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View share = page.findViewById(R.id.mbtn_complete_when_visit);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // tv_ali_pay shares to chat. The server then records a type 1 share of a2, and one request
        // goes to the SDK.
        pick(R.id.tv_ali_pay);
        waitForShare(1, "1", "a2");
        waitFor(() -> sent() == 1);
        // A short data query (no page after the 5-character prefix) falls back to the extras.
        Robolectric.buildActivity(ArticleDetailActivity.class, intent.setData(android.net.Uri.parse("csgs://a?u=1"))).setup();
    }

    @Test
    public void shareChainBranches() {
        Activity hot = Robolectric.buildActivity(HotArticleActivity.class).setup().get();
        BaseListFragment<?> fragment = list(hot);
        waitFor(() -> fragment.getAdapter().getData().size() == 3);
        // A project row shares type 2 with the project id (mini-program on chat).
        row(fragment, 1, R.id.tv_share).performClick();
        pick(R.id.tv_ali_pay);
        waitForShare(1, "2", "p2");
        waitFor(() -> sent() == 1);
        // An article whose cover can't be downloaded is still shared, to moments.
        server.list("articles").get(1).add("articleCoverIdList", new Gson().toJsonTree(List.of("missing")));
        row(fragment, 2, R.id.tv_share).performClick();
        pick(R.id.tv_wx_pay);
        waitForShare(2, "1", "a2");
        waitFor(() -> sent() == 2);
        // A share the server refuses shows its message and hands nothing to WeChat.
        server.list("articles").removeIf(a -> a.get("id").getAsString().equals("a1"));
        row(fragment, 0, R.id.tv_share).performClick();
        pick(R.id.tv_ali_pay);
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The failed share adds no record and sends no SDK request, so both counts stay at 2.
        assertEquals(2, shares().size());
        assertEquals(2, sent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterDrawsTheQrCodeOnTheCoverOrTheBuiltInPoster() {
        Activity hot = Robolectric.buildActivity(HotArticleActivity.class).setup().get();
        // The URL the QR code image is downloaded from.
        String qr = server.apiUrl() + "fileEntity/preview?id=qr";
        // A cover id gives the cover file, a 300 px code at (1147, 2395); none, or one that can't be had, the
        // built-in poster, a 190 px code at (280, 818). The seeded code is solid #333333.
        String[] covers = {"poster", "", "missing"};
        int[] widths = {1500, 750, 750};
        // Each centre is the code's origin plus half its size: 1147 + 150 = 1297 and 2395 + 150 =
        // 2545 for the 300 px code; 280 + 95 = 375 and 818 + 95 = 913 for the 190 px code.
        int[][] codeCentres = {{1297, 2545}, {375, 913}, {375, 913}};
        for (int i = 0; i < covers.length; i++) {
            // A one-element array lets the callback hand back the file.
            File[] file = new File[1];
            ShareHelper.INSTANCE.loadQrCodeFile(hot, covers[i], qr, new SingleObserver<File>() {
                public void onSubscribe(Disposable d) {
                }

                public void onSuccess(File f) {
                    file[0] = f;
                }

                // Errors are ignored here, so a failed load shows up as the wait below timing out.
                public void onError(Throwable e) {
                }
            });
            waitFor(() -> file[0] != null);
            Bitmap poster = BitmapFactory.decodeFile(file[0].getPath());
            assertEquals(widths[i], poster.getWidth());
            // The pixel at the code's centre must be the seeded code colour.
            assertEquals(0xFF333333, poster.getPixel(codeCentres[i][0], codeCentres[i][1]));
            // The corner must differ from the code colour, so the image is not just the code.
            assertTrue(poster.getPixel(5, 5) != 0xFF333333);
        }
    }

    @Test
    public void inviteFriendShowsTheRewardAndShares() {
        // The invite screen reads its reward text from the rule, so the seeded rule is set before
        // the screen is built.
        ApiConfig.setRule(new Gson().fromJson(server.list("rule").get(0), RuleBean.class));
        Activity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        assertEquals("邀请好友注册，最高可得300金币", ((TextView) invite.findViewById(R.id.tv_share_desc2)).getText().toString());
        assertTrue(((TextView) invite.findViewById(R.id.tv_rule)).getText().toString().contains("您可获得100金币"));
        // Each pair is an entry button and the sheet channel picked after it. The moments entry is
        // paired with cancel.
        int[][] entries = {{R.id.imv_share, R.id.tv_ali_pay}, {R.id.tv_share_wechat, R.id.tv_wx_pay}, {R.id.tv_share_moment, R.id.tv_cancel}};
        for (int[] entry : entries) {
            invite.findViewById(entry[0]).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            // Every entry opens the same sheet, titled for inviting friends.
            assertEquals("邀请好友", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
            pick(entry[1]);
        }
        // Chat and moments each hand the invite link to WeChat; cancel hands nothing.
        assertEquals(2, sent());
    }
}
