/*
 * Healthy House Features screen, coloured with the healthhouse colour resource.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class HealthFeaturesActivity extends FeatureActivity {
    public HealthFeaturesActivity() {
        super("Healthy House Features", R.color.healthhouse);
    }
}
