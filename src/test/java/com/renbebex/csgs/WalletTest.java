/*
 * Exercises the wallet screens of a signed-in seed user against the test server: commission and
 * coin summaries and their links, the cash-out form with its field checks and refusals, account
 * and cash-out histories, and the wallet history lists. Each test builds activities itself and
 * follows the intents they start. It reads what the user sees through texts(), which flattens the
 * view tree into its strings. Server data is read and changed in place through store() and
 * server.list(), so a test can change a balance and watch the screen refresh.
 */
package com.renbebex.csgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.renbebex.csgs.ui.activity.CashAccountHistoryActivity;
import com.renbebex.csgs.ui.activity.CashActivity;
import com.renbebex.csgs.ui.activity.CashHistoryActivity;
import com.renbebex.csgs.ui.activity.CoinDetailActivity;
import com.renbebex.csgs.ui.activity.CommissionDetailActivity;
import com.renbebex.csgs.ui.activity.HotArticleActivity;
import com.renbebex.csgs.ui.activity.MyCashActivity;
import com.renbebex.csgs.ui.activity.MyClientActivity;
import com.renbebex.csgs.ui.activity.PresentDetailActivity;
import com.renbebex.csgs.ui.activity.TeachEarnActivity;
import com.renbebex.csgs.ui.activity.UnlimitedDiscountActivity;
import com.renbebex.csgs.ui.activity.WalletHistoryActivity;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.fragment.WalletHistoryFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commission and coin detail, cash out, cash and account history, my cash, wallet history. */
public class WalletTest extends AppTest {

    @Before
    public void signInSeedUser() {
        // The seed's u1 has a wallet (320 yuan to cash out), coins (2500), cash-outs and accounts.
        signIn("13800000001");
    }

