/*
 * Base for tests that reach the network. Once per class it starts StubServer in this JVM and sets
 * the standard http.proxyHost and http.proxyPort properties, so plain-http requests from the app
 * go to it whatever host they name. Tests then pump the main looper with idleUntil until their
 * condition holds. They can read what the server has recorded through recorded, and can check
 * loaded pictures with fetched.
 */
package com.lorrerix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.lorrerix.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the stub server in this JVM and points the JVM's http proxy settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * One server per test class, shared by all its tests, so any state it records carries over
     * from one test to the next.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // These properties apply to plain http only; https requests would not go through the
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // The proxy properties are cleared first, so no later request in this JVM goes to a
        // stopped server.
        server.stop();
    }

    /**
     * Runs the main looper, where AsyncTask, Volley and Picasso answer, until done holds. The clock
     * moves on too: Picasso hands its pictures over after a short batch delay.
     */
    protected static void idleUntil(BooleanSupplier done) {
        // At most 100 rounds, each moving the looper clock 50 ms and sleeping 50 ms of real time,
        // so about five seconds of both. It does not fail when the condition never holds, so
        // callers must assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // idleFor moves only the main looper's clock. The real sleep gives network and
                // background threads time to post their results.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stub server keeps under the field's name: the tests read what it received. */
    @SuppressWarnings("unchecked")
    protected static <T> T recorded(String field) throws ReflectiveOperationException {
        // The name must match a field declared on StubServer itself, or NoSuchFieldException is
        // thrown. The object returned is the server's own, so changing it changes what the server
        // serves.
        Field f = StubServer.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(server);
    }

    /** True once Picasso has set the server's picture. */
    protected static boolean fetched(ImageView v) {
        // Matched by the class's simple name rather than its type, so any other drawable, or none,
        // counts as not yet fetched.
        return v.getDrawable() != null && v.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }
}
