/*
 * Smart Plugs screen, with the technology section colour in its action bar.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class SmartplugsActivity extends FeatureActivity {
    public SmartplugsActivity() {
        super("Smart Plugs", R.color.technology);
    }
}