    /**
     * Builds, sets up and returns the activity; the tests pass a null intent where the screen
     * needs no extras.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Follows a started intent: first checks that it targets the expected class, then opens that
     * activity with it.
     */
    private static <T extends Activity> T open(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    /** The views' texts under root, in order (what the user sees, lists included). */
    private static List<String> texts(View root) {
        // A TextView, buttons and edit fields included, gives its text whatever its own
        // visibility. A group that is not VISIBLE gives nothing, and other views give nothing.
        // Order is depth-first, child by child.
        if (root instanceof TextView) return List.of(((TextView) root).getText().toString());
        if (!(root instanceof ViewGroup) || root.getVisibility() != View.VISIBLE) return List.of();
        ViewGroup g = (ViewGroup) root;
        return java.util.stream.IntStream.range(0, g.getChildCount()).boxed()
                .flatMap(i -> texts(g.getChildAt(i)).stream()).collect(Collectors.toList());
    }

    /**
     * Matches whole texts only: shows(a, "50") is false for a view reading "500" or "50元".
     */
    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * The right-hand header text is a toolbar menu item, so it is triggered through the menu
     * rather than by a view click.
     */
    private static void clickHeaderText(Activity a) {
        ((Toolbar) a.findViewById(R.id.id_toolbar)).getMenu().performIdentifierAction(R.id.item_right_text, 0);
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private JsonObject store(String list, String id) {
        // The server's stored object with that id, which tests change in place; a missing id
        // throws from get().
        return server.list(list).stream().filter(o -> id.equals(o.get("id").getAsString())).findFirst().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Fragment f) {
        // Unchecked: the fragment must be a BaseListFragment whose items are T, or using the list
        // fails with ClassCastException.
        return ((BaseListFragment<T>) f).getAdapter().getData();
    }

    @Test
    public void commissionDetailShowsWalletRefreshesAndLinks() {
        CommissionDetailActivity a = open(CommissionDetailActivity.class, null);
        waitFor(() -> shows(a, "320") && shows(a, "520") && shows(a, "5000"));
        BaseListFragment<?> clients = a.getFragment();
        waitFor(() -> !clients.getAdapter().getData().isEmpty());

        // Raising the stored balance to 400 and pulling to refresh must show the new value;
        // loading more must move the client list to page 2.
        store("wallets", "w1").addProperty("canCarry", 400);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitFor(() -> shows(a, "400"));
        refresh.autoLoadMore();
        waitFor(() -> clients.getPage() == 2);

        click(a, R.id.view_commission_pending);
        Intent cash = started(a);
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The cash-out link carries type 0 and the refreshed 400, not the 320 first shown.
        assertEquals(0, cash.getIntExtra("key_cash_type", -1));
        assertEquals(400.0, cash.getDoubleExtra("key_cash_amount", 0), 0);
        click(a, R.id.view_commission_today);
        // Today's commission and the header text open wallet history as types 3 and 1; the coin
        // screen uses 4 and 2.
        assertEquals(3, started(a).getIntExtra("key_wallet_type", 0));
        click(a, R.id.view_commission_got);
        assertEquals(MyCashActivity.class.getName(), started(a).getComponent().getClassName());
        clickHeaderText(a);
        assertEquals(1, started(a).getIntExtra("key_wallet_type", 0));
        click(a, R.id.tv_teach_earn);
        assertEquals(TeachEarnActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.tv_title_more_benefit);
        assertEquals(MyClientActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.view_unavailable_commission);
        // Confirming the unavailable-commission dialog opens teaching with page type 2; the coin
        // screen's dialog gives 1.
        dialog().findViewById(R.id.mbtn_positive).performClick();
        Intent teach = started(a);
        assertEquals(TeachEarnActivity.class.getName(), teach.getComponent().getClassName());
        assertEquals(2, teach.getIntExtra("key_page_type", 0));
    }

    @Test
    public void coinDetailShowsCoinsArticlesAndLinks() {
        CoinDetailActivity a = open(CoinDetailActivity.class, null);
        waitFor(() -> shows(a, "2500") && shows(a, "3000"));
        waitFor(() -> !a.getFragment().getAdapter().getData().isEmpty());

        click(a, R.id.view_coin_pending);
        Intent cash = started(a);
        assertEquals(1, cash.getIntExtra("key_cash_type", -1));
        // 2500 coins are passed as 25.0 yuan, 100 coins to a yuan, the same rate as the 88-yuan,
        // 8800-coin option in the refusal test.
        assertEquals(25.0, cash.getDoubleExtra("key_cash_rmb", 0), 0);
        click(a, R.id.view_coin_today);
        assertEquals(4, started(a).getIntExtra("key_wallet_type", 0));
        clickHeaderText(a);
        assertEquals(2, started(a).getIntExtra("key_wallet_type", 0));
        click(a, R.id.view_coin_got);
        assertEquals(MyCashActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.fl_more_benefit);
        assertEquals(HotArticleActivity.class.getName(), started(a).getComponent().getClassName());
        // Holding the earlier dialog shows that the rules tap opened a new one.
        Dialog before = dialog();
        click(a, R.id.iv_rules);
        assertTrue(dialog() != before && dialog().isShowing());
    }

    @Test
    public void unavailableCoinDialogLeadsToTeachingOrActivities() {
        CoinDetailActivity a = open(CoinDetailActivity.class, null);
        click(a, R.id.view_unavailable_coin);
        dialog().findViewById(R.id.mbtn_positive).performClick();
        assertEquals(1, started(a).getIntExtra("key_page_type", 0));
        // Several activities: the list; one: its detail; none: a toast.
        click(a, R.id.view_unavailable_coin);
        dialog().findViewById(R.id.mbtn_negative).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(UnlimitedDiscountActivity.class.getName(), started(a).getComponent().getClassName());
        List<JsonObject> activities = server.list("activities");
        // Keeps only the first activity, act1, so the next tap opens its detail.
        activities.subList(1, activities.size()).clear();
        click(a, R.id.view_unavailable_coin);
        dialog().findViewById(R.id.mbtn_negative).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent present = started(a);
        assertEquals(PresentDetailActivity.class.getName(), present.getComponent().getClassName());
        assertEquals("act1", present.getStringExtra("key_present_id"));
        activities.clear();
        click(a, R.id.view_unavailable_coin);
        dialog().findViewById(R.id.mbtn_negative).performClick();
        waitFor(() -> "暂时没有可参与的活动，敬请期待！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(a));
    }

    @Test
    public void cashOutCommissionLowersBalanceAndIsListed() {
        // Type 0, commission, with 320 yuan available.
        Intent intent = new Intent().putExtra("key_cash_type", 0).putExtra("key_cash_amount", 320.0);
        CashActivity a = open(CashActivity.class, intent);
        assertTrue(shows(a, "320"));
        clickHeaderText(a);
        // The header text opens a dialog holding a list.
        assertTrue(dialog().isShowing() && dialog().findViewById(R.id.rv_content) != null);
        type(a, R.id.et_receiver_name, "李明");
        type(a, R.id.et_cash_account, "6222000099998888");
        type(a, R.id.et_receiver_bank, "建设银行");
        // For commission the first option is 50 yuan. The confirm dialog names 50.0, and the
        // stored balance drops by 50 from 320 to 270.
        click(a, R.id.tv_cash_1);
        click(a, R.id.mbtn_apply_cash);
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("提现金额：50.0元")));
        confirm.findViewById(R.id.mbtn_confirm).performClick();
        waitFor(() -> dialog() != confirm);
        // A success dialog has no tv_reason, the view that refusals fill with their reason.
        assertTrue(dialog().findViewById(R.id.tv_reason) == null);
        assertEquals(270, store("wallets", "w1").get("canCarry").getAsInt());

        click(a, R.id.mbtn_history);
        CashHistoryActivity history = open(started(a), CashHistoryActivity.class);
        waitFor(() -> shows(history, "50") && shows(history, "银行卡提现"));
        // 5000 belongs to the coin history, as the coin history test shows, and must not appear
        // among commission cash-outs.
        assertFalse(shows(history, "5000"));
    }

    @Test
    public void cashOutBeyondTheBalanceOrOfPartOfAYuanIsRefused() {
        CashActivity a = open(CashActivity.class, new Intent().putExtra("key_cash_type", 1).putExtra("key_cash_amount", 2500.0));
        type(a, R.id.et_receiver_name, "李明");
        type(a, R.id.et_cash_account, "6222000011112222");
        type(a, R.id.et_receiver_bank, "工商银行");
        // The first option is 88 yuan: 8800 coins, more than the 2500 held.
        click(a, R.id.mbtn_apply_cash);
        Dialog confirm = dialog();
        confirm.findViewById(R.id.mbtn_confirm).performClick();
        waitFor(() -> dialog() != confirm);
        // The refusal comes from the server after confirming and is shown with its reason; the
        // stored coins stay at 2500.
        assertEquals("您的提现申请已被拒绝\n可提现余额不足", ((TextView) dialog().findViewById(R.id.tv_reason)).getText().toString());
        assertEquals(2500, store("coins", "g1").get("canCarry").getAsInt());

        // A record holds whole yuan, so 120.5 is refused rather than stored as another amount than the balance loses.
        CashActivity c = open(CashActivity.class, new Intent().putExtra("key_cash_type", 0).putExtra("key_cash_amount", 320.0));
        type(c, R.id.et_receiver_name, "李明");
        type(c, R.id.et_cash_account, "6222000011112222");
        type(c, R.id.et_receiver_bank, "工商银行");
        // The custom amount field is reached by position: the third child of the options'
        // grandparent.
        EditText custom = (EditText) ((ViewGroup) c.findViewById(R.id.tv_cash_1).getParent().getParent()).getChildAt(2);
        // Focus comes first, as when the user taps the field; the form must then use the typed
        // amount instead of a selected option.
        custom.requestFocus();
        custom.setText("120.5");
        click(c, R.id.mbtn_apply_cash);
        Dialog partConfirm = dialog();
        partConfirm.findViewById(R.id.mbtn_confirm).performClick();
        waitFor(() -> dialog() != partConfirm);
        // 120.5 gets past the form, as 12.5 does in the form test, and is refused by the server;
        // the balance stays 320.
        assertEquals("您的提现申请已被拒绝\n提现金额须为整元", ((TextView) dialog().findViewById(R.id.tv_reason)).getText().toString());
        assertEquals(320, store("wallets", "w1").get("canCarry").getAsInt());
        assertEquals(3, server.list("carryRecords").size());
    }

    @Test
    public void formChecksFieldsInOrderAndTakesAccountFromHistory() {
        CashActivity a = open(CashActivity.class, new Intent().putExtra("key_cash_type", 0).putExtra("key_cash_amount", 320.0));
        // Empty fields are reported one at a time, in the order name, account, bank.
        click(a, R.id.mbtn_apply_cash);
        assertEquals("请输入户名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_receiver_name, "李明");
        click(a, R.id.mbtn_apply_cash);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_cash_account, "1");
        click(a, R.id.mbtn_apply_cash);
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_account_history);
        // The account history is opened for a result, so its intent is taken from the for-result
        // record.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        CashAccountHistoryActivity accounts = open(pick, CashAccountHistoryActivity.class);
        waitFor(() -> shows(accounts, "6222000011112222"));
        // liming_wx must not be listed.
        assertFalse(shows(accounts, "liming_wx"));
        accounts.getFragment().recyclerView.getChildAt(0).performClick();
        assertTrue(accounts.isFinishing());
        // Robolectric does not link activities built separately, so the picker's result is handed
        // back by hand; it fills both account and bank.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
        assertEquals("6222000011112222", ((EditText) a.findViewById(R.id.et_cash_account)).getText().toString());
        assertEquals("工商银行", ((EditText) a.findViewById(R.id.et_receiver_bank)).getText().toString());

        // A custom amount replaces the option; "all" takes the whole balance.
        click(a, R.id.tv_cash_2);
        assertTrue(a.findViewById(R.id.tv_cash_2).isSelected());
        assertFalse(a.findViewById(R.id.tv_cash_1).isSelected());
        View custom = ((ViewGroup) a.findViewById(R.id.tv_cash_1).getParent().getParent()).getChildAt(2);
        custom.requestFocus();
        ((EditText) custom).setText("12.5");
        // Typing a custom amount clears the selected option.
        assertFalse(a.findViewById(R.id.tv_cash_2).isSelected());
        click(a, R.id.mbtn_apply_cash);
        assertTrue(texts(dialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("提现金额：12.5元")));
        click(a, R.id.tv_cash_3);
        click(a, R.id.mbtn_apply_cash);
        // 320.0 is the key_cash_amount the form was opened with.
        assertTrue(texts(dialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("提现金额：320.0元")));
    }

