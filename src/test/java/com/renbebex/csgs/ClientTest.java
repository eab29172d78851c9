/*
 * Drives the client screens under Robolectric against AppTest's fake server, signed in as the seed
 * user before each test. The static helpers work by visible text. text flattens a view tree, and
 * waitForText lays a view out and polls until some text appears. findRow and click locate the
 * RecyclerView child showing a text and tap it or a view inside it. Each test builds activities,
 * taps through them, and passes results between screens with receiveResult. It then checks what
 * the screens show or what the server's "clients" list holds. The Contacts provider answers the
 * contact import's queries with one fixed contact.
 */
package com.renbebex.csgs;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;
import com.renbebex.csgs.data.bean.ClientPushBean;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.ui.activity.CashActivity;
import com.renbebex.csgs.ui.activity.MyClientActivity;
import com.renbebex.csgs.ui.activity.MyClientDetailActivity;
import com.renbebex.csgs.ui.activity.MyClientDynamicActivity;
import com.renbebex.csgs.ui.activity.MyClientSearchActivity;
import com.renbebex.csgs.ui.activity.OnlineClientActivity;
import com.renbebex.csgs.ui.activity.OnlineClientDetailActivity;
import com.renbebex.csgs.ui.activity.OnlineClientImportActivity;
import com.renbebex.csgs.ui.activity.PushClientActivity;
import com.renbebex.csgs.ui.activity.PushClientMoreActivity;
import com.renbebex.csgs.ui.activity.PushClientResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: my clients, their detail and dynamics, the push form and its result, online visitors. */
public class ClientTest extends AppTest {

    @Before
    public void signInSeedUser() {
        // formChecksInOrderThenPushesSelf expects this exact number back from the self button and
        // looks up the pushed client by it.
        signIn("13800000001");
    }

