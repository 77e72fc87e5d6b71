/*
 * Irrigation Controller screen, shown with the water section colour in its action bar.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class PPSHunterirrigationControllerActivity extends FeatureActivity {
    public PPSHunterirrigationControllerActivity() {
        super("Irrigation Controller", R.color.water);
    }
}
