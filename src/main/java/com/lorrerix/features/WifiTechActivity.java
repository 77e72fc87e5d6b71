/*
 * WiFi Technology screen, with its action bar in the technology section colour.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class WifiTechActivity extends FeatureActivity {
    public WifiTechActivity() {
        super("WiFi Technology", R.color.technology);
    }
}
