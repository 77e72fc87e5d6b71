/*
 * General Features screen, using the action bar background colour resource.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class FeaturesActivity extends FeatureActivity {
    public FeaturesActivity() {
        super("Features", R.color.actionbar_bg);
    }
}
