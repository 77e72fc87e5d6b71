/*
 * Checks navigation between the feature screens with the plain Robolectric runner, without the
 * shared test base. The map screen loads a page in a WebView, and each marker is simulated by
 * calling its WebViewClient's onPageFinished with a source query value, which must start the
 * matching screen. The hub screens each have four buttons. Each tap opens a screen and lightens
 * that button, and a "more" button appears only after all four have been tapped. assertOpened
 * takes the next started activity from the shadow, so every expected start has to be checked in
 * order.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrerix.features.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeaturesNavigationTest {

    private static final String MAP = "https://features.example/mappoint.html";

    /**
     * getNextStartedActivity removes the intent it returns, and if nothing was started it returns
     * null and the component lookup throws.
     */
    private static void assertOpened(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void featureMapMarkerOpensItsScreenAndUpOrBackGoHome() {
        // Each row pairs a value for the source parameter with the screen it must open, and
        // several values lead to the same screen.
        Object[][] markers = {
                {"kitchenorange", FeaturesActivity.class}, {"livingorange", FeaturesActivity.class},
                {"kitchenpink", HealthFeaturesActivity.class}, {"wirpink", HealthFeaturesActivity.class},
                {"kitchengreen", DesignActivity.class}, {"wirgreen", DesignActivity.class},
                {"masterbedyellow", EnergyFeaturesActivity.class}, {"entryyellow", EnergyFeaturesActivity.class},
                {"technology", TechnologyFeatureshomeActivity.class},
                {"water", WaterFeatureshomeActivity.class}};
        LocationActivity map = Robolectric.buildActivity(LocationActivity.class).setup().get();
        WebView web = map.findViewById(R.id.featureweb);
        assertEquals(MAP, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A page load without a source parameter must start nothing.
        client.onPageFinished(web, MAP);
        assertNull(shadowOf(map).getNextStartedActivity());
        for (Object[] row : markers) {
            client.onPageFinished(web, MAP + "?source=" + row[0]);
            assertOpened(map, (Class<?>) row[1]);
        }

        // Both Up and Back lead home and finish the map.
        shadowOf(map).clickMenuItem(android.R.id.home);
        assertOpened(map, HomeActivity.class);
        assertTrue(map.isFinishing());
        LocationActivity again = Robolectric.buildActivity(LocationActivity.class).setup().get();
        again.onBackPressed();
        assertOpened(again, HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void hubButtonsOpenTheirScreensLightenAndShowMoreAfterFourTaps() {
        // Each row holds the hub class, the lightened background drawable, and the four screens in
        // button order.
        Object[][] hubs = {
                {TechnologyFeatureshomeActivity.class, R.drawable.res_technology_recbuttonlight,
                        new Class<?>[]{WifiTechActivity.class, SmartplugsActivity.class,
                                BonesecurityActivity.class, AutomationActivity.class}},
                {WaterFeatureshomeActivity.class, R.drawable.res_water_recbuttonlight,
                        new Class<?>[]{JoshByrneDesignedGardenActivity.class, ZoysiaGrassActivity.class,
                                PPSHunterirrigationControllerActivity.class, WickingGardenswaterActivity.class}}};
        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4};
        for (Object[] hub : hubs) {
            @SuppressWarnings("unchecked")
            Activity home = Robolectric.buildActivity((Class<Activity>) hub[0]).setup().get();
            Class<?>[] screens = (Class<?>[]) hub[2];
            View more = home.findViewById(R.id.morebt);
            for (int i = 0; i < 4; i++) {
                // The more button is checked before each tap, so it must stay hidden until the
                // fourth tap.
                assertEquals(View.GONE, more.getVisibility());
                View button = home.findViewById(buttons[i]);
                assertTrue(button.performClick());
                assertOpened(home, screens[i]);
                // After its tap, each button's background must be created from the hub's lightened
                // drawable.
                assertEquals((int) hub[1], shadowOf(button.getBackground()).getCreatedFromResId());
            }
            assertEquals(View.VISIBLE, more.getVisibility());

            shadowOf(home).clickMenuItem(android.R.id.home);
            // Up on a hub returns to the map screen, not home.
            assertOpened(home, LocationActivity.class);
        }
    }

    @Test
    public void featurePicturesOpenDesignAndTheWaterHub() {
        Activity wir = Robolectric.buildActivity(WIRActivity.class).setup().get();
        wir.findViewById(R.id.wirbt).performClick();
        assertOpened(wir, DesignActivity.class);
        Activity water = Robolectric.buildActivity(WaterFeaturesActivity.class).setup().get();
        water.findViewById(R.id.techbt).performClick();
        assertOpened(water, WaterFeatureshomeActivity.class);
    }
}