    /** All the text a view shows, its children's included. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Each TextView, EditText included, adds its text followed by '|'. A caller can therefore
        // match a whole value by appending '|', and an empty TextView still adds a lone '|'.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            // Recursion is depth first in child order, so the result follows the on-screen tree
            // order. A view that is neither a TextView nor a ViewGroup adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Lays the view out as a tall screen until it shows the text. */
    static void waitForText(View view, String s) {
        try {
            waitFor(() -> {
                // Width is fixed at 1080 exactly and height may grow to 4000, so lists bind rows
                // an ordinary screen would leave out. Measuring and laying out on every poll lets
                // rows that arrived since the last poll be created before the text is read.
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                return text(view).contains(s);
            });
        } catch (AssertionError e) {
            // The rethrown error carries everything the view did show and the latest toast, so a
            // failure reports the screen's state and any message shown as a toast.
            throw new AssertionError("no " + s + " in " + text(view) + " toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Clicks the view with this id (0: the row itself) in the list row that shows the text. */
    static void click(View root, String row, int id) {
        // findRow only sees children that exist at this moment. Without this wait, found could be
        // null and the click would throw a NullPointerException.
        waitForText(root, row);
        View found = findRow(root, row);
        (id == 0 ? found : found.findViewById(id)).performClick();
        // The condition is already true; the call is made only for the waiting waitFor does before
        // it checks, so that work queued by the click can run before the caller looks.
        waitFor(() -> true);
    }

    private static View findRow(View v, String row) {
        // A match must be a direct child of a RecyclerView, so the whole row comes back, not a
        // TextView inside it. Matching uses contains, so "张伟" would also match a row showing
        // "张伟伟". The first match in depth-first order wins; null means no row shows the text.
        if (v.getParent() instanceof RecyclerView && text(v).contains(row)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findRow(((ViewGroup) v).getChildAt(i), row);
            if (found != null) return found;
        }
        return null;
    }

    /** A visitor without WeChat details, listed after the others. */
    private void addVisitorWithoutDetails() {
        // The visitor has only openId and userId. It uses userId u1, the owner
        // pagingStopsAtTheLastPage counts as the signed-in user's.
        JsonObject bare = new JsonObject();
        bare.addProperty("openId", "wx3");
        bare.addProperty("userId", "u1");
        // It is appended, so it is the last item of any list loaded afterwards, which
        // rebindToVisitorWithoutDetails relies on.
        server.list("wxUsers").add(bare);
    }

    /** Binds the row that shows this visitor to the one without details, as a recycled row is: nothing of the first stays. */
    @SuppressWarnings("unchecked")
    private static void rebindToVisitorWithoutDetails(View list, String shown) {
        // The holder of the row currently showing "shown" is rebound to another position, the way
        // a recycled holder is reused.
        View row = findRow(list, shown);
        RecyclerView rows = (RecyclerView) row.getParent();
        // The index is data size minus one, e.g. 3 for a list of four, which is the bare visitor
        // appended by addVisitorWithoutDetails before the screen loaded.
        int bare = ((BaseQuickAdapter<OnlineClientBean, ?>) rows.getAdapter()).getData().size() - 1;
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).onBindViewHolder(rows.getChildViewHolder(row), bare);
        // "||" is two empty TextViews, each adding only its separator. Nothing of the earlier
        // visitor's name or phone may remain.
        assertEquals("||", text(row.findViewById(R.id.tv_name)) + text(row.findViewById(R.id.tv_phone)));
    }

    static View dialog() {
        // The test fails unless the latest dialog is on screen. The decor view returned is what
        // click and text then search.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private JsonObject storedClient(String phone) {
        // Linear scan by phone that returns the first match or null. Callers that chain get(...)
        // therefore fail with a NullPointerException if the push never reached the server.
        for (JsonObject c : server.list("clients")) if (phone.equals(c.get("phone").getAsString())) return c;
        return null;
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static Intent started(Activity from, Class<?> screen) {
        // The next started intent is taken off the activity's queue, so each call consumes one. A
        // second call for the same start would see the start after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void submitShows(PushClientActivity form, String toast) {
        // The toast is read right after the click with no wait, so these validation messages must
        // be toasted synchronously by the submit.
        form.findViewById(R.id.mbtn_push).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void pickDistrictAndArea(PushClientActivity form) {
        // The sheet opens once the streets have arrived; a tap before only loads them again.
        waitFor(() -> {
            form.findViewById(R.id.tv_location_one).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        // District rows are tapped as whole rows (id 0), found by their text in the sheet.
        click(dialog(), "东城区", 0);
        assertEquals("东城区", shown(form, R.id.tv_location_one));
        // The area picker opens straight away; unlike the district sheet, it needs no data from
        // the server.
        form.findViewById(R.id.tv_area).performClick();
        click(dialog(), "90~100㎡", 0);
        assertEquals("90~100㎡", shown(form, R.id.tv_area));
    }

    /** The list of the tab on show, once it shows this text. */
    private static View tab(MyClientActivity clients, int position, String shows) {
        ((ViewPager) clients.findViewById(R.id.vp_content)).setCurrentItem(position, false);
        // Pages are created lazily after setCurrentItem, so the test polls until the adapter holds
        // the fragment before reading its view.
        waitFor(() -> clients.pagerAdapter.getPage(position) != null);
        View list = clients.pagerAdapter.getPage(position).getView();
        waitForText(list, shows);
        return list;
    }

    /** Jobs 3 and 1: the form with its more-details screen pushes a client, who is then listed as not visited. */
    @Test
    public void pushedClientIsListedUnderItsStatus() {
        PushClientActivity form = Robolectric.buildActivity(PushClientActivity.class).setup().get();
        type(form, R.id.et_client_name, "孙丽");
        type(form, R.id.et_client_phone, "13912345678");
        // Female is stored as sex 2, checked below. The self test shows male stored as 1.
        form.findViewById(R.id.rb_female).performClick();
        pickDistrictAndArea(form);
        form.findViewById(R.id.tv_input_more).performClick();
        // The test builds the more-details screen from the very intent the form sent, so it gets
        // whatever extras the form passed.
        Intent more = started(form, PushClientMoreActivity.class);
        PushClientMoreActivity moreScreen = Robolectric.buildActivity(PushClientMoreActivity.class, more).setup().get();
        moreScreen.binding.ageEdit.setText("30");
        moreScreen.binding.occupationEdit.setText("医生");
        moreScreen.binding.remarkEdit.setText("要学区房");
        moreScreen.findViewById(R.id.mbtn_accomplish).performClick();
        assertTrue(moreScreen.isFinishing());
        // The more screen's result intent is fed back to the form as the framework would on
        // return. The form's later push then includes age, occupation and remark.
        shadowOf(form).receiveResult(more, Activity.RESULT_OK, shadowOf(moreScreen).getResultIntent());
        form.findViewById(R.id.mbtn_push).performClick();
        // The form finishes only after the push has gone through, so the server reads below see
        // the new client.
        waitFor(form::isFinishing);

        JsonObject c = storedClient("13912345678");
        assertEquals("孙丽", c.get("name").getAsString());
        assertEquals(2, c.get("sex").getAsInt());
        assertEquals("东城区", c.get("district").getAsString());
        assertEquals("90~100㎡", c.get("area").getAsString());
        // The budget slider was never touched, so this is its default span. It is stored with '-'
        // where the screen shows '~', as in the self test's "0万~1000万以上" shown against
        // "0万-1000万以上" stored.
        assertEquals("200万-600万", c.get("budget").getAsString());
        assertEquals(30, c.get("age").getAsInt());
        assertEquals("医生", c.get("occupation").getAsString());
        assertEquals("要学区房", c.get("remark").getAsString());
        // details without an age come back too
        PushClientMoreActivity noAge = Robolectric.buildActivity(PushClientMoreActivity.class, new Intent().putExtra("key_push_client_more", new ClientPushBean())).setup().get();
        noAge.binding.occupationEdit.setText("教师");
        noAge.findViewById(R.id.mbtn_accomplish).performClick();
        assertEquals("教师", shadowOf(noAge).getResultIntent().<ClientPushBean>getParcelableExtra("key_push_client_more").getOccupation());

        // The more-details start was already consumed at the started call above, so the next start
        // on the form's queue is the result screen.
        PushClientResultActivity result = Robolectric.buildActivity(PushClientResultActivity.class, started(form, PushClientResultActivity.class)).setup().get();
        result.findViewById(R.id.mbtn_accomplish).performClick();
        assertTrue(result.isFinishing());

        MyClientActivity clients = Robolectric.buildActivity(MyClientActivity.class).setup().get();
        // A newly pushed client appears on tab 0, and its row shows "未到访".
        assertTrue(text(tab(clients, 0, "孙丽")).contains("未到访"));
    }

    /** The checks in their order; then "self" fills the form, sex included, and the budget slider sets the budget sent. */
    @Test
    public void formChecksInOrderThenPushesSelf() {
        PushClientActivity form = Robolectric.buildActivity(PushClientActivity.class).setup().get();
        // Each submit toasts only the first failing check: name, then phone, then phone validity,
        // then district, then area. A ten-digit phone is refused as invalid.
        submitShows(form, "请输入客户姓名");
        type(form, R.id.et_client_name, "李明");
        submitShows(form, "请输入客户手机号");
        // One digit short of the valid number, so the phone is present but the validity check
        // fails.
        type(form, R.id.et_client_phone, "1380000000");
        submitShows(form, "请输入有效的手机号");
        type(form, R.id.et_client_name, "");
        type(form, R.id.et_client_phone, "");
        // Both fields were cleared first, so the values checked next can only have come from the
        // self button.
        form.findViewById(R.id.tv_clients_self).performClick();
        // The phone arrives asynchronously, so the test waits for it. The name and the male choice
        // are asserted only after that wait.
        waitFor(() -> shown(form, R.id.et_client_phone).equals("13800000001"));
        assertEquals("李明", shown(form, R.id.et_client_name));
        assertTrue(((RadioButton) form.findViewById(R.id.rb_male)).isChecked());
        submitShows(form, "请选择区域");
        waitFor(() -> {
            form.findViewById(R.id.tv_location_one).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        click(dialog(), "西城区", 0);
        submitShows(form, "请选择面积");
        form.findViewById(R.id.tv_area).performClick();
        click(dialog(), "120㎡以上", 0);
        ((RangeSeekBar) form.findViewById(R.id.rs_budget)).setProgress(40, 1060);
        // The range set above reaches both ends of the slider, and the label shows the full span.
        // The stored budget below is the same text with '-' for '~'.
        assertEquals("0万~1000万以上", shown(form, R.id.tv_budget));
        form.findViewById(R.id.mbtn_push).performClick();
        waitFor(form::isFinishing);

        JsonObject c = storedClient("13800000001");
        assertEquals(1, c.get("sex").getAsInt());
        assertEquals("西城区", c.get("district").getAsString());
        assertEquals("0万-1000万以上", c.get("budget").getAsString());
    }

    /** Contacts to pick from: one contact, 王五, with one number as the phone book writes it; contact 8 was removed. */
    public static final class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries are recognised by the Phone content URI prefix. Only the selection
            // "contact_id=7", built from CONTACT_ID, gets a row; any other selection gets an empty
            // cursor.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // The number is kept in formatted form with "+86", spaces and dashes. The form
                // must show 13900000077, so the import drops the prefix and the separators.
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=7").equals(selection)) phones.addRow(new Object[]{"+86 139-0000-0077"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            // Any other URI is a contact lookup. Id 8 yields an empty cursor, as a removed contact
            // would. Every other id yields 王五 with _ID 7 and HAS_PHONE_NUMBER 1, which leads to
            // the phone query above.
            if (!"8".equals(uri.getLastPathSegment())) contact.addRow(new Object[]{7, "王五", 1});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Only queries are answered; insert, delete and update report that nothing changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The two other imports: a contact (with the permission granted) and an online visitor. */
    @Test
    public void importsContactAndOnlineVisitor() {
        // Registering under the contacts authority routes the app's resolver queries to the
        // provider above. The granted permission lets the import go on to the picker.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PushClientActivity form = Robolectric.buildActivity(PushClientActivity.class).setup().get();
        form.findViewById(R.id.tv_contacts_import).performClick();
        // The picker intent appears only once the import has passed its permission step, so the
        // test waits for a start-for-result before taking it.
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked contact's URI ends in 7, so the provider returns 王五 and then his one number.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("王五", shown(form, R.id.et_client_name));
        assertEquals("13900000077", shown(form, R.id.et_client_phone));
        // a contact removed meanwhile: the name is cleared, the phone stays
        form.findViewById(R.id.tv_contacts_import).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        // Id 8 returns no contact row. The name field is emptied while the phone from the first
        // import stays, as asserted next.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertEquals("", shown(form, R.id.et_client_name));
        assertEquals("13900000077", shown(form, R.id.et_client_phone));

        // The visitor is added before the import screen is built, so its first load already
        // includes it as the last item.
        addVisitorWithoutDetails();
        form.findViewById(R.id.tv_clients_import).performClick();
        Intent choose = started(form, OnlineClientImportActivity.class);
        OnlineClientImportActivity visitors = Robolectric.buildActivity(OnlineClientImportActivity.class, choose).setup().get();
        // The row showing 老周 is rebound to the bare visitor before the click. The tap on 小鱼 must
        // still return 小鱼's own name and phone.
        rebindToVisitorWithoutDetails(visitors.findViewById(R.id.fl_container), "老周");
        // Tapping a row finishes the import screen with a result intent, which is then fed back to
        // the form.
        click(visitors.findViewById(R.id.fl_container), "小鱼", 0);
        assertTrue(visitors.isFinishing());
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(visitors).getResultIntent());
        assertEquals("小鱼", shown(form, R.id.et_client_name));
        assertEquals("13700000001", shown(form, R.id.et_client_phone));
    }

    /** Job 1: each tab lists its status; the search lists matches of every status. */
    @Test
    public void tabsListByStatusAndSearchFindsByKeyword() {
        MyClientActivity clients = Robolectric.buildActivity(MyClientActivity.class).setup().get();
        String[] names = {"王芳", "张伟", "刘洋", "陈静"};
        for (int i = 0; i < 4; i++) {
            String shown = text(tab(clients, i, names[i]));
            // Tab i must show names[i] and none of the other three. For example, tab 2 lists 刘洋
            // but not 王芳, 张伟 or 陈静.
            for (String other : names) assertEquals(other.equals(names[i]), shown.contains(other));
        }

        MyClientSearchActivity search = recreated(MyClientSearchActivity.class, null);
        View list = search.findViewById(R.id.fl_container);
        waitForText(list, "王芳");
        EditText box = search.findViewById(R.id.et_content);
        box.setText("刘");
        // The search runs on the keyboard's search action, so the test sends IME_ACTION_SEARCH
        // after setting the text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polling for both conditions covers the time when 刘洋 already shows but the unfiltered
        // list has not yet been replaced.
        waitFor(() -> {
            waitForText(list, "刘洋");
            return !text(list).contains("王芳");
        });
    }

    /** The row button by status: contact dialogs for 1 and 2, a re-push for 3 (refused with the reason, or picked up). */
    @Test
    public void rowButtonByStatus() {
        MyClientActivity clients = Robolectric.buildActivity(MyClientActivity.class).setup().get();
        // A status-1 client's row button opens the dialog that reads "促成客户到访".
        click(tab(clients, 0, "王芳"), "王芳", R.id.mbtn_visit);
        assertTrue(text(dialog()).contains("促成客户到访"));
        // A status-2 client's row button opens the dialog with "促成客户成交".
        click(tab(clients, 1, "张伟"), "张伟", R.id.mbtn_visit);
        assertTrue(text(dialog()).contains("促成客户成交"));

        // Another client holds 刘洋's phone: the re-push is refused with the reason, whose retry reopens the form.
        JsonObject other = new JsonObject();
        // This client has the same userId, 刘洋's phone and status 1. While it stays on the server,
        // the re-push is refused with "请勿重复报备".
        other.addProperty("id", "dup");
        other.addProperty("userId", "u1");
        other.addProperty("phone", "13900000013");
        other.addProperty("status", 1);
        server.list("clients").add(other);
        View expired = tab(clients, 2, "刘洋");
        click(expired, "刘洋", R.id.mbtn_visit);
        // The result screen starts only after the server answers, so the test waits for a started
        // intent before taking it.
        waitFor(() -> shadowOf(clients).peekNextStartedActivity() != null);
        PushClientResultActivity result = Robolectric.buildActivity(PushClientResultActivity.class, started(clients, PushClientResultActivity.class)).setup().get();
        waitForText(result.getWindow().getDecorView(), "请勿重复报备");
        // The failed screen's button starts the push form again, as checked by started.
        result.findViewById(R.id.mbtn_failed).performClick();
        started(result, PushClientActivity.class);

        // With the duplicate removed, the same button succeeds. The stored client moves to status
        // 1, a dialog with a push button appears, and the tab shows "暂无数据".
        server.list("clients").remove(other);
        click(expired, "刘洋", R.id.mbtn_visit);
        waitFor(() -> storedClient("13900000013").get("status").getAsInt() == 1);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mbtn_push) != null);
        waitForText(expired, "暂无数据");
    }

    /** Job 2: a visited client's detail rows, its dynamics, and the cash link. */
    @Test
    public void detailShowsRecordDynamicsAndCashLink() {
        MyClientActivity clients = Robolectric.buildActivity(MyClientActivity.class).setup().get();
        // Tapping the row itself (id 0) of the status-2 client opens its detail screen.
        click(tab(clients, 1, "张伟"), "张伟", 0);
        MyClientDetailActivity detail = recreated(MyClientDetailActivity.class, started(clients, MyClientDetailActivity.class));
        View rows = detail.findViewById(R.id.fl_container);
        waitForText(rows, "13900000012");
        String shown = text(rows);
        // The '|' after each value means each must be a whole TextView text, not part of a longer
        // one.
        assertTrue(shown.contains("已到访|") && shown.contains("赵经理|") && shown.contains("未成交|") && shown.contains("+200.0元|"));
        TextView phone = (TextView) findRow(rows, "13900000012").findViewById(R.id.tv_value);
        assertEquals(ContextCompat.getColor(detail, R.color.text1), phone.getCurrentTextColor());

        // The label of the commission row starts CashActivity with type 0 and amount 0.0.
        click(rows, "客户到访赚取佣金", R.id.tv_label);
        Intent cash = started(detail, CashActivity.class);
        // The defaults of -1 make a missing extra fail the check instead of passing as 0.
        assertEquals(0, cash.getIntExtra("key_cash_type", -1));
        assertEquals(0.0, cash.getDoubleExtra("key_cash_amount", -1), 0);

        click(rows, "客户详细动态", R.id.mbtn_title_btn);
        MyClientDynamicActivity dynamics = recreated(MyClientDynamicActivity.class, started(detail, MyClientDynamicActivity.class));
        View list = dynamics.findViewById(R.id.fl_container);
        // Only this client's dynamics are listed: 张伟's push appears and 王芳's does not.
        waitForText(list, "客户已到访云栖山庄");
        assertTrue(text(list).contains("报备客户 张伟"));
        assertFalse(text(list).contains("报备客户 王芳"));
    }

    /** Job 4: the online visitors, and one visitor's name, phone and visits. */
    @Test
    public void onlineVisitorsAndTheirVisits() {
        // The visitor must be on the server before the activity's first load, so it is added
        // before the build.
        addVisitorWithoutDetails();
        OnlineClientActivity visitors = Robolectric.buildActivity(OnlineClientActivity.class).setup().get();
        View list = visitors.findViewById(R.id.fl_container);
        waitForText(list, "老周");
        // The same recycling check as in the import screen, here on the plain visitors list.
        rebindToVisitorWithoutDetails(list, "老周");
        click(list, "小鱼", 0);
        OnlineClientDetailActivity detail = recreated(OnlineClientDetailActivity.class, started(visitors, OnlineClientDetailActivity.class));
        assertEquals("小鱼", shown(detail, R.id.tv_client_name));
        assertEquals("13700000001", shown(detail, R.id.tv_client_phone));
        View visits = detail.findViewById(R.id.fl_container);
        // The visits list shows only this visitor's entries. The absence check on "购房政策解读" proves
        // that entries outside that list are left out.
        waitForText(visits, "浏览了楼盘 云栖山庄");
        assertTrue(text(visits).contains("浏览了《滨江花园开盘在即》"));
        assertFalse(text(visits).contains("购房政策解读"));
    }
}
