/*
 * Design feature screen, with the design section colour in its action bar.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class DesignActivity extends FeatureActivity {
    public DesignActivity() {
        super("Design", R.color.design);
    }
}
