/*
 * Exercises the offers and partners grids, the View Deal details screen and the reservation
 * dialogs, always waiting with idleUntil for asynchronous loads to land before reading views.
 * openDetails chains the flow: log in, open the offers grid, tap View Deal on a row, and build the
 * details screen from the intent that tap started. The reservation dialog is always found under
 * the fragment tag "dialog_geitnow", and clickOk idles the main looper before and after pressing
 * OK so that both the dialog and the work its button posts have run. logIn and text are
 * package-visible because the basket tests reuse them.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorrerix.asynctask.GetBusinessDealsAsyncTask1;
import com.lorrerix.interfaces.GetBusinessDealsInterface;
import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.menuacts.GetHotbuyzDealsDetailsActivity;
import com.lorrerix.menuacts.HotbuyzActivity;
import com.lorrerix.menuacts.HotbuyzActivity1;
import com.lorrerix.model.BusinessDealsModel;
import com.lorrerix.model.GlobalClass;
import com.lorrerix.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Offers and partners grids, View Deal, and reserving a deal from its details. */
public class DealsTest extends ServerTestBase {

    @Test
    public void offersAndPartnersGridsShowTheMerchantsDeals() {
        // Both screens must show the same five deals, so the same checks run for each class and
        // only the action bar title differs.
        for (Class<? extends HotbuyzActivity> type : new Class[] {HotbuyzActivity.class, HotbuyzActivity1.class}) {
            HotbuyzActivity screen = Robolectric.buildActivity(type).setup().get();
            GridView gv = loadedGrid(screen);
            assertEquals(type == HotbuyzActivity.class ? "Offers" : "Partners", screen.getSupportActionBar().getTitle());
            assertEquals(5, gv.getAdapter().getCount());
            // Row 1 carries both a selling price and an original price, while row 2 carries only
            // one.
            View solar = gv.getChildAt(1), tank = gv.getChildAt(2);
            assertEquals("Solar Panel Package 3990.00 4500.00", text(solar, R.id.textDealname) + " "
                    + text(solar, R.id.sellingDealPrice) + " " + text(solar, R.id.dealPrice));
            TextView was = solar.findViewById(R.id.dealPrice);
            // A non-zero result of the mask means the original price is drawn struck through.
            assertNotEquals(0, was.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
            assertEquals("Rainwater Tank 5000L", text(tank, R.id.textDealname));
            assertEquals(View.GONE, tank.findViewById(R.id.dealPrice).getVisibility()); // one price
        }
    }

    @Test
    public void loggedOutCustomerIsSentToLoginByViewDealAndGetItNow() {
        HotbuyzActivity grid = Robolectric.buildActivity(HotbuyzActivity.class).setup().get();
        // No logIn runs first in this test, so View Deal sends a logged-out customer to login.
        loadedGrid(grid).getChildAt(0).findViewById(R.id.btnViewdeal).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());

        // openDetails has to log in to reach the details screen, so the flag is cleared afterwards
        // to test Get It Now while logged out.
        GetHotbuyzDealsDetailsActivity details = openDetails(1);
        SharedPreferenceUtil.saveBooleanInSP(details, "isloggedin", false);
        details.findViewById(R.id.btngetitnow).performClick();
        Intent login = shadowOf(details).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The "barcode" marker and the deal id 102 kept on the application object let the flow
        // resume on this deal after login, and row 1 is deal 102.
        assertEquals("barcode", login.getStringExtra("goactivity"));
        assertEquals("102", ((GlobalClass) RuntimeEnvironment.getApplication()).getQrdealid());
    }

