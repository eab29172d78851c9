/*
 * Robolectric tests of the projects tab with its filters and search, the brand page, the project
 * detail with its media tabs and HVR entry, and the two web screens. A @Before method signs in the
 * same user for every test, and helpers build the screens and read them by flattening the visible
 * text of a view tree into one "|"-joined string, so assertions compare strings rather than single
 * views. Project lists are measured and laid out, then checked for which of the three known
 * project names appear. Several tests edit a project's JSON on the test server before building a
 * screen, so the edit must come before the build that should see it.
 */
package com.renbebex.csgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.renbebex.csgs.data.bean.ProjectBean;
import com.renbebex.csgs.ui.activity.BrandSpreadActivity;
import com.renbebex.csgs.ui.activity.MainActivity;
import com.renbebex.csgs.ui.activity.ProjectDetailActivity;
import com.renbebex.csgs.ui.activity.ProjectSearchActivity;
import com.renbebex.csgs.ui.activity.ProjectWebDetailActivity;
import com.renbebex.csgs.ui.activity.PushClientActivity;
import com.renbebex.csgs.ui.activity.WebActivity;
import com.renbebex.csgs.ui.fragment.Project720Fragment;
import com.renbebex.csgs.ui.fragment.ProjectFragment;
import com.renbebex.csgs.ui.fragment.ProjectHVRFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.core.GuideHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the projects tab (list, filters, search), the brand page, the project detail, the web pages. */
public class ProjectTest extends AppTest {
    /**
     * The order here is the order waitForProjects reports names in, so callers must list expected
     * names in this order, not in screen order.
     */
    static final List<String> ALL = Arrays.asList("滨江花园", "云栖山庄", "中央公馆");

    @Before
    public void signInSeedUser() {
        signIn("13800000001");
    }

    /** All the text a view shows, its children's included. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Only visible TextViews count, each followed by '|': two visible TextViews showing "A"
        // and "B" give "A|B|". A child of an invisible or gone ViewGroup is skipped, as the whole
        // subtree is.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String laidOut(View view) {
        // A RecyclerView creates its rows during measure and layout, so the list is laid out 1080
        // px wide and at most 4000 px tall first; rows past that height are not laid out and their
        // names would not be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return text(view);
    }

    /** Waits until the list shows exactly these of the seeded projects. */
    static void waitForProjects(View list, String... names) {
        waitFor(() -> {
            String shown = laidOut(list);
            List<String> found = new ArrayList<>();
            // Scanning ALL rather than the rows keeps the order fixed; calling with no names waits
            // for a list showing none of the three projects.
            for (String name : ALL) if (shown.contains(name)) found.add(name);
            return found.equals(Arrays.asList(names));
        });
    }

