/*
 * Robolectric tests of the home screen. On launch it asks for both location permissions, and its
 * answers to grant, deny and rationale cases are checked through toasts and dialogs. Each home
 * button and each resources-menu button must start its own activity. Every check clicks a view and
 * then reads the intent the screen started from its Robolectric shadow, so the tests never reach
 * the real system.
 */
package com.lorrerix;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.menuacts.HotbuyzActivity;
import com.lorrerix.menuacts.HotbuyzActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {
    /**
     * Fine then coarse, the order the home screen is expected to request them in;
     * assertArrayEquals compares order as well as contents.
     */
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

    /**
     * Starts HomeActivity the way a launcher would, with a MAIN plus LAUNCHER intent. setup() runs
     * the screen through create, start and resume, so any permission request made at startup has
     * already been recorded when this returns.
     */
    private static HomeActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each click's intent is
     * read once. A click that starts nothing gives null, which the callers turn into a
     * NullPointerException at getComponent.
     */
    private static Intent clickAndGetStarted(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launchAsksForLocationAndEachHomeButtonOpensItsScreen() {
        HomeActivity home = launch();
        // A fresh Robolectric application has granted nothing, so launching must request both
        // permissions.
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(LOCATION, asked.requestedPermissions);

        Object[][] buttons = {{R.id.offersBtn, HotbuyzActivity.class},
                {R.id.resourceBtn, MyOurMenuSubActivity.class}, {R.id.productasBtn, LocationActivity.class},
                {R.id.partnersBtn, HotbuyzActivity1.class}, {R.id.renovationbt, RenovationActivity.class},
                {R.id.locationbtn, MyWebViewActivity.class}, {R.id.basketBtn, BasketActivity.class}};
        Intent contact = null;
        for (Object[] b : buttons) {
            Intent started = clickAndGetStarted(home, (Integer) b[0]);
            assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
            // Keeps the intent from the location button so its extras can be checked once the loop
            // has finished; every other row leaves it unchanged.
            contact = b[0].equals(R.id.locationbtn) ? started : contact;
        }
        assertEquals(21, contact.getIntExtra("INTENT_SELECTION_TYPE", 0));
        assertEquals("http://portal.vendor.example/contact-us/", contact.getStringExtra("INTENT_WEBVIEW_LINK"));
    }

    @Test
    public void locationAnswersAreToldAndADenialExplainedThenAskedAgain() {
        // With both permissions already granted, launch must not request anything, so the last
        // request is null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
        // Both permissions are denied again so that the second launch requests them and the
        // results below have a live screen to go to.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);

        HomeActivity home = launch();
        home.onRequestPermissionsResult(200, LOCATION, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        // One denied entry out of two is enough for the denial toast.
        home.onRequestPermissionsResult(200, LOCATION, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot login.", ShadowToast.getTextOfLatestToast());
        // Rationale is off by default, so a plain denial shows only the toast and no explaining
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Rationale is turned on for fine location only, and that is enough for a full denial to
        // bring up the explaining AlertDialog.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(
                ACCESS_FINE_LOCATION, true);
        home.onRequestPermissionsResult(200, LOCATION, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button must request the same permissions again.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(LOCATION, again.requestedPermissions);
        // Masking keeps the low 16 bits, so the check still holds if the request is routed through
        // a path that adds bits above them.
        assertEquals(200, again.requestCode & 0xffff);
    }

    @Test
    public void resourcesMenuOpensTheSixSections() {
        // Built with the default intent, since this menu needs no extras to show its six buttons.
        MyOurMenuSubActivity menu = Robolectric.buildActivity(MyOurMenuSubActivity.class).setup().get();
        Object[][] buttons = {{R.id.designbtn, ResDesignActivity.class},
                {R.id.energyBtn, ResEnergyActivity.class}, {R.id.healthBtn, ResHealthyHouseActivity.class},
                {R.id.productsBtn, ResProductsActivity.class}, {R.id.technologyBtn, ResTechnologyActivity.class},
                {R.id.waterBtn, ResWaterActivity.class}};
        for (Object[] b : buttons) {
            Intent started = clickAndGetStarted(menu, (Integer) b[0]);
            assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
        }
    }
}
