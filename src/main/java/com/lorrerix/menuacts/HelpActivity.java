/*
 * Static help screen: it inflates activity_help, sets the title, and closes when the action bar's
 * up item is pressed. It holds no state and makes no network calls.
 */
package com.lorrerix.menuacts;

import android.os.Bundle;
import android.view.MenuItem;

import com.lorrerix.BaseActionBarActivity;
import com.lorrerix.R;

/**
 * Shows the app's help text.
 */
public class HelpActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setTitle(R.string.help_screen_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes this screen and returns to whichever screen opened it, such as the
                // offers grid's help link.
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
