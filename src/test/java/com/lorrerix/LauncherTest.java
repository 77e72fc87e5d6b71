/*
 * Checks the manifest and the first screen together. Exactly one activity in the package must
 * answer the launcher intent, and it must open with seven visible home buttons, each with a
 * non-empty text label.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherIntentOpensHomeMenuWithSevenLabelledButtons() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.lorrerix");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The package manager answers from the merged manifest, so this fails if no activity, or
        // more than one, carries the launcher filter.
        List<ResolveInfo> found = pm.queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        // The class comes from the manifest by name rather than being written into the test. The
        // cast below fails if it does not extend BaseActionBarActivity.
        Class<?> launcher = Class.forName(found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        BaseActionBarActivity home = Robolectric.buildActivity(
                (Class<BaseActionBarActivity>) launcher, launch).setup().get();

        int[] buttons = {R.id.offersBtn, R.id.resourceBtn, R.id.productasBtn, R.id.partnersBtn,
                R.id.renovationbt, R.id.locationbtn, R.id.basketBtn};
        for (int id : buttons) {
            View button = home.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // The layout is assumed to place each button in its own FrameLayout, with the label as
            // the second child at index 1; any other structure fails the casts.
            FrameLayout tile = (FrameLayout) button.getParent();
            TextView label = (TextView) tile.getChildAt(1);
            assertTrue(label.getText().length() > 0);
        }
    }
}
