/*
 * Drives the cart and basket screens through Robolectric and checks what they show once their
 * background loads have finished. Reservations are made directly through Jsonparse before a basket
 * opens, so the basket reflects state that each test creates itself. openCart and openBasket both
 * log customer 501 in through DealsTest.logIn before building the screen. The logged-out test
 * skips them on purpose so that it reaches the login redirect. Every read of a label or list goes
 * through idleUntil because the views fill only after asynchronous work posts back.
 */
package com.lorrerix;

import static com.lorrerix.DealsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.menuacts.CartActivity;
import com.lorrerix.parser.Jsonparse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Placing an order from the cart; the customer's basket of reservations. */
public class BasketTest extends ServerTestBase {

    @Test
    public void cartShowsTheDealAndPlacesTheOrder() {
        View cart = openCart("103");
        // The deal name starts empty and is filled by the load, so reading it straight after setup
        // would see an empty string.
        idleUntil(() -> text(cart, R.id.textDealname).length() > 0);
        assertEquals("Rainwater Tank 5000L 1200.00", text(cart, R.id.textDealname) + " " + text(cart, R.id.sellingDealPrice));
        // Placing the order starts a second request, and its outcome label is polled the same way.
        cart.findViewById(R.id.btnplaceorder).performClick();
        idleUntil(() -> text(cart, R.id.orderresult).length() > 0);
        // The order number is 1 because no earlier order is placed in this test.
        assertEquals("Order 1 placed: Rainwater Tank 5000L for $1200.00", text(cart, R.id.orderresult));

        // An unknown deal id produces a toast instead of a filled cart, so the returned view is
        // ignored.
        openCart("999");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Deal Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void basketListsTheReservationsOfThisOrOtherMerchantsAndDialog500WhenNone() throws Exception {
        // Both reservations belong to customer 501, the same id that logIn stores, so the basket
        // opened next lists exactly these two rows.
        reserve("101");
        reserve("103");
        // A null type gives this merchant's reservations; type "1" below gives those of other
        // merchants.
        ListView mine = openBasket(null).findViewById(R.id.basketlist);
        idleUntil(() -> mine.getChildCount() > 0);
        assertEquals(2, mine.getChildCount());
        assertEquals("Garden Design Consultation Lorrerix Homes 150.00", text(mine.getChildAt(0), R.id.textDealname)
                + " " + text(mine.getChildAt(0), R.id.businessnameText) + " " + text(mine.getChildAt(0), R.id.dealPrice));
        assertEquals("Rainwater Tank 5000L", text(mine.getChildAt(1), R.id.textDealname));
        // Deal 103 has only a selling price, so the row hides the second price label.
        assertEquals(View.GONE, mine.getChildAt(1).findViewById(R.id.dealPrice).getVisibility());

        // No other merchant's deal has been reserved yet, so type "1" shows the no-deals dialog
        // instead of a list.
        BasketActivity none = openBasket("1");
        idleUntil(() -> none.getSupportFragmentManager().findFragmentByTag("dialog_nodeals") != null);
        assertNotNull(none.getSupportFragmentManager().findFragmentByTag("dialog_nodeals"));

        // Deal 106 is another merchant's deal, so it appears only under type "1".
        reserve("106");
        ListView others = openBasket("1").findViewById(R.id.basketlist);
        idleUntil(() -> others.getChildCount() > 0);
        assertEquals(1, others.getChildCount());
        assertEquals("Ceiling Insulation Voucher Partner Insulation Co", text(others.getChildAt(0), R.id.textDealname)
                + " " + text(others.getChildAt(0), R.id.businessnameText));
    }

    @Test
    public void loggedOutBasketAsksForLoginAndComesBackToTheSameBasket() {
        // Without logIn, setup ends the basket at once and starts login instead.
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class, new Intent().putExtra("type", "1")).setup().get();
        assertTrue(basket.isFinishing());
        Intent toLogin = shadowOf(basket).getNextStartedActivity();
        // The "basket" marker tells login which screen to reopen afterwards.
        assertEquals("basket", toLogin.getStringExtra("goactivity"));

        // Login is built from the very intent the basket sent, so the type extra travels with it
        // and comes back unchanged.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edtMobile)).setText("0400000001");
        ((EditText) login.findViewById(R.id.edtPin)).setText("1234");
        login.findViewById(R.id.btnLogin).performClick();
        // Login finishes only after its asynchronous check succeeds.
        idleUntil(login::isFinishing);
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(BasketActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("type"));
    }

    /**
     * Logs in first, then returns the decor view so the caller can look up any view of the cart.
     */
    private static View openCart(String dealId) {
        DealsTest.logIn();
        return Robolectric.buildActivity(CartActivity.class, new Intent().putExtra("INTENT_DEAL_ID", dealId))
                .setup().get().getWindow().getDecorView();
    }

    private static BasketActivity openBasket(String type) {
        DealsTest.logIn();
        return Robolectric.buildActivity(BasketActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Customer 501 reserves a deal elsewhere (another screen, or another merchant's app). */
    private static void reserve(String dealId) throws Exception {
        // The response is closed straight away because only the side effect on the server matters;
        // ci must match the logged-in profile id for the basket to show it.
        new Jsonparse().getResponse("http://merchant-services.example/d/appservices/appreservedeal.aspx?ci=501&di="
                + dealId + "&attr=&mi=2727").close();
    }
}
