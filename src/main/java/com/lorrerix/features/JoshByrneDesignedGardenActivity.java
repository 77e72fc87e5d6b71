/*
 * Designed Garden screen, with its action bar in the water section colour.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class JoshByrneDesignedGardenActivity extends FeatureActivity {
    public JoshByrneDesignedGardenActivity() {
        super("Designed Garden", R.color.water);
    }
}
