/*
 * Robolectric tests that drive the app's screens through their views and check the results in
 * DataHolder, in started intents, and in toasts, dialogs and popups. Each test builds its
 * activities fresh, and the shared store field writes to the same SharedPreferences the screens
 * read, so values put there before a screen starts show up in it. The helpers at the end find
 * views, read their text, pick drop-down items, open the overflow menu and check the next started
 * activity.
 */
package mellero.monish.stationwisematerialissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import mellero.monish.stationwisematerialissue.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.stationwisematerialissue.mungiengineers.glvars.GlVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of ../shared/JOBS.md, driven screen by screen, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Uses the same preferences file the activities open, so seeding it before a screen starts
     * decides what that screen loads. Robolectric resets app state for each test, so it starts
     * empty, which the checks for "" rely on.
     */
    private final DataHolder store = new DataHolder(RuntimeEnvironment.getApplication());

    @Test
    public void startAndLogIn() {
        store.addData("UserCode", "OP1");
        store.addData("Password", "old");
        // Resolves the MAIN/LAUNCHER activity from the manifest, so this checks that LoginActivity
        // is the launch screen and not only that it works when started directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mellero.monish.stationwisematerialissue");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals("Login", text(login, R.id.txtHeading));
        assertEquals("OP1", text(login, R.id.edt_UserCode));
        assertEquals("old", text(login, R.id.edt_Password));

        ((EditText) login.findViewById(R.id.edt_Password)).setText("new");
        // The click must store the edited password over the seeded "old" and then start
        // MenuActivity.
        login.findViewById(R.id.btn_Login).performClick();
        assertEquals("new", store.getData("Password"));
        assertStarted(MenuActivity.class, login);
    }

    @Test
    public void loginRefusesAnEmptyField() {
        LoginActivity login = start(LoginActivity.class);
        EditText code = login.findViewById(R.id.edt_UserCode);
        EditText password = login.findViewById(R.id.edt_Password);
        // First click with both fields empty: only the code error appears, because the login
        // checks the code first.
        login.findViewById(R.id.btn_Login).performClick();
        assertEquals("Enter User Code", code.getError());

        code.setText("OP1");
        login.findViewById(R.id.btn_Login).performClick();
        assertNull(code.getError());
        assertEquals("Enter Password", password.getError());
        // A refused click stores nothing, so the store still holds its empty default.
        assertEquals("", store.getData("UserCode"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void runningStagesOpensTheIssueOfThePickedLineAndPart() {
        MenuActivity menu = start(MenuActivity.class);
        AutoCompleteTextView line = menu.findViewById(R.id.spn_NuggetAssyLine);
        AutoCompleteTextView part = menu.findViewById(R.id.spn_PartName);
        // Three lines and six parts must be offered before anything is picked.
        assertEquals(3, line.getAdapter().getCount());
        assertEquals(6, part.getAdapter().getCount());
        // Picks the second line and the first part. The item code and balance fields then follow
        // the chosen part.
        pick(line, 1);
        pick(part, 0);
        assertEquals("021000101570", text(menu, R.id.txt_Item_Code));
        assertEquals("38", text(menu, R.id.txt_Balance));

        menu.findViewById(R.id.btn_Login_Sining).performClick();
        // The issue screen receives the pick as four string extras, the same ones
        // consumableIssueListsTheStationsOfItsLine sends by hand.
        Intent issue = assertStarted(ConsumableIssue.class, menu);
        assertEquals("NUGGET LINE 2", issue.getStringExtra("Line"));
        assertEquals("38", issue.getStringExtra("Bal"));
        assertEquals("Cotton Gloves 14", issue.getStringExtra("PartName"));
        assertEquals("021000101570", issue.getStringExtra("ItemCode"));
    }

    @Test
    public void submitNeedsALineAPartAndABalance() {
        MenuActivity menu = start(MenuActivity.class);
        AutoCompleteTextView line = menu.findViewById(R.id.spn_NuggetAssyLine);
        AutoCompleteTextView part = menu.findViewById(R.id.spn_PartName);
        menu.findViewById(R.id.btn_Login_Sining).performClick();
        // Checks run in the order line, part, balance, and each click shows only the first
        // failure.
        assertEquals("Select Line", line.getError());

        pick(line, 0);
        menu.findViewById(R.id.btn_Login_Sining).performClick();
        assertNull(line.getError());
        assertEquals("Select PartName", part.getError());

        // The sixth part must fail the balance check, so submit shows an alert dialog and starts
        // nothing.
        pick(part, 5);
        menu.findViewById(R.id.btn_Login_Sining).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("You Don't Have Sufficent Balance", ((TextView) alert.findViewById(android.R.id.message)).getText());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void consumableIssueListsTheStationsOfItsLine() {
        // Builds the intent by hand with the same extras MenuActivity sends, so this screen is
        // tested on its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumableIssue.class)
                .putExtra("Line", "NUGGET LINE 1").putExtra("Bal", "38")
                .putExtra("PartName", "Cotton Gloves 14").putExtra("ItemCode", "021000101570");
        ConsumableIssue issue = Robolectric.buildActivity(ConsumableIssue.class, intent).setup().get();
        assertEquals("38", text(issue, R.id.txt_qtyy));
        assertEquals("021000101570", text(issue, R.id.txt_lbl_item));
        assertEquals("Cotton Gloves 14", text(issue, R.id.txt_itemcode));

        RecyclerView stations = issue.findViewById(R.id.rv);
        assertEquals(3, stations.getAdapter().getItemCount());
        assertEquals("NL1 STATION 30", ((TextView) stations.getChildAt(2)).getText());
    }

    @Test
    public void settingsSaveTheLinkAndShowItAgain() {
        // ApiName and Handler are seeded because the saved link is built from them together with
        // the typed address.
        store.addData("ApiName", "api");
        store.addData("Handler", "handler");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("api", text(settings, R.id.txt_api_name));
        assertEquals("1.0", text(settings, R.id.txt_versionname));
        assertEquals("1", text(settings, R.id.txt_version_code));
        // Tapping the edit icon hides the shown address and reveals the edit box in its place.
        settings.findViewById(R.id.Img_ipaddress).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.txt_ipaddress).getVisibility());
        EditText address = settings.findViewById(R.id.edt_ipaddress);
        assertEquals(View.VISIBLE, address.getVisibility());

        address.setText("localhost");
        settings.findViewById(R.id.btnSave).performClick();
        assertEquals("http://localhost/api/handler.ashx", GlVars.Api_Link);
        assertEquals("Settings Save SucessFully http://localhost/api/handler.ashx", ShadowToast.getTextOfLatestToast());
        assertStarted(LoginActivity.class, settings);
        // A fresh settings screen must show the saved address and link, which shows they reached
        // the store and not only GlVars.
        settings = start(SettingActivity.class);
        assertEquals("localhost", text(settings, R.id.txt_ipaddress));
        assertEquals("http://localhost/api/handler.ashx", text(settings, R.id.txt_currnetApilink));
    }

    @Test
    public void settingsCancelStoresNothing() {
        SettingActivity settings = start(SettingActivity.class);
        ((EditText) settings.findViewById(R.id.edt_ipaddress)).setText("localhost");
        // Cancel finishes the screen, and the typed address must not reach the IpAddress or
        // websrevicelink keys.
        settings.findViewById(R.id.btnCancel).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("", store.getData("IpAddress"));
        assertEquals("", store.getData("websrevicelink"));
    }

    @Test
    public void headerLeadsHomeAndItsMenuClosesOrOpensSettings() {
        MenuActivity menu = start(MenuActivity.class);
        assertEquals("Running Stages", text(menu, R.id.txtHeading));
        // Menu item indexes follow the popup's child order: 0 logs out, 1 closes the popup, 2
        // opens settings.
        menuItem(menu, 1).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        menuItem(menu, 2).performClick();
        assertStarted(SettingActivity.class, menu);
        // Home starts MenuActivity again, even when pressed on MenuActivity itself.
        menu.findViewById(R.id.img_Home).performClick();
        assertStarted(MenuActivity.class, menu);
    }

    @Test
    public void logoutClearsTheStoredLogin() {
        store.addData("UserCode", "OP1");
        store.addData("Password", "secret");
        MenuActivity menu = start(MenuActivity.class);
        menuItem(menu, 0).performClick();
        assertEquals("", store.getData("UserCode"));
        assertEquals("", store.getData("Password"));
        // Logout blanks both login keys and starts login with FLAG_ACTIVITY_CLEAR_TOP. getFlags is
        // compared exactly, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, assertStarted(LoginActivity.class, menu).getFlags());
        assertEquals("SucessFully Logout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backRestartsRunningStages() {
        MenuActivity menu = start(MenuActivity.class);
        // Back does not just close the screen: it starts MenuActivity again and finishes this one.
        menu.onBackPressed();
        assertStarted(MenuActivity.class, menu);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void profilePictureKeepsItsPlaceholder() {
        ImageView picture = start(MenuActivity.class).findViewById(R.id.img_profilepic);
        // getCreatedFromResId reports which resource the drawable came from, so any image loaded
        // over the placeholder makes this fail.
        assertEquals(R.drawable.user_placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /**
     * setup runs create, start and resume and makes the activity visible, so views are laid out
     * before a test touches them.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent from the activity's queue, so each call consumes one and a
     * test expecting two starts checks them in order. If nothing was started, the intent is null
     * and the call throws.
     */
    private static Intent assertStarted(Class<?> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens the drop-down and idles the main looper so the popup list is built. It then clicks the
     * row, which fires the field's item-click listener as a user tap would.
     */
    private static void pick(AutoCompleteTextView field, int position) {
        field.showDropDown();
        field.setListSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(position);
    }

    /**
     * Opens the overflow popup on every call, because a menu click may close it, and returns the
     * popup's child at the given index.
     */
    private static View menuItem(Activity activity, int index) {
        activity.findViewById(R.id.img_Overflow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((ViewGroup) popup.getContentView()).getChildAt(index);
    }
}
