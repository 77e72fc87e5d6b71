/*
 * Robolectric tests that drive whole screens. Each builds an activity, clicks views or menu items,
 * and then checks the next started activity, the stored login flag, a dialog fragment or the URL a
 * web view loaded. The private helpers carry the shared steps: opened pops and checks one started
 * intent, assertWebPage replays that intent into MyWebViewActivity, clickDialog presses a dialog
 * button between main-looper idles, and setOnline and logIn set the network and login state the
 * app reads.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Browser;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerix.fragments.OurMenuFragment;
import com.lorrerix.menuacts.HelpActivity;
import com.lorrerix.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class AppFlowTest extends ServerTestBase {

    private static Context app() {
        // The activities use this same application context, so preferences and connectivity set
        // through it reach the code under test.
        return RuntimeEnvironment.getApplication();
    }

    private static Intent opened(Activity from, Class<?> expected) {
        // Each call consumes one started intent, so calls must follow the order of the clicks; if
        // nothing was started, the null intent makes the next line throw.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the web page the intent names and checks that it loads link. */
    private static void assertWebPage(Intent intent, String link, int type) {
        // The default of -1 for a missing extra makes an absent selection type fail instead of
        // matching.
        assertEquals(link, intent.getStringExtra("INTENT_WEBVIEW_LINK"));
        assertEquals(type, intent.getIntExtra("INTENT_SELECTION_TYPE", -1));
        Activity page = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static void clickDialog(Activity host, String tag, int button) {
        // Idling first lets the dialog fragment's pending commit run, so the tag lookup finds it;
        // idling afterwards runs whatever the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment frag = (DialogFragment) ((BaseActionBarActivity) host)
                .getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) frag.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        // A disconnected state with isConnected false makes Utils.isOnline report offline; a
        // connected state with true makes it report online.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online));
    }

    private static void logIn() {
        SharedPreferenceUtil.saveBooleanInSP(app(), "isloggedin", true);
        SharedPreferenceUtil.saveStringInSP(app(), "profileid", "501");
    }

    /**
     * Each of the five renovation pictures must open its own page, with selection types 30 to 34,
     * while the suppliers picture starts nothing.
     */
    @Test
    public void renovationPicturesOpenTheirPagesAndSuppliersDoesNothing() {
        Activity renovation = Robolectric.buildActivity(RenovationActivity.class).setup().get();
        Object[][] pictures = {
                {R.id.renrefresh, "https://site-c.example/refresh/", 30},
                {R.id.renwheretodo, "https://site-c.example/getting-started/", 31},
                {R.id.rentrust, "https://site-c.example/trust-the-process/", 32},
                {R.id.renblog, "https://site-c.example/blog/", 33},
                {R.id.renhome, "https://site-c.example", 34}};
        for (Object[] p : pictures) {
            // One click gives one started intent, and opened pops it, so the next row starts from
            // an empty queue.
            renovation.findViewById((int) p[0]).performClick();
            assertWebPage(opened(renovation, MyWebViewActivity.class), (String) p[1], (int) p[2]);
        }
        renovation.findViewById(R.id.rensuppliers).performClick();
        assertNull(shadowOf(renovation).getNextStartedActivity());
    }

    @Test
    public void ourMenuTilesOpenResourcesOrTheirWebPage() {
        // The menu tiles are checked twice, in the activity and in the fragment on the home
        // screen, and the web tiles link to a different page in each.
        OurMenuActivity menu = Robolectric.buildActivity(OurMenuActivity.class).setup().get();
        assertTilesOpen(menu, menu.getWindow().getDecorView(), "http://www.company-a.example");
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OurMenuFragment fragment = new OurMenuFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        assertTilesOpen(host, fragment.getView(), "http://www.vendor.example");
    }

    private static void assertTilesOpen(Activity activity, View tiles, String link) {
        tiles.findViewById(R.id.menu1).performClick();
        opened(activity, MyOurMenuSubActivity.class);
        int[] webTiles = {R.id.menu2, R.id.menu3, R.id.menu4};
        for (int i = 0; i < 3; i++) {
            tiles.findViewById(webTiles[i]).performClick();
            // menu2 to menu4 map to selection types 6, 7 and 8.
            assertWebPage(opened(activity, MyWebViewActivity.class), link, 6 + i);
        }
    }

    @Test
    public void logoutMenuOpensLoginAndExitClosesEveryScreen() {
        // A login screen started without an intent closes on back straight away, with no exit
        // dialog.
        Activity plainLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        plainLogin.onBackPressed();
        assertTrue(plainLogin.isFinishing());

        logIn();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity stores = Robolectric.buildActivity(LocationStoresActivity.class,
                new Intent().putExtra("MerchantId", "11").putExtra("MerchantAddress", "1 Main St")).setup().get();
        shadowOf(stores).clickMenuItem(R.id.action_logout);
        assertTrue(stores.isFinishing());
        // The default of true means this passes only if logout stored false, not if it merely
        // removed the key.
        assertFalse(SharedPreferenceUtil.getBooleanFromSP(app(), "isloggedin", true));
        opened(stores, LoginActivity.class);

        logIn();
        Activity deal = Robolectric.buildActivity(BarcodeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://deals.example/d/qr.aspx?type=promotion&dealid=101&mi=2727&cid=0"))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "browser")).setup().get();
        shadowOf(deal).clickMenuItem(R.id.action_logout);
        assertFalse(SharedPreferenceUtil.getBooleanFromSP(app(), "isloggedin", true));
        // Unlike the plain login above, this one is built from the intent logout started, and it
        // asks before exiting on back.
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                opened(deal, LoginActivity.class)).setup().get();

        login.onBackPressed();
        // The negative button keeps every screen open; the positive one finishes the login screen
        // and the home and deal screens opened earlier in this test.
        clickDialog(login, "dialog_network_exit", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(login.isFinishing() || home.isFinishing() || deal.isFinishing());
        login.onBackPressed();
        clickDialog(login, "dialog_network_exit", DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.isFinishing() && home.isFinishing() && deal.isFinishing());
    }

    /**
     * While offline, a login attempt shows the network error dialog, and its negative button
     * brings the dialog back each time until the network returns.
     */
    @Test
    public void offlineDialogComesBackOnTryAgainUntilOnline() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setOnline(false);
        ((EditText) login.findViewById(R.id.edtMobile)).setText("0400000001");
        ((EditText) login.findViewById(R.id.edtPin)).setText("1234");
        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = login.getSupportFragmentManager();
        Fragment first = fm.findFragmentByTag("dialog_network_error");
        assertNotNull(first);

        clickDialog(login, "dialog_network_error", DialogInterface.BUTTON_NEGATIVE);
        Fragment again = fm.findFragmentByTag("dialog_network_error");
        assertNotNull(again);
        // assertNotSame proves the retry replaced the dialog with a new fragment rather than
        // leaving the first one open.
        assertNotSame(first, again);

        setOnline(true);
        clickDialog(login, "dialog_network_error", DialogInterface.BUTTON_NEGATIVE);
        // Once online, the retry closes the dialog and shows no new one.
        assertNull(fm.findFragmentByTag("dialog_network_error"));
    }

    /**
     * Help shows its string resource, and the privacy and terms links open their pages with
     * selection types 1 and 2 from Utils.
     */
    @Test
    public void helpPrivacyAndTermsLinksOpenTheirPages() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.help).performClick();
        Activity help = Robolectric.buildActivity(HelpActivity.class, opened(login, HelpActivity.class)).setup().get();
        TextView text = help.findViewById(R.id.helptext);
        assertEquals(help.getString(R.string.help_screen_text), text.getText().toString());
        // The length check stops an empty or stub string resource from passing the equality test.
        assertTrue(text.getText().length() > 20);

        login.findViewById(R.id.policy).performClick();
        assertWebPage(opened(login, MyWebViewActivity.class), "http://portal.vendor.example/privacy-policy/", 1);
        login.findViewById(R.id.terms).performClick();
        assertWebPage(opened(login, MyWebViewActivity.class), "http://portal.vendor.example/terms-and-conditions/", 2);
    }
}
