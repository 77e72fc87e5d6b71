/*
 * Security feature screen, titled "Security", using the technology section colour.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class BonesecurityActivity extends FeatureActivity {
    public BonesecurityActivity() {
        super("Security", R.color.technology);
    }
}
