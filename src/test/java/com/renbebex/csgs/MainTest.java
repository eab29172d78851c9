/*
 * Exercises MainActivity under Robolectric: the bottom tabs' fragments, the home page's server
 * data and banner countdown, the mine and clients tabs, the double back press, the first-run
 * guides and dialogs, and paging of the clients list. Each test signs in and launches with the
 * "key_user_new_comer" extra. Most tests first mark both newbie guides as shown in shared
 * preferences, so no overlay covers the views. The helpers find a visible view by exact text, find
 * the guide overlay among the decor view's children, and check which screen a click starts by
 * consuming the next started intent.
 */
package com.renbebex.csgs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hubert.guide.core.GuideLayout;
import com.google.gson.JsonObject;
import com.renbebex.csgs.ui.activity.AllArticleActivity;
import com.renbebex.csgs.ui.activity.CoinDetailActivity;
import com.renbebex.csgs.ui.activity.HotArticleActivity;
import com.renbebex.csgs.ui.activity.CommissionDetailActivity;
import com.renbebex.csgs.ui.activity.InviteFriendActivity;
import com.renbebex.csgs.ui.activity.MainActivity;
import com.renbebex.csgs.ui.activity.MyContractsActivity;
import com.renbebex.csgs.ui.activity.OnlineClientActivity;
import com.renbebex.csgs.ui.activity.PushClientActivity;
import com.renbebex.csgs.ui.activity.SettingsActivity;
import com.renbebex.csgs.ui.activity.UnlimitedDiscountActivity;
import com.renbebex.csgs.ui.activity.UserInfoActivity;
import com.renbebex.csgs.ui.fragment.ClientsFragment;
import com.renbebex.csgs.ui.fragment.HomeFragment;
import com.renbebex.csgs.ui.fragment.MyClientFragment;
import com.renbebex.csgs.ui.view.auto.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    /**
     * Only the guide test passes 1 for the newcomer extra; all others pass 0.
     */
    private MainActivity launch(int newComer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_user_new_comer", newComer);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void markGuidesShown() {
        // Both guide labels are set in the "NewbieGuide" preferences. commit writes synchronously,
        // before launch, so the home page treats its top and bottom guides as already shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit()
                .putInt("LabelHomeTop", 1).putInt("LabelHomeBottom", 1).commit();
    }

    /** The first view under root showing exactly this text, or null. */
    private static View findText(View root, String text) {
        // A subtree that is not VISIBLE is skipped whole, so nothing inside a hidden parent is
        // ever found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, unlike ClientTest's contains. A TextView's children
        // are still searched when its own text differs.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static GuideLayout guide(Activity activity) {
        // The overlay is looked for only among the decor view's direct children; null means no
        // guide is showing.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideLayout) {
                return (GuideLayout) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void assertStarts(Activity activity, View view, Class<?> screen) {
        view.performClick();
        // The next started intent is consumed, so each assertStarts checks only the start caused
        // by its own click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started for " + view, next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 720 by 4000 layout creates enough holders. findViewHolderForAdapterPosition
        // returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void eachTabIsCreatedOnceThenShownOrHidden() {
        signIn("13800000001");
        markGuidesShown();
        MainActivity main = launch(0);
        HomeFragment home = main.homeFragment;
        assertTrue(home.isAdded());
        // Selecting a tab commits fragment transactions that run on the main looper, so the looper
        // is idled before hidden state is checked.
        main.binding.bottomNavigation.setSelectedItemId(R.id.item_project);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        Fragment project = main.projectFragment;
        assertTrue(project.isAdded() && !project.isHidden());
        main.binding.bottomNavigation.setSelectedItemId(R.id.item_mine);
        main.binding.bottomNavigation.setSelectedItemId(R.id.item_home);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After switching away and back, home is the same instance, so a tab's fragment is reused
        // rather than rebuilt.
        assertSame(home, main.homeFragment);
        assertFalse(home.isHidden());
        assertTrue(project.isHidden() && main.mineFragment.isHidden());
        // Three fragments sit in the container after home, project and mine have been shown, so
        // each tab is added once.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_container).count());
    }

    @Test
    public void homeShowsTheServersBalancesBannerHornsAndBenefits() {
        signIn("13800000001");
        markGuidesShown();
        // The rule message is set before launch, so the first load already carries it.
        server.list("rule").get(0).addProperty("homePageSellingHousesMsg", "成交奖励8888元");
        MainActivity main = launch(0);
        View root = main.homeFragment.requireView();
        // The test waits for both balances to arrive before it inspects the banner, horns and
        // links.
        waitFor(() -> findText(root, "520") != null && findText(root, "3000") != null);
        ViewPager banner = root.findViewById(R.id.view_pager);
        // "1/3" marks the first of three banner pages.
        waitFor(() -> "1/3".equals(((TextView) root.findViewById(R.id.tv_indicator)).getText().toString()));
        // the current activity's countdown to its end
        waitFor(() -> banner.findViewById(R.id.tv_activity_count_down) != null
                && ((TextView) banner.findViewById(R.id.tv_activity_count_down)).getText().toString().endsWith("后结束抢购"));
        ViewGroup horns = root.findViewById(R.id.vf_horn);
        waitFor(() -> horns.getChildCount() > 0);
        // The first horn line reads exactly this text.
        assertEquals("经纪人张**报备客户获得20元", ((TextView) horns.getChildAt(0)).getText().toString());
        waitFor(() -> findText(root, "成交奖励8888元") != null);
        // the red pocket entry of the server's envelope
        waitFor(() -> root.findViewById(R.id.imv_help_red_pocket).getVisibility() == View.VISIBLE);

        assertStarts(main, root.findViewById(R.id.view_commission), CommissionDetailActivity.class);
        assertStarts(main, root.findViewById(R.id.view_coin), CoinDetailActivity.class);
        assertStarts(main, root.findViewById(R.id.imv_coin_one), PushClientActivity.class);
        assertStarts(main, root.findViewById(R.id.imv_coin_two), HotArticleActivity.class);
        assertStarts(main, root.findViewById(R.id.imv_coin_three), InviteFriendActivity.class);
        assertStarts(main, root.findViewById(R.id.tv_title_unlimited_discount), UnlimitedDiscountActivity.class);
        assertStarts(main, findText(root, "查看全部"), UnlimitedDiscountActivity.class);
        RecyclerView benefits = root.findViewById(R.id.rv_more_benefit);
        // Benefit rows 1 and 2 use the same button id but start different screens.
        assertStarts(main, row(benefits, 1).itemView.findViewById(R.id.mbtn_accomplish), AllArticleActivity.class);
        assertStarts(main, row(benefits, 2).itemView.findViewById(R.id.mbtn_accomplish), InviteFriendActivity.class);
        root.findViewById(R.id.imv_help_red_pocket).performClick();
        // The red pocket entry passes the envelope's activity id, "re1", to the screen it starts.
        assertEquals("re1", shadowOf(main).getNextStartedActivity().getStringExtra("key_activity_id"));

        // pull to refresh reloads the balances
        server.list("wallets").get(0).addProperty("curTotal", 777);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) root).autoRefresh(0);
        // The wallet changes only after the first load, so 777 can show only if the refresh
        // reloaded the balances.
        waitFor(() -> findText(root, "777") != null);
    }

    @Test
    public void bannerReloadsTheActivitiesWhenItsCountdownEnds() {
        signIn("13800000001");
        markGuidesShown();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> activities = server.list("activities");
        // Every activity ends ten minutes from now, so only the first one, reset below, can end
        // during the test.
        activities.forEach(a -> a.addProperty("endTime", format.format(new Date(System.currentTimeMillis() + 600_000))));
        // The first activity ends in sixty seconds, cut to whole seconds because the stored format
        // has no milliseconds. For example, 123456789 ms becomes 123456000, so end equals the
        // stored time exactly.
        long end = (System.currentTimeMillis() + 60_000) / 1000 * 1000;
        activities.get(0).addProperty("endTime", format.format(new Date(end)));
        MainActivity main = launch(0);
        View root = main.homeFragment.requireView();
        TextView indicator = root.findViewById(R.id.tv_indicator);
        waitFor(() -> "1/3".equals(indicator.getText().toString()) && root.findViewById(R.id.tv_activity_count_down) != null);
        // The first activity is removed only after the banner has loaded, so the indicator can
        // show two pages only after a reload.
        activities.remove(0);
        // the user looks at the next page for a while and back: the first one counts on from the time left
        AutoScrollViewPager pager = root.findViewById(R.id.view_pager);
        // Auto scroll is stopped, so the only page changes are the ones the test makes.
        pager.stopAutoScroll();
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        waitFor(() -> true);
        try {
            // Three real seconds pass while another page shows. On return, the first page must
            // count on from the time left rather than restart.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        waitFor(() -> true);
        // The looper is idled one second past the end time. The banner then reloads, finds only
        // two activities, and the indicator ends in "/2".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(end - System.currentTimeMillis() + 1000));
        waitFor(() -> indicator.getText().toString().endsWith("/2"));
    }

    @Test
    public void mineShowsTheUserAndEachRowOpensItsScreen() {
        signIn("13800000001");
        markGuidesShown();
        MainActivity main = launch(0);
        main.binding.bottomNavigation.setSelectedItemId(R.id.item_mine);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = main.mineFragment.requireView();
        // The user name arrives asynchronously, so the test waits for it before tapping.
        waitFor(() -> "李明".equals(((TextView) root.findViewById(R.id.tv_user_name)).getText().toString()));
        assertStarts(main, root.findViewById(R.id.tv_user_name), UserInfoActivity.class);
        assertStarts(main, root.findViewById(R.id.iv_mine_avatar), UserInfoActivity.class);
        assertStarts(main, root.findViewById(R.id.imv_settings), SettingsActivity.class);
        RecyclerView rows = root.findViewById(R.id.recycler_view);
        // Mine rows 1 and 2 start the contracts and online visitors screens when the whole row is
        // tapped.
        assertStarts(main, row(rows, 1).itemView, MyContractsActivity.class);
        assertStarts(main, row(rows, 2).itemView, OnlineClientActivity.class);
    }

    @Test
    public void clientsTabShowsCommissionAndThisWeeksClients() {
        signIn("13800000001");
        markGuidesShown();
        MainActivity main = launch(0);
        main.binding.bottomNavigation.setSelectedItemId(R.id.item_clients);
        ClientsFragment clients = main.clientsFragment;
        // The clients tab's view and its commission figure both arrive asynchronously, so the test
        // waits on both.
        waitFor(() -> clients.getView() != null && findText(clients.requireView(), "320.0") != null);
        MyClientFragment list = (MyClientFragment) clients.getChildFragmentManager().findFragmentById(R.id.fl_container);
        // The list fragment is a child of the clients tab. Its adapter is set and filled later, so
        // both are awaited.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getData().size() > 0);
        assertTrue(list.getAdapter().getData().stream().anyMatch(c -> "王芳".equals(c.getName())));
        assertStarts(main, clients.requireView().findViewById(R.id.cl_online_clients), OnlineClientActivity.class);
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        signIn("13800000001");
        markGuidesShown();
        MainActivity main = launch(0);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The clock is moved on first, so the first press is not taken as the second of a pair; it
        // only toasts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2500 ms is past the two-second window, so this press toasts again instead of leaving.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1500 ms later is within the window, so this press finishes the activity once the up
        // event completes it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        main.dispatchKeyEvent(back);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void guidesShowOnceThenTheRedPocketAndTheNewcomerGift() {
        // a new agent has shared no red pocket yet, whatever others have shared
        signIn("13800000009");
        // A newcomer with no guides marked shown gets both guides.
        MainActivity main = launch(1);
        waitFor(() -> guide(main) != null);
        // two pages of the top guide, then two of the bottom guide, each removed by a tap
        for (int i = 0; i < 4; i++) {
            waitFor(() -> guide(main) != null);
            if (i == 2) {
                // the bottom guide scrolls to the end of the page and highlights the banner beside the benefits list,
                // so the banner stands right above that list
                View banner = main.homeFragment.requireView().findViewById(R.id.view_pager);
                assertEquals(((View) banner.getParent()).getBottom(), main.homeFragment.requireView().findViewById(R.id.rv_more_benefit).getTop());
            }
            // A tap removes the current guide page. 300 ms of idling lets the next page, or the
            // next guide, be added.
            guide(main).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNull(guide(main));
        // with no share yet the red pocket dialog follows; closing it shows the newcomer gift
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog redPocket = ShadowDialog.getLatestDialog();
        redPocket.findViewById(R.id.imv_close).performClick();
        // Closing the red pocket brings a new latest dialog, recognised as the newcomer gift by
        // its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != redPocket);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mbtn_positive));

        // the next start shows no guide
        MainActivity again = launch(0);
        // The red pocket entry is awaited so the home page has loaded before the test asserts that
        // no guide is showing.
        waitFor(() -> again.homeFragment.requireView().findViewById(R.id.imv_help_red_pocket).getVisibility() == View.VISIBLE);
        assertNull(guide(again));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        signIn("13800000001");
        markGuidesShown();
        List<JsonObject> clients = server.list("clients");
        JsonObject template = clients.get(0);
        // 25 copies of the first client, each with its own id and name and today's createTime, so
        // they count within the week and fill more than one page.
        for (int i = 0; i < 25; i++) {
            JsonObject c = template.deepCopy();
            c.addProperty("id", "extra" + i);
            c.addProperty("name", "客户" + i);
            c.addProperty("createTime", LocalDate.now() + " 10:00:00");
            clients.add(c);
        }
        // This counts u1 clients whose createTime sorts after the date seven days back. A time on
        // that very day, such as "D 10:00:00", sorts after "D" because it is longer with the same
        // prefix, so it counts. week is the full list size expected across pages.
        long week = clients.stream().filter(c -> "u1".equals(c.get("userId").getAsString())
                && c.get("createTime").getAsString().compareTo(LocalDate.now().minusDays(7).toString()) > 0).count();
        MainActivity main = launch(0);
        main.binding.bottomNavigation.setSelectedItemId(R.id.item_clients);
        waitFor(() -> main.clientsFragment.getView() != null);
        MyClientFragment list = (MyClientFragment) main.clientsFragment.getChildFragmentManager().findFragmentById(R.id.fl_container);
        // The first page holds 20 items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getData().size() == 20);
        // autoLoadMore returns true when it starts a load.
        assertTrue(list.refreshLayout.autoLoadMore());
        // After the second page loads, the list holds every client counted in week.
        waitFor(() -> list.getAdapter().getData().size() == week);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The page counter stands at 2 after the second load. Once the idle has let that load end,
        // a further autoLoadMore must report no load.
        assertEquals(2, list.getPage());
        assertFalse("load more after the last page", list.refreshLayout.autoLoadMore());
        // pull to refresh starts again at page 1; an empty page 1 shows the empty view
        clients.removeIf(c -> c.get("id").getAsString().startsWith("extra"));
        list.refreshLayout.autoRefresh(0);
        // The refresh replaces the list rather than appending: it shrinks by the 25 extras and the
        // page goes back to 1.
        waitFor(() -> list.getAdapter().getData().size() == week - 25);
        assertEquals(1, list.getPage());
        clients.clear();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.refreshLayout.autoRefresh(0);
        // With no clients on the server, page 1 comes back empty, and the adapter shows its empty
        // view instead of rows.
        waitFor(() -> list.getAdapter().getData().isEmpty() && list.getAdapter().hasEmptyView());
    }
}