    @Test
    public void viewDealShowsTheDealAndASecondReservationOffersTheBasket() {
        GetHotbuyzDealsDetailsActivity details = openDetails(1);
        View screen = details.getWindow().getDecorView();
        assertEquals("Solar Panel Package", text(screen, R.id.textDealname));
        assertEquals("6.6 kW panels with inverter, installed.", text(screen, R.id.txtdescription));
        assertEquals("3990.00 4500.00", text(screen, R.id.sellingDealPrice) + " " + text(screen, R.id.dealPrice));
        assertEquals("Lorrerix Homes", text(screen, R.id.businessnameText));

        // The first tap only opens a confirmation dialog titled with the deal name, and the
        // reservation is sent when OK is pressed.
        details.findViewById(R.id.btngetitnow).performClick();
        assertEquals("Solar Panel Package", clickOk(details));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Deal reserved: Solar Panel Package", ShadowToast.getTextOfLatestToast());

        // A second reservation of the same deal is refused, so after OK a new dialog appears under
        // the same tag with the refusal as its title.
        details.findViewById(R.id.btngetitnow).performClick();
        clickOk(details);
        idleUntil(() -> details.getSupportFragmentManager().findFragmentByTag("dialog_geitnow") != null);
        assertEquals("Deal already exist", clickOk(details));
        // Pressing OK on the refusal dialog opens the basket.
        assertEquals(BasketActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partnersTaskFetchesTheDealsOfTheMerchantItIsGiven() {
        List<List<BusinessDealsModel>> got = new ArrayList<>();
        // The partners task is constructed with merchant id 3131 and needs no real screen, so an
        // unstarted plain Activity is enough for it.
        GetBusinessDealsAsyncTask1 task = new GetBusinessDealsAsyncTask1(Robolectric.buildActivity(Activity.class).get(), 0, "3131");
        task.delegate = new GetBusinessDealsInterface() {
            @Override
            public void onGetBusinessDealsPreexecute() {
            }

            @Override
            public void onGetBusinessDealsProcessFinish(List<BusinessDealsModel> list, String errorMessage) {
                // Only the list is collected and the error message is ignored, so the wait below
                // ends on the first callback whatever it carries.
                got.add(list);
            }
        };
        task.execute();
        idleUntil(() -> !got.isEmpty());
        assertEquals(1, got.get(0).size());
        // Merchant 3131 has exactly one deal, which is 106, the same deal the basket test reserves
        // as another merchant's.
        assertEquals("106 Ceiling Insulation Voucher", got.get(0).get(0).dealId + " " + got.get(0).get(0).dealName);
    }

    /** Logs in, opens the offers grid and taps View Deal on the given row. */
    private static GetHotbuyzDealsDetailsActivity openDetails(int row) {
        logIn();
        HotbuyzActivity grid = Robolectric.buildActivity(HotbuyzActivity.class).setup().get();
        // The next-started intent carries the chosen row's deal, and the details screen is built
        // from that intent.
        loadedGrid(grid).getChildAt(row).findViewById(R.id.btnViewdeal).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(GetHotbuyzDealsDetailsActivity.class, next).setup().get();
    }

    /** Customer 501 logged in. */
    static void logIn() {
        // Both keys must be set, because the flag alone marks the customer logged in while the
        // reservation and basket requests read the profile id.
        SharedPreferenceUtil.saveBooleanInSP(RuntimeEnvironment.getApplication(), "isloggedin", true);
        SharedPreferenceUtil.saveStringInSP(RuntimeEnvironment.getApplication(), "profileid", "501");
    }

    private static GridView loadedGrid(AppCompatActivity screen) {
        GridView gv = screen.findViewById(R.id.gv);
        // Grid children exist only after the adapter is filled and laid out, so a non-zero child
        // count means the deals have loaded.
        idleUntil(() -> gv.getChildCount() > 0);
        return gv;
    }

    static String text(View root, int id) {
        // The view must be a TextView, otherwise the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks OK on the reservation dialog; returns its title. */
    private static String clickOk(AppCompatActivity screen) {
        // Idling first attaches the dialog fragment shown by the preceding click, otherwise the
        // tag lookup would return null.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("dialog_geitnow")).getDialog();
        String title = ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted before the caller reads toasts or the next
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }
}
