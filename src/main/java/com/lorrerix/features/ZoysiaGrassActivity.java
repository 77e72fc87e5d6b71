/*
 * Zoysia Grass screen, with its action bar shown in the water colour.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class ZoysiaGrassActivity extends FeatureActivity {
    public ZoysiaGrassActivity() {
        super("Zoysia Grass", R.color.water);
    }
}
