/*
 * Wicking Gardens screen, using the water section colour for its action bar.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class WickingGardenswaterActivity extends FeatureActivity {
    public WickingGardenswaterActivity() {
        super("Wicking Gardens", R.color.water);
    }
}
