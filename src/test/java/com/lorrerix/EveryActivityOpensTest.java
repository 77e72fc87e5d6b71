/*
 * Opens every activity that the manifest declares, one after another, and fails for any that is
 * destroyed once its start-up work has run. The manifest list comes from the package manager. Each
 * class is built with intentFor, a single intent that carries every extra the screens read, so no
 * screen fails merely for lack of input. The barcode screen also gets a view action and a data
 * URI.
 */
package com.lorrerix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.lorrerix.model.BusinessDealsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class EveryActivityOpensTest extends ServerTestBase {

    @Test
    public void everyManifestActivityOpensWithTheExtrasItReads() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lorrerix", PackageManager.GET_ACTIVITIES).activities;
        // Guards against the lookup returning a short or partial list, which would let the loop
        // pass while opening almost nothing.
        assertTrue(activities.length > 60);
        for (ActivityInfo info : activities) {
            // asSubclass throws if a manifest entry is not an Activity, which fails the test
            // early.
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
            // Three rounds of idling with short sleeps let background work post its results and
            // lets the main looper process them, so a crash or teardown during loading shows up.
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The class name is the failure message, so a failure points straight at the screen
            // that broke.
            assertFalse(info.name, activity.isDestroyed());
        }
    }

    private static Intent intentFor(Class<? extends Activity> cls) {
        // Screens ignore extras they do not read, so one shared intent serves every class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        BusinessDealsModel deal = new BusinessDealsModel();
        deal.dealId = "101";
        deal.dealName = "Garden Design Consultation";
        deal.sellingDealPrice = "10";
        deal.dealPrice = "12";
        deal.dealImage = "http://deals.example/d/images/101.png";
        deal.merchantImg = "http://deals.example/d/images/m2727.png";
        ArrayList<BusinessDealsModel> deals = new ArrayList<>();
        deals.add(deal);
        // A one-element deal list with position 0 lets screens that index into the list find an
        // entry.
        intent.putExtra("Businessdealsdata", deals).putExtra("Businessdealsposition", 0)
                .putExtra("MerchantAddress", "1 Main St").putExtra("MerchantId", "11")
                .putExtra("image", "http://deals.example/d/images/104.png").putExtra("description", "Spin")
                .putExtra("conditions", "One a day").putExtra("dealid", "104")
                .putExtra("name", "design").putExtra("INTENT_WEBVIEW_LINK", "http://portal.vendor.example/")
                .putExtra("INTENT_DEAL_ID", "103").putExtra("type", "0");
        // The barcode screen reads its deal from the data URI rather than from extras.
        if (cls == BarcodeActivity.class) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(
                    "http://deals.example/d/qr.aspx?type=promotion&dealid=101&mi=2727&cid=0"));
        }
        return intent;
    }
}
