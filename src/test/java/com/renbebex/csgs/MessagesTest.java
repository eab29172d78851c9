/*
 * Robolectric tests that sign in a user, build the message, contract, team, helper, FAQ and
 * back-office screens, and check what they show against the data held by the test server. Most
 * tests follow one path: build an activity with setup(), wait for its list to load to an expected
 * size, then read row views by id or look at the intent the screen started. Sign-in state and the
 * server come from AppTest; row, start and text are shared from ActivitiesTest. Later steps often
 * depend on earlier ones, such as the list reloading its counts only after the detail screen was
 * opened.
 */
package com.renbebex.csgs;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renbebex.csgs.data.bean.MessageBean;
import com.renbebex.csgs.data.bean.MessageDetailBean;
import com.renbebex.csgs.ui.activity.FAQActivity;
import com.renbebex.csgs.ui.activity.FAQDetailActivity;
import com.renbebex.csgs.ui.activity.MessageDetailActivity;
import com.renbebex.csgs.ui.activity.MyBackendActivity;
import com.renbebex.csgs.ui.activity.MyContractDetailActivity;
import com.renbebex.csgs.ui.activity.MyContractsActivity;
import com.renbebex.csgs.ui.activity.MyHelperActivity;
import com.renbebex.csgs.ui.activity.MyMessageActivity;
import com.renbebex.csgs.ui.activity.MyTeamActivity;
import com.renbebex.csgs.ui.fragment.BaseListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import static com.renbebex.csgs.ActivitiesTest.row;
import static com.renbebex.csgs.ActivitiesTest.start;
import static com.renbebex.csgs.ActivitiesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: messages, contracts, team, helper, FAQ and the back-office page. */
public class MessagesTest extends AppTest {

    /**
     * Reads the text of one view inside a row; the cast fails with ClassCastException if the id is
     * not a TextView, and a missing id ends in a NullPointerException, so either mistake fails the
     * test.
     */
    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCategoriesShowUnreadAndReloadAfterReadingTheDetail() throws Exception {
        signIn("13800000001");
        ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class).setup();
        BaseListFragment<MessageBean> list = controller.get().getFragment();
        // Two items alone are not enough to read the rows: the check also needs item 1's content
        // to be filled in before the first row's text is compared.
        waitFor(() -> list.getAdapter().getData().size() == 2 && list.getAdapter().getItem(1).getContent() != null);
        assertEquals("客户陈静成交，佣金5000元已到账", rowText(row(list.recyclerView, 0), R.id.tv_content));
        // Item 1 starts with one unread message, which opening its detail screen is expected to
        // clear.
        assertEquals(Integer.valueOf(1), list.getAdapter().getItem(1).getUnreadNum());
        // The click starts MessageDetailActivity through an intent, which the shadow records and
        // the next line picks up.
        row(list.recyclerView, 1).performClick();

        MessageDetailActivity detail = start(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("活动动态", detail.getTitleView().getText().toString());
        BaseListFragment<MessageDetailBean> messages = detail.getFragment();
        waitFor(() -> messages.getAdapter().getData().size() == 2);
        assertEquals("新活动上线", rowText(row(messages.recyclerView, 0), R.id.message_title));
        // Unread entries show the red dot and read ones hide it, so the first row is unread and
        // the second is not.
        assertEquals(View.VISIBLE, row(messages.recyclerView, 0).findViewById(R.id.view_red_dot).getVisibility());
        assertEquals(View.GONE, row(messages.recyclerView, 1).findViewById(R.id.view_red_dot).getVisibility());

        // Pausing and resuming the list screen makes it reload; item 1's unread count must drop to
        // 0 while item 0 keeps its 1.
        controller.pause().resume();
        waitFor(() -> Integer.valueOf(0).equals(list.getAdapter().getItem(1).getUnreadNum()));
        assertEquals(Integer.valueOf(1), list.getAdapter().getItem(0).getUnreadNum());
    }

