/*
 * Energy Features screen, with its action bar coloured by the energy colour resource.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class EnergyFeaturesActivity extends FeatureActivity {
    public EnergyFeaturesActivity() {
        super("Energy Features", R.color.energy);
    }
}
