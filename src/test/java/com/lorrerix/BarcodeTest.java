/*
 * Robolectric tests of the deal screen opened from QR links. Each test builds BarcodeActivity from
 * a browser-style VIEW intent and waits for the deal data. It then checks the fields shown, the
 * button label, and what tapping the button does for each kind of deal, including the login,
 * basket, cart, spin and enquiry routes.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.Browser;
import android.view.MotionEvent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.adapter.ImageSlideAdapter;
import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.menuacts.CartActivity;
import com.lorrerix.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BarcodeTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens a QR link as a browser does: a VIEW intent that carries the browser's extra. */
    private static Intent link(String params) {
        // The params are appended unencoded, so odd queries such as type=basket=1=0 reach the
        // screen exactly as written.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://deals.example/d/qr.aspx?" + params))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser");
    }

    private static BarcodeActivity open(String params) {
        // setup takes the activity through create, start and resume before returning.
        return Robolectric.buildActivity(BarcodeActivity.class, link(params)).setup().get();
    }

    private static BarcodeActivity openDeal(String dealId) {
        return openDeal(dealId, "0");
    }

    private static BarcodeActivity openDeal(String dealId, String cid) {
        ShadowToast.reset(); // an earlier toast must not end the wait below
        BarcodeActivity a = open("type=promotion&dealid=" + dealId + "&mi=2727&cid=" + cid);
        // The wait ends on either outcome: a deal name filled in for a found deal, or a toast such
        // as No Deal Available for an unknown one.
        idleUntil(() -> text(a, R.id.textDealname).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    private void logIn() {
        // The same login keys as in AppFlowTest; 501 later shows up as ci in the enquiries.
        SharedPreferenceUtil.saveBooleanInSP(app, "isloggedin", true);
        SharedPreferenceUtil.saveStringInSP(app, "profileid", "501");
    }

    /** Taps the deal's button and OK in the dialog it shows under the tag. */
    private static void tapAndConfirm(BarcodeActivity a, String tag) {
        a.findViewById(R.id.btngetitnow).performClick();
        // Idle once so the dialog fragment's commit runs before the lookup, and again so the work
        // of the OK handler runs.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment frag = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) frag.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Deal 102 shows its fields and images, and Get It Now reserves it; a second reservation of
     * the same deal leads to the basket.
     */
    @Test
    public void promotionLinkShowsDealAndGetItNowReservesItOnce() {
        logIn();
        BarcodeActivity a = openDeal("102");
        assertEquals("Solar Panel Package", text(a, R.id.textDealname));
        assertEquals("3990.00", text(a, R.id.sellingDealPrice));
        assertEquals("4500.00", text(a, R.id.dealPrice));
        // The old price is struck through when it differs from the selling price.
        assertTrue((((TextView) a.findViewById(R.id.dealPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Lorrerix Homes", text(a, R.id.businessnameText));
        assertEquals("4 Forge Road, Eastbrook", text(a, R.id.businessaddressText));
        assertEquals("Conditions - Subject to roof inspection.", text(a, R.id.txtconditions));
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter() instanceof ImageSlideAdapter);
        assertEquals("2", text(a, R.id.totalImgCountTV));
        ImageView merchant = a.findViewById(R.id.imageViewMerchant);
        assertEquals(2, pager.getChildCount());
        ImageView[] pictures = {merchant, (ImageView) pager.getChildAt(0), (ImageView) pager.getChildAt(1)};
        // Waits for the merchant logo and both slides; the assertion then repeats the condition so
        // it is checked explicitly.
        idleUntil(() -> Arrays.stream(pictures).allMatch(BarcodeTest::fetched));
        assertTrue(Arrays.stream(pictures).allMatch(BarcodeTest::fetched));
        assertEquals("Get It Now", text(a, R.id.btngetitnow));

        tapAndConfirm(a, "dialog_geitnow");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Deal reserved: Solar Panel Package", ShadowToast.getTextOfLatestToast());

        // A second reservation of the same deal: the server's "Deal already exist" offers the basket.
        tapAndConfirm(a, "dialog_geitnow");
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("dialog_geitnow") != null);
        DialogFragment frag = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog_geitnow");
        // The tag is reused, so request code 400 is what marks this as the basket offer and not
        // the confirm dialog again.
        assertEquals(400, frag.getArguments().getInt("requestCode"));
        ((AlertDialog) frag.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BasketActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /**
     * Deal 103 is a Buy Now deal whose confirmation opens the cart with its id; deal 101 is an
     * Enquire deal whose confirmation sends one enquiry.
     */
    @Test
    public void buyNowOpensCartAndEnquireSendsTheEnquiry() throws Exception {
        logIn();
        BarcodeActivity buy = openDeal("103");
        assertEquals("Buy Now", text(buy, R.id.btngetitnow));
        assertEquals("", text(buy, R.id.dealPrice)); // same price: no struck-out old price
        tapAndConfirm(buy, "dialog_bynow");
        Intent cart = next(buy);
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("103", cart.getStringExtra("INTENT_DEAL_ID"));

        BarcodeActivity enquire = openDeal("101");
        assertEquals("Enquire", text(enquire, R.id.btngetitnow));
        tapAndConfirm(enquire, "dialog_enquire");
        // The list is taken once and then watched as it fills, so the wait sees the enquiry once
        // it is recorded.
        List<?> enquiries = recorded("dealEnquiries");
        idleUntil(() -> !enquiries.isEmpty());
        // mi comes from the link, di is the deal id, and ci is the profile id stored by logIn.
        assertEquals(Map.of("mi", "2727", "di", "101", "ci", "501"), enquiries.get(0));
    }

    /**
     * A spin deal hands over to SpinPlayActivity and closes; an unknown deal shows a toast and
     * then routes by login state.
     */
    @Test
    public void spinDealOpensPlayScreenAndUnknownDealToastsNoDeal() {
        BarcodeActivity spin = openDeal("104");
        // The deal screen finishes itself after starting the play screen, so waiting for that is
        // enough.
        idleUntil(spin::isFinishing);
        Intent play = next(spin);
        assertEquals(SpinPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("104", play.getStringExtra("dealid"));
        assertEquals("One spin a day.", play.getStringExtra("conditions"));
        assertEquals("http://merchant-services.example/d/images/deal104.png", play.getStringExtra("image"));

        BarcodeActivity none = openDeal("999");
        assertEquals("No Deal Available", ShadowToast.getTextOfLatestToast());
        // Logged out, the unknown deal sends goactivity nodeal; logged in, it goes to
        // HomeActivity.
        assertEquals("nodeal", next(none).getStringExtra("goactivity"));
        logIn();
        BarcodeActivity noneLoggedIn = openDeal("999");
        assertEquals(HomeActivity.class.getName(), next(noneLoggedIn).getComponent().getClassName());
    }

    /**
     * A customer id in the link does not log anyone in: the button still goes to login, and after
     * a real login it shows the same reserve dialog as a link without the id.
     */
    @Test
    public void linkCustomerIdNeitherLogsInNorChangesTheButtonsDialog() throws Exception {
        BarcodeActivity getIt = openDeal("102", "501");
        getIt.findViewById(R.id.btngetitnow).performClick();
        assertEquals(LoginActivity.class.getName(), next(getIt).getComponent().getClassName());
        assertNull(SharedPreferenceUtil.getStringFromSP(app, "profileid"));

        logIn();
        getIt.findViewById(R.id.btngetitnow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(getIt.getSupportFragmentManager().findFragmentByTag("dialog_geitnow"));

        tapAndConfirm(openDeal("101", "501"), "dialog_enquire");
        List<?> enquiries = recorded("dealEnquiries");
        // contains is used rather than get(0), so the check holds wherever the enquiry sits in the
        // list.
        idleUntil(() -> enquiries.contains(Map.of("mi", "2727", "di", "101", "ci", "501")));
        assertTrue(enquiries.contains(Map.of("mi", "2727", "di", "101", "ci", "501")));
    }

    /**
     * After a tap on the pictures and a pause, thirty simulated seconds pass without the pager
     * changing page.
     */
    @Test
    public void slidesStopWhenPausedAfterATapOnThePictures() {
        ActivityController<BarcodeActivity> deal = Robolectric.buildActivity(BarcodeActivity.class,
                link("type=promotion&dealid=102&mi=2727&cid=0")).setup();
        ViewPager pager = deal.get().findViewById(R.id.view_pager);
        idleUntil(() -> pager.getAdapter() != null);
        // A single ACTION_UP at the origin is the tap on the slides.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        deal.pause();
        int[] moves = {0};
        // Added after the pause, so only page moves after the pause are counted.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                moves[0]++;
            }
        });
        // Advances the main looper's clock by 30 seconds, running any timed slide moves that fall
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, moves[0]);
    }

    /**
     * type=basket=1=0 sends a logged-out user to login with goactivity basket and type 1. A
     * customer id of 501 in the link opens the basket directly without storing a profile, and a
     * logged-in user goes straight to the basket.
     */
    @Test
    public void basketLinkOpensLoginThenBasket() {
        Intent login = next(open("type=basket=1=0"));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("basket", login.getStringExtra("goactivity"));
        assertEquals("1", login.getStringExtra("type"));

        Intent withCustomer = next(open("type=basket=0=501"));
        assertEquals(BasketActivity.class.getName(), withCustomer.getComponent().getClassName());
        assertEquals("0", withCustomer.getStringExtra("type"));
        assertNull(SharedPreferenceUtil.getStringFromSP(app, "profileid")); // the link logs nobody in

        logIn();
        Intent basket = next(open("type=basket=1=0"));
        assertEquals(BasketActivity.class.getName(), basket.getComponent().getClassName());
        assertEquals("1", basket.getStringExtra("type"));
    }

    /**
     * A login started from a deal carries goactivity barcode, and a successful login returns to
     * BarcodeActivity, which shows the same deal and its Buy Now flow again.
     */
    @Test
    public void loginFromDealShowsTheDealAgain() {
        BarcodeActivity deal = openDeal("103");
        deal.findViewById(R.id.btngetitnow).performClick();
        Intent toLogin = next(deal);
        assertEquals("barcode", toLogin.getStringExtra("goactivity"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edtMobile)).setText("0400000001");
        ((EditText) login.findViewById(R.id.edtPin)).setText("1234");
        login.findViewById(R.id.btnLogin).performClick();
        // The login screen finishes once the login answer arrives, after starting the deal screen
        // again.
        idleUntil(login::isFinishing);
        Intent back = next(login);
        assertEquals(BarcodeActivity.class.getName(), back.getComponent().getClassName());

        // Built from the intent that login started, so the deal id must have travelled through
        // login and back.
        BarcodeActivity again = Robolectric.buildActivity(BarcodeActivity.class, back).setup().get();
        idleUntil(() -> text(again, R.id.textDealname).length() > 0);
        assertEquals("Rainwater Tank 5000L", text(again, R.id.textDealname));
        tapAndConfirm(again, "dialog_bynow");
        assertEquals("103", next(again).getStringExtra("INTENT_DEAL_ID"));
    }
}