    @Test
    public void coinHistoryListsCoinCashOutsAndMyCashListsAll() {
        CashHistoryActivity coins = recreated(CashHistoryActivity.class, new Intent().putExtra("key_cash_type", 1));
        waitFor(() -> shows(coins, "5000"));
        // The coin history shows the 5000 entry but none of the 100 or 300 amounts that my-cash
        // lists as commission cash-outs.
        assertFalse(shows(coins, "100") || shows(coins, "300"));

        MyCashActivity mine = open(MyCashActivity.class, null);
        waitFor(() -> shows(mine, "佣金提现100元") && shows(mine, "金币提现50元") && shows(mine, "佣金提现300元"));
        JsonObject approved = store("carryRecords", "cr2");
        // An approved record shows its pick-up time and place from the server record, joined by a
        // newline.
        assertTrue(shows(mine, "领取时间：" + approved.get("receiveStartTime").getAsString() + "\n领取地点：" + approved.get("receiveAddress").getAsString()));
    }

    /**
     * Finds the list of that detailType among the activity's fragments, waits until it has items
     * and returns their simple infos. If no such list exists, it fails with AssertionError.
     */
    private List<String> infos(FragmentActivity a, int detailType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletHistoryFragment && ((WalletHistoryFragment) f).detailType == detailType) {
                waitFor(() -> !items(f).isEmpty());
                return WalletTest.<com.renbebex.csgs.data.bean.WalletHistoryBean>items(f).stream()
                        .map(b -> b.getSimpleInfo()).collect(Collectors.toList());
            }
        }
        throw new AssertionError("no list " + detailType);
    }

    @Test
    public void walletHistoryTypesReachTheirOwnLists() {
        WalletHistoryActivity commission = open(WalletHistoryActivity.class, new Intent().putExtra("key_wallet_type", 1));
        // Commission and coin history, types 1 and 2, each hold two lists with detailType 1 and 2.
        // The today types 3 and 4 hold a single list with detailType 0 and only today's entries.
        assertEquals(List.of("报备客户 王芳", "客户到访 张伟"), infos(commission, 1));
        assertEquals(List.of("提现"), infos(commission, 2));
        WalletHistoryActivity coin = open(WalletHistoryActivity.class, new Intent().putExtra("key_wallet_type", 2));
        assertEquals(List.of("分享文章奖励", "邀请好友注册"), infos(coin, 1));
        assertEquals(List.of("兑换 金币兑换精美台灯"), infos(coin, 2));
        WalletHistoryActivity today = open(WalletHistoryActivity.class, new Intent().putExtra("key_wallet_type", 3));
        assertEquals(List.of("报备客户 王芳"), infos(today, 0));
        WalletHistoryActivity todayCoins = open(WalletHistoryActivity.class, new Intent().putExtra("key_wallet_type", 4));
        assertEquals(List.of("分享文章奖励"), infos(todayCoins, 0));
        waitFor(() -> shows(todayCoins, "+10"));
    }
}
