package com.lorrerix;

import android.os.Bundle;

import com.lorrerix.fragments.MenuFragment;

/**
 * Launcher screen. It only hosts MenuFragment, which holds the home menu.
 */
public class HomeActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MenuFragment()).commit();
        }
    }
}
