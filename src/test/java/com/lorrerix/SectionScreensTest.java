/*
 * Table-driven tests over the six resource sections and their 24 topic screens. A section screen
 * shows its "more" button only after its four topic buttons have been counted, and changes each
 * tapped button to its light drawable. Its picture opens the YouTube player on an embed URL. A
 * topic screen opens the enquiry form with its section's name and colour, may play a video, and
 * closes from both Back and the up arrow. Colours are read by drawing the action bar into a
 * bitmap, which needs the native graphics mode the class turns on.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** The six resource sections and their 24 topic screens, one table-driven test per shape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectionScreensTest {

    /**
     * Built with the default intent; none of these screens needs extras.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * Checks the class of the started activity and returns the intent so callers can read its
     * extras or build the next screen from it.
     */
    private static Intent clickAndGetStarted(Activity screen, View view, Class<?> expected) {
        view.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void eachSectionButtonOpensItsTopicLightsUpAndFourShowMore() {
        // section, picture, video, light drawable, counts repeated taps, topics of bt1-bt4
        Object[][] sections = {
            {ResDesignActivity.class, R.id.resdesignvideo, "GfsTpdF8jqM", R.drawable.res_design_recbuttonlight, false,
                ResDesigntJustFeelActivity.class, ResDesignStarHomeActivity.class,
                ResDesignNaturallyCoolActivity.class, ResDesignTransformerHomeActivity.class},
            {ResEnergyActivity.class, R.id.resenergyvideo, "GWI9rESM0N8", R.drawable.res_energy_recbuttonlight, false,
                ResEnergyEnergyCostsActivity.class, ResEnergyNettZeroActivity.class,
                ResEnergyYourhomeActivity.class, ResEnergyAreyouConfusedActivity.class},
            {ResHealthyHouseActivity.class, R.id.reshealthyhousevideo, "KASYLSLb40U",
                R.drawable.res_healthyhouse_recbuttonlight, true,
                ResHealthyHouseLikeaBreathActivity.class, ResHealthyHouseHealthyHouseActivity.class,
                ResHealthyHouseDoesnothomeActivity.class, ResHealthyHouseDonotbeActivity.class},
            {ResProductsActivity.class, R.id.resproductsvideo, "_zkus66WeoQ", R.drawable.res_products_recbuttonlight, true,
                ResProductsSickofthesameActivity.class, ResProductsSowheredobabiesActivity.class,
                ResProductsLikeagoodMenuActivity.class, ResProductsStopbeinghotunderActivity.class},
            {ResTechnologyActivity.class, R.id.restechvideo, "m42qluLDbpA", R.drawable.res_technology_recbuttonlight, true,
                ResTechTheHomeActivity.class, ResTechSafeasHousesActivity.class,
                ResTechSmartHouseActivity.class, ResTechIOTActivity.class},
            {ResWaterActivity.class, R.id.reswatervideo, "mPHvS5MUxRU", R.drawable.res_water_recbuttonlight, true,
                ResWaterGardeningActivity.class, ResWaterHealthyabundantActivity.class,
                ResWaterThislandscapingActivity.class, ResWaterRaisedVegeActivity.class}};
        // The unchecked cast is safe because column 0 of each row is an activity class.
        for (Object[] s : sections) {
            Activity section = open((Class<? extends Activity>) s[0]);
            View more = section.findViewById(R.id.morebt);
            // Before each of the four taps the more button is still hidden, so it must not appear
            // after only one, two or three distinct buttons.
            for (int i = 0; i < 4; i++) {
                assertEquals(View.GONE, more.getVisibility());
                View button = section.findViewById(new int[]{R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4}[i]);
                clickAndGetStarted(section, button, (Class<?>) s[5 + i]);
                // getCreatedFromResId gives the resource the button's current background was
                // loaded from, so this proves the tap switched it to the section's light drawable.
                assertEquals(s[3], shadowOf(button.getBackground()).getCreatedFromResId());
            }
            assertEquals(View.VISIBLE, more.getVisibility());
            // The player is built from the very intent the picture started, so the video id has to
            // travel through that intent's extras to reach the loaded URL.
            Intent play = clickAndGetStarted(section, section.findViewById((Integer) s[1]), YoutubeActivity.class);
            WebView player = Robolectric.buildActivity(YoutubeActivity.class, play).setup().get()
                    .findViewById(R.id.youtubeweb);
            assertEquals("https://www.youtube.com/embed/" + s[2], shadowOf(player).getLastLoadedUrl());
            // android.R.id.home is the action bar's up arrow, which must finish the section.
            shadowOf(section).clickMenuItem(android.R.id.home);
            assertTrue(section.isFinishing());

            // Design and energy count each button once; the others count every tap.
            Activity again = open((Class<? extends Activity>) s[0]);
            // Four taps on the same button: sections that count every tap reach four and show
            // more, while those that count each button once stay at one and keep it hidden.
            for (int i = 0; i < 4; i++) {
                again.findViewById(R.id.bt1).performClick();
            }
            assertEquals(s[0] + " four taps on one button", (Boolean) s[4] ? View.VISIBLE : View.GONE,
                    again.findViewById(R.id.morebt).getVisibility());
        }
    }

    @Test
    public void eachTopicEnquiresInItsSectionColourPlaysItsVideoAndCloses() {
        // topic, section name sent to EnquiryActivity, picture and its video (if any)
        Object[][] topics = {
            {ResDesigntJustFeelActivity.class, "design", 0, null},
            {ResDesignStarHomeActivity.class, "design", 0, null},
            {ResDesignNaturallyCoolActivity.class, "design", 0, null},
            {ResDesignTransformerHomeActivity.class, "design", R.id.dyv2, "Rjy6jmt8Cp4"},
            {ResEnergyEnergyCostsActivity.class, "energy", R.id.pyv2, "Fp1t5p2_KK8"},
            {ResEnergyNettZeroActivity.class, "energy", R.id.pyv2, "sQ3kuxhnPrM"},
            {ResEnergyYourhomeActivity.class, "energy", R.id.pyv2, "JbdXoYMMSyA"},
            {ResEnergyAreyouConfusedActivity.class, "energy", R.id.pyv2, "vXS1bqqBpfg"},
            {ResHealthyHouseLikeaBreathActivity.class, "healthy", R.id.hyv2, "HV7SPOsaN4k"},
            {ResHealthyHouseHealthyHouseActivity.class, "healthy", R.id.hyv2, "vP5nIaRAoeE"},
            {ResHealthyHouseDoesnothomeActivity.class, "healthy", R.id.hyv2, "5Xe1Xqc1PI8"},
            {ResHealthyHouseDonotbeActivity.class, "healthy", R.id.hyv2, "UBu_Mny588c"},
            {ResProductsSickofthesameActivity.class, "product", R.id.pyv1, "IocbmUsrU_g"},
            {ResProductsSowheredobabiesActivity.class, "product", R.id.pyv3, "BbfUGMAknvw"},
            {ResProductsLikeagoodMenuActivity.class, "product", R.id.pyv2, "Cn3PZDttRXg"},
            {ResProductsStopbeinghotunderActivity.class, "product", R.id.pyv4, "0xXwFRCwLX0"},
            {ResTechTheHomeActivity.class, "tech", 0, null},
            {ResTechSafeasHousesActivity.class, "tech", 0, null},
            {ResTechSmartHouseActivity.class, "tech", R.id.tyv2, "qYm0NuMXjow"},
            {ResTechIOTActivity.class, "tech", 0, null},
            {ResWaterGardeningActivity.class, "water", R.id.wyv2, "QRXKM62enXY"},
            {ResWaterHealthyabundantActivity.class, "water", R.id.wyv2, "ZDQgA3MWTNw"},
            {ResWaterThislandscapingActivity.class, "water", R.id.wyv1, "UcF3lJiHbIY"},
            {ResWaterRaisedVegeActivity.class, "water", R.id.wyv2, "-7r1LDoP2uw"}};
        // HashSet.add is true only the first time a section name appears, so the enquiry screen's
        // colours are checked once per section, six times rather than 24.
        Set<String> coloured = new HashSet<>();
        for (Object[] t : topics) {
            Class<? extends Activity> cls = (Class<? extends Activity>) t[0];
            Activity topic = open(cls);
            // Every topic uses bt4 for its enquiry, and the enquiry is told the section by the
            // name extra.
            Intent enquire = clickAndGetStarted(topic, topic.findViewById(R.id.bt4), EnquiryActivity.class);
            assertEquals(cls.getSimpleName(), t[1], enquire.getStringExtra("name"));
            if (coloured.add((String) t[1])) {
                EnquiryActivity enquiry = Robolectric.buildActivity(EnquiryActivity.class, enquire).setup().get();
                // The topic's own action bar colour stands for the section's colour. The send
                // button's ColorDrawable and the enquiry's action bar must both match it.
                int colour = actionBarColour(topic); // the section's colour
                assertEquals(colour, ((ColorDrawable) enquiry.findViewById(R.id.sendbt).getBackground()).getColor());
                assertEquals(colour, actionBarColour(enquiry));
            }
            // Rows with no video have 0 as their picture id, which is never looked up.
            if (t[3] != null) {
                Intent play = clickAndGetStarted(topic, topic.findViewById((Integer) t[2]), YoutubeActivity.class);
                // The player reads the video id from the name extra, the same key the enquiry uses
                // for its section.
                assertEquals(t[3], play.getStringExtra("name"));
            }

            ArrayList<View> back = new ArrayList<>();
            // The Back view is found by its text rather than an id. TextView matches a
            // case-insensitive substring, so the first view in tree order whose text contains
            // "back" is clicked.
            topic.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_TEXT);
            back.get(0).performClick();
            assertTrue(cls.getSimpleName(), topic.isFinishing());
            // The first instance is already finishing, so a fresh one is opened to test the up
            // arrow on its own.
            Activity up = open(cls);
            shadowOf(up).clickMenuItem(android.R.id.home);
            assertTrue(up.isFinishing());
        }
    }

    /** The colour the action bar is drawn in. */
    private static int actionBarColour(Activity screen) {
        // The AppCompat action bar container, which must already be laid out. createBitmap throws
        // if the width or height is zero.
        View bar = screen.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        Bitmap picture = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(picture));
        // One pixel in from the corner is taken as the bar's background colour, on the assumption
        // that no title or icon covers it.
        return picture.getPixel(1, 1);
    }
}