    static void clickRow(RecyclerView list, String s) {
        // Waits until the row is laid out, then clicks the first child whose text contains s, so a
        // substring shared by two rows picks the upper one.
        waitFor(() -> laidOut(list).contains(s));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(s)) {
                list.getChildAt(i).performClick();
                waitFor(() -> true);
                return;
            }
        }
        // Reached only if no laid-out child contains s, for example when the text sits only in a
        // hidden view.
        throw new AssertionError("no row " + s);
    }

    static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be checked only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_list);
    }

    /** The main screen on its projects tab, the list loaded. */
    static ProjectFragment projectTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.item_project);
        // The fragment field and its view are checked inside a wait, since they can appear only
        // after the tab selection is handled.
        waitFor(() -> main.projectFragment != null && main.projectFragment.getView() != null);
        waitForProjects(list(main.projectFragment.requireView()), "滨江花园", "云栖山庄", "中央公馆");
        return main.projectFragment;
    }

    /** Opens a filter of the projects tab and picks a choice in its dropdown. */
    static void pick(ProjectFragment tab, int filter, String choice) {
        tab.requireView().findViewById(filter).performClick();
        waitFor(() -> true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The filter header's click must open a dropdown; picking a row must then close it, as the
        // last assertion checks.
        assertTrue(popup.isShowing());
        clickRow(popup.getContentView().findViewById(R.id.recycler_view), choice);
        assertFalse(popup.isShowing());
    }

    static JsonObject project(AppTest test, String id) {
        // get() throws NoSuchElementException when no project has this id, failing the test.
        return test.server.list("projects").stream().filter(p -> id.equals(p.get("id").getAsString())).findFirst().get();
    }

    @Test
    public void projectsTabListsGuidesAndOpensSearchPushAndBrandPage() {
        ProjectFragment tab = projectTab();
        Activity main = tab.requireActivity();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // the first-run guide: the search box, then the filter bar, then gone; recorded as shown
        waitFor(() -> text(decor).contains("在这里搜索楼盘"));
        assertTrue(GuideHelper.isGuideShown(main, "LabelProject"));
        // The guide overlay is the decor's last child; clicking it moves on to the filter-bar
        // step.
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        assertTrue(text(decor).contains("按区域、价格、类型筛选楼盘"));
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        assertFalse(text(decor).contains("按区域、价格、类型筛选楼盘"));

        tab.requireView().findViewById(R.id.imv_search).performClick();
        started(main, ProjectSearchActivity.class);
        tab.requireView().findViewById(R.id.imv_push_client).performClick();
        started(main, PushClientActivity.class);
        clickRow(list(tab.requireView()), "云栖山庄");
        // The tapped row's ProjectBean is passed as a parcelable extra; the second seeded row
        // carries id p2.
        assertEquals("p2", started(main, BrandSpreadActivity.class).<ProjectBean>getParcelableExtra("key_project").getId());
    }

    @Test
    public void eachFilterReachesItsOwnParameter() {
        ProjectFragment tab = projectTab();
        // a new view of the tab keeps its one list
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(1, ((ViewGroup) tab.requireView().findViewById(R.id.fl_container)).getChildCount());
        View list = list(tab.requireView());
        TextView price = tab.requireView().findViewById(R.id.tv_filter_price);
        pick(tab, R.id.ll_filter_price, "10000-15000");
        waitForProjects(list, "滨江花园");
        assertEquals("10000-15000", price.getText().toString());
        // The header shows the chosen range and is marked selected while a price filter is active.
        assertTrue(price.isSelected());
        pick(tab, R.id.ll_filter_price, "20000以上");
        waitForProjects(list, "云栖山庄");
        // "all" clears the filter and gives the header back its label
        pick(tab, R.id.ll_filter_price, "全部");
        waitForProjects(list, "滨江花园", "云栖山庄", "中央公馆");
        assertEquals(tab.getString(R.string.project_filter_price), price.getText().toString());
        assertFalse(price.isSelected());
        pick(tab, R.id.ll_filter_type, "公寓");
        waitForProjects(list, "中央公馆");
        pick(tab, R.id.ll_filter_type, "全部");
        // each pick starts a load of its own; the next waits for this one's answer
        waitForProjects(list, "滨江花园", "云栖山庄", "中央公馆");
        pick(tab, R.id.ll_filter_location, "西城区");
        waitForProjects(list, "云栖山庄");
        // filters add up
        pick(tab, R.id.ll_filter_type, "住宅");
        // The location and type filters combine, and together they leave no project, so the wait
        // is for an empty list.
        waitForProjects(list);
    }

    @Test
    public void searchListsProjectsMatchingTheKeyword() {
        ProjectSearchActivity search = recreated(ProjectSearchActivity.class, null);
        View list = list(search.findViewById(R.id.fl_container));
        waitForProjects(list, "滨江花园", "云栖山庄", "中央公馆");
        EditText box = search.findViewById(R.id.et_content);
        box.setText("公馆");
        // The search runs on the keyboard's search action, not on each text change.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForProjects(list, "中央公馆");
    }

    @Test
    public void brandPageShowsTheCardAndTheProjectsArticles() {
        // Clearing p2's price before the tab is built lets the second brand page show the
        // empty-price text.
        project(this, "p2").addProperty("averagePriceStr", "");
        ProjectFragment tab = projectTab();
        clickRow(list(tab.requireView()), "滨江花园");
        BrandSpreadActivity brand = recreated(BrandSpreadActivity.class, started(tab.requireActivity(), BrandSpreadActivity.class));
        String card = text(brand.findViewById(R.id.view_cover));
        // The card text is passed as the failure message so a mismatch shows what was rendered.
        assertTrue(card, card.contains("滨江花园|12800元/㎡|东城区滨江路1号|"));
        assertTrue(card, card.contains("成交奖励最高5000元"));
        View articles = list(brand.findViewById(R.id.fl_container));
        waitFor(() -> laidOut(articles).contains("滨江花园开盘在即"));
        // Articles are limited to this project, so another project's article must not appear.
        assertFalse(laidOut(articles).contains("云栖山庄样板间开放"));
        brand.findViewById(R.id.view_cover).performClick();
        Intent web = started(brand, ProjectWebDetailActivity.class);
        assertEquals("p1", web.getStringExtra("key_project_id"));
        // Tapping the cover opens the web detail with the project id and the cover image id.
        assertEquals("img2", web.getStringExtra("key_project_cover_id"));

        // no price: the empty-price text; no deal message: hidden
        clickRow(list(tab.requireView()), "云栖山庄");
        // Built directly rather than recreated, so the checks see the screen right after setup.
        brand = Robolectric.buildActivity(BrandSpreadActivity.class, started(tab.requireActivity(), BrandSpreadActivity.class)).setup().get();
        assertEquals(brand.getString(R.string.empty_project_price), ((TextView) brand.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, brand.findViewById(R.id.tv_three).getVisibility());
    }

    static ProjectDetailActivity detail(String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("key_project_id", projectId);
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        // The project name is filled after the detail loads, and one more wait lets work posted
        // after that run before the caller reads the screen.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_project_name)).length() > 0);
        waitFor(() -> true);
        return detail;
    }

    static String tabs(FragmentActivity detail) {
        return text(detail.findViewById(R.id.stl_tabs));
    }

    @Test
    public void projectDetailShowsTabsInfoAndShares() {
        ProjectDetailActivity detail = detail("p1");
        assertEquals("图片|VR|全景|", tabs(detail));
        // The parent of the name view holds name, type, price, address and reward, read in that
        // order.
        assertEquals("滨江花园|住宅|12800元/㎡|东城区滨江路1号|成交奖励最高5000元|", text((View) detail.findViewById(R.id.tv_project_name).getParent()));
        assertEquals("file:///android_asset/html/project_rich_text.html", shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertEquals(2, ((Banner<?, ?>) detail.findViewById(R.id.viewpager_banner)).getRealCount());
        // the panorama tab loads its page, and opens it full screen
        ((ViewPager) detail.findViewById(R.id.vp_top)).setCurrentItem(2);
        waitFor(() -> true);
        // The panorama page is the API's preview URL for the panorama image id.
        String panorama = server.apiUrl() + "fileEntity/preview?id=img3";
        View tab720 = fragment(detail, Project720Fragment.class).requireView();
        assertEquals(panorama, shadowOf((WebView) tab720.findViewById(R.id.contentWebView)).getLastLoadedUrl());
        // The panorama web view refuses mixed content, so an http resource inside an https page is
        // not loaded.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) tab720.findViewById(R.id.contentWebView)).getSettings().getMixedContentMode());
        tab720.findViewById(R.id.do_fullscreen).performClick();
        assertEquals(panorama, started(detail, WebActivity.class).getStringExtra("key_web_url"));
        // back on the tab after its view was dropped, the new view loads the page again
        ((ViewPager) detail.findViewById(R.id.vp_top)).setCurrentItem(0);
        waitFor(() -> true);
        ((ViewPager) detail.findViewById(R.id.vp_top)).setCurrentItem(2);
        waitFor(() -> true);
        WebView again = fragment(detail, Project720Fragment.class).requireView().findViewById(R.id.contentWebView);
        assertNotSame(tab720.findViewById(R.id.contentWebView), again);
        assertEquals(panorama, shadowOf(again).getLastLoadedUrl());

        detail.findViewById(R.id.mbtn_push_client).performClick();
        started(detail, PushClientActivity.class);
        detail.findViewById(R.id.imv_share).performClick();
        // Sharing posts a share record to the server and shows a dialog; both are awaited
        // together.
        waitFor(() -> !server.list("shares").isEmpty() && ShadowDialog.getLatestDialog() != null);
        JsonObject share = server.list("shares").get(0);
        assertEquals("2", share.get("type").getAsString());
        assertEquals("p1", share.get("articleId").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailTabsFollowTheData() {
        // p2 has only pictures and p3 has no media, so it shows no tabs at all.
        assertEquals("图片|", tabs(detail("p2")));
        assertEquals("", tabs(detail("p3")));
        // a panorama needs its URL; HVR its Android package and link, or else an iOS link
        JsonObject p3 = project(this, "p3");
        p3.addProperty("projectPanoramaSwitch", 1);
        p3.addProperty("projectMobileHvrSwitch", 1);
        p3.addProperty("projectMobileHvrAndroidUniqueSign", "com.example.hvr");
        // The panorama switch without its URL, and HVR with a package but no Android or iOS link,
        // still give no tabs.
        assertEquals("", tabs(detail("p3")));
        p3.addProperty("projectMobileHvrIosUrl", "https://example.com/hvr");
        // An iOS link is enough to show HVR even without the Android download link.
        assertEquals("HVR|", tabs(detail("p3")));
        p3.addProperty("projectMobileHvrAndroidUrl", "https://example.com/hvr.apk");
        p3.addProperty("project3dSwitch", 1);
        // The 3D switch adds VR ahead of HVR; the panorama tab stays missing as p3 still has no
        // panorama URL.
        assertEquals("VR|HVR|", tabs(detail("p3")));
    }

    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        // Searches only the activity's own support fragment manager and returns the first match; a
        // fragment nested in another fragment is not found.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void clickHvr(ProjectDetailActivity detail) {
        fragment(detail, ProjectHVRFragment.class).requireView().findViewById(R.id.item_house_vr).performClick();
        waitFor(() -> true);
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the message only for a showing AlertDialog, otherwise null, so a case that ends
        // in a toast compares as null here.
        return dialog instanceof AlertDialog && dialog.isShowing() ? String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()) : null;
    }

    @Test
    public void hvrEntryChecksTheDeviceAndTheApp() {
        JsonObject p3 = project(this, "p3");
        p3.addProperty("projectMobileHvrSwitch", 1);
        p3.addProperty("projectMobileHvrAndroidUniqueSign", "com.example.hvr");
        p3.addProperty("projectMobileHvrAndroidUrl", "https://example.com/hvr.apk");
        p3.addProperty("projectMobileHvrAndroidAppVersion", "99");
        ProjectDetailActivity detail = detail("p3");
        clickHvr(detail);
        // A required version of 99 gives the version-too-low dialog.
        assertEquals(detail.getString(R.string.hvr_android_version_low, "5.0"), dialogMessage());

        // With 26 the version check passes, and as the package is not installed the download hint
        // is shown.
        p3.addProperty("projectMobileHvrAndroidAppVersion", "26");
        detail = detail("p3");
        clickHvr(detail);
        assertEquals(detail.getString(R.string.download_hvr_hint), dialogMessage());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.hvr";
        // Installing the package in the shadow package manager changes the answer on the same
        // screen, so the check runs on each click rather than once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        clickHvr(detail);
        assertEquals(detail.getString(R.string.click_to_hvr), dialogMessage());

        // Without an Android package but with an iOS link, the entry shows a toast instead of a
        // dialog.
        p3.addProperty("projectMobileHvrAndroidUniqueSign", "");
        p3.addProperty("projectMobileHvrIosUrl", "https://example.com/hvr");
        detail = detail("p3");
        clickHvr(detail);
        assertEquals(detail.getString(R.string.hvr_ios_available), ShadowToast.getTextOfLatestToast());
    }

    static WebResourceRequest link(String url) {
        // A minimal main-frame GET request with a gesture, so shouldOverrideUrlLoading can be
        // called directly; its headers are null.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void webDetailLoadsTheProjectPageSharesAndOpensLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectWebDetailActivity.class)
                .putExtra("key_project_id", "p1").putExtra("key_project_name", "滨江花园").putExtra("key_project_cover_id", "img2");
        ProjectWebDetailActivity web = Robolectric.buildActivity(ProjectWebDetailActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_content);
        // get() fails the test if no user has this phone; the id is part of the page URL.
        String userId = server.list("users").stream().filter(u -> "13800000001".equals(u.get("phone").getAsString())).findFirst().get().get("id").getAsString();
        assertEquals(server.baseUrl() + "zzb-mobile/properties-details.html?projectId=p1&userId=" + userId, shadowOf(view).getLastLoadedUrl());
        assertEquals("滨江花园", web.getTitleView().getText().toString());

        // Returning true means the web view does not follow the link itself; the screen opens it
        // in WebActivity instead.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("https://example.com/more")));
        assertEquals("https://example.com/more", started(web, WebActivity.class).getStringExtra("key_web_url"));
        web.findViewById(R.id.mbtn_push_client).performClick();
        started(web, PushClientActivity.class);

        // The toolbar's right icon opens the share sheet; picking an option posts a share record
        // for the project.
        web.getToolbar().getMenu().performIdentifierAction(R.id.item_right_icon, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_ali_pay).performClick();
        waitFor(() -> !server.list("shares").isEmpty());
        assertEquals("p1", server.list("shares").get(0).get("articleId").getAsString());
        assertEquals("2", server.list("shares").get(0).get("type").getAsString());
    }

    @Test
    public void webActivityLoadsItsUrlAndGoesBackThroughHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("key_web_url", "https://example.com/a");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_content);
        assertEquals("https://example.com/a", view.getUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        // the user follows a link inside the page
        shadowOf(view).pushEntryToHistory("https://example.com/a");
        shadowOf(view).pushEntryToHistory("https://example.com/b");
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // With no history left, the next back press finishes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // the address may also come in the query of the data URI, after "link="
        intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).setData(Uri.parse("csgs://web?link=https://example.com/c"));
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://example.com/c", ((WebView) web.findViewById(R.id.web_content)).getUrl());
    }
}
