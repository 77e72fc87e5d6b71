/*
 * The host part of stubs/start: opens the activity the manifest marks MAIN/LAUNCHER under
 * Robolectric, with the JVM proxy settings pointing at the stub server on port -Dstub.port, and
 * writes what the screen shows (action-bar title, texts of the visible TextViews and Buttons) to
 * -Dstub.out (or standard output). Not a test: surefire's default includes skip this class name;
 * stubs/start runs it with -Dtest=com.lorrerix.stub.Start.
 */
package com.lorrerix.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void showLauncherScreen() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("stub.port", "8089"));
        String file = System.getProperty("stub.out");
        PrintStream out = file == null ? System.out : new PrintStream(new FileOutputStream(file), true, "UTF-8");

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        for (int i = 0; i < 20; i++) { // let network answers arrive and show
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        out.println("Screen: " + cls.getSimpleName());
        CharSequence title = activity instanceof AppCompatActivity a && a.getSupportActionBar() != null
                ? a.getSupportActionBar().getTitle() : activity.getTitle();
        out.println("Title: " + title);
        print(activity.findViewById(android.R.id.content), out);
        if (out != System.out) out.close();
    }

    private static void print(View v, PrintStream out) {
        if (!v.isShown()) return;
        if (v instanceof TextView t && t.getText().length() > 0) {
            out.println((t instanceof Button ? "Button: " : "Text: ") + t.getText());
        }
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), out);
        }
    }
}
