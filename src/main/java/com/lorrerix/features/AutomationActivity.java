/*
 * Automation feature screen, with the technology colour in its action bar.
 */
package com.lorrerix.features;

import com.lorrerix.R;

public class AutomationActivity extends FeatureActivity {
    public AutomationActivity() {
        super("Automation", R.color.technology);
    }
}