    @Test
    public void messageTypeSelectsTitleAndList() throws Exception {
        signIn("13800000001");
        // Indexed by the "key_msg_type" extra: each entry holds the expected title and the list
        // titles joined by commas, so type 2 expects an empty list and an empty joined string.
        String[][] expected = {{"活动详情", ""}, {"收益动态", "佣金到账,金币奖励"}, {"活动动态", "新活动上线,活动即将结束"}};
        for (int type = 2; type >= 0; type--) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("key_msg_type", type);
            MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
            assertEquals(expected[type][0], detail.getTitleView().getText().toString());
            BaseListFragment<MessageDetailBean> list = detail.getFragment();
            // Only types 1 and 0 wait, because the type 2 list stays empty and a wait for data
            // would not be met.
            if (type > 0) {
                waitFor(() -> !list.getAdapter().getData().isEmpty());
            }
            assertEquals(expected[type][1], list.getAdapter().getData().stream().map(MessageDetailBean::getTitle).collect(Collectors.joining(",")));
        }
        // Without any message both categories still show.
        signIn("13900000009");
        MyMessageActivity empty = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor(() -> empty.getFragment().getAdapter().getData().size() == 2);
        // Even with no messages, the second category row shows the empty-data text in its content
        // field.
        assertEquals("暂无数据", rowText(row(empty.getFragment().recyclerView, 1), R.id.tv_content));
    }

    @Test
    public void contractDetailIsRenderedFromTheAssetWithTheContractText() throws Exception {
        signIn("13800000001");
        MyContractsActivity contracts = Robolectric.buildActivity(MyContractsActivity.class).setup().get();
        BaseListFragment<?> list = contracts.getFragment();
        waitFor(() -> list.getAdapter().getData().size() == 2);
        assertEquals("经纪人合作协议", rowText(row(list.recyclerView, 0), R.id.tv_contract_name));
        row(list.recyclerView, 0).performClick();

        MyContractDetailActivity detail = start(shadowOf(contracts).getNextStartedActivity());
        assertEquals("经纪人合作协议", detail.getTitleView().getText().toString());
        WebView web = detail.getWebView();
        String page = "file:///android_asset/html/contract_rich_text.html";
        // The detail screen first loads the bundled HTML page, and only that URL signals the page
        // has been requested.
        waitFor(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // Robolectric does not run the page, so onPageFinished is called by hand; the client
        // answers by loading a javascript: URL that passes the contract text to setProjectDetail.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals("javascript:setProjectDetail(\"甲乙双方就房产推荐合作达成如下协议……\")", shadowOf(web).getLastLoadedUrl());
        // Checks that the bundled page really defines setProjectDetail, so the injected call has a
        // function to run.
        try (InputStream asset = detail.getAssets().open("html/contract_rich_text.html")) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("function setProjectDetail(html)"));
        }
    }

    @Test
    public void myTeamListsTheRecommendedBrokers() throws Exception {
        signIn("13800000001");
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        BaseListFragment<?> list = team.getFragment();
        waitFor(() -> list.getAdapter().getData().size() == 2);
        View second = row(list.recyclerView, 1);
        assertEquals("经纪人：吴磊", rowText(second, R.id.tv_name));
        // The second row shows the broker's name with its prefix and the benefit amount with its
        // unit.
        assertEquals("1000元", rowText(second, R.id.tv_client_benefit));
    }

    @Test
    public void myHelperShowsTheManagerAndDialsOrTheEmptyView() throws Exception {
        signIn("13800000001");
        MyHelperActivity helper = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        // The name view exists only once the manager has loaded, so its presence is the signal to
        // go on.
        waitFor(() -> helper.findViewById(R.id.tv_name) != null);
        assertEquals("赵经理", text(helper, R.id.tv_name));
        // Tapping the dial icon starts an ACTION_DIAL intent whose tel: URI carries the manager's
        // phone number.
        helper.findViewById(R.id.imv_dial).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13500000031", dial.getDataString());

        // an agent with no manager of their own gets the default one
        signIn("13800000009");
        MyHelperActivity other = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        waitFor(() -> other.findViewById(R.id.tv_name) != null);
        assertEquals("钱经理", text(other, R.id.tv_name));
        // Emptying the managers collection leaves no manager for the next screen, neither the
        // agent's own nor the default one.
        server.list("managers").clear();
        MyHelperActivity none = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        // The vs_helper_empty view leaving the hierarchy marks that the empty branch was inflated;
        // after that no name view may exist.
        waitFor(() -> none.findViewById(R.id.vs_helper_empty) == null);
        assertNull(none.findViewById(R.id.tv_name));
    }

    @Test
    public void faqOpensTheTappedAnswer() throws Exception {
        // No sign-in and no wait: the FAQ rows are readable right after setup, so this list is
        // filled without a server load.
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        View third = row(faq.findViewById(R.id.rv_content), 2);
        assertEquals("为什么申请提现后会过期？", rowText(third, R.id.tv_title_name));
        third.performClick();
        FAQDetailActivity detail = start(shadowOf(faq).getNextStartedActivity());
        assertEquals("为什么申请提现后会过期？", text(detail, R.id.tv_title));
        assertEquals("提现申请通过后，需要在有效期范围内前往指定地点领取，不然会过期哦~", text(detail, R.id.tv_ans));
    }

    @Test
    public void backOfficePageGetsTheStoredTokenThroughItsBridge() throws Exception {
        signIn("13800000001");
        // Mode 0 is MODE_PRIVATE; the token signIn stored here is what the page's bridge must hand
        // back.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("pres_user", 0).getString("key_user_token", null);
        MyBackendActivity backend = Robolectric.buildActivity(MyBackendActivity.class).setup().get();
        ShadowWebView web = shadowOf(backend.getWebView());
        assertEquals(server.baseUrl() + "zzb-mobile/cross-trade-broker.html", web.getLastLoadedUrl());
        // The web view registers the activity itself as its "app" JavaScript interface, so the
        // page's bridge calls reach getAppToken.
        MyBackendActivity bridge = (MyBackendActivity) web.getJavascriptInterface("app");
        assertEquals(token, bridge.getAppToken());
    }
}
