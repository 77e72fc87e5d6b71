/*
 * Launch screen that puts a MenuFragment into R.id.container on a fresh start and passes
 * permission results on to whatever fragment sits in that container, so that fragment's own
 * handler sees the answer.
 */
package com.lorrerix;

import android.os.Bundle;
import android.support.v4.app.Fragment;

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

    /** MenuFragment asks for location through this activity, so the answer is handed on to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Looks the fragment up by container id instead of keeping a reference, so it also finds
        // the instance the fragment manager restored after recreation; it is null if nothing was
        // added yet.
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.container);
        if (menu != null) {
            menu.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
