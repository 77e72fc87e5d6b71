/*
 * Login, registration, forgotten PIN and PIN reset, driven through the real screens against the
 * stub server that ServerTestBase starts. Each test fills EditTexts, clicks a button and waits
 * until the progress dialog has been shown and hidden, which marks the server's answer as handled.
 * Results are then read from toasts, the next started intent, whether the screen is finishing, and
 * the shared preferences written on success. The server is started once for the class, so changes
 * made by one test, such as a registered number or a changed PIN, remain for the tests that run
 * after it.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTestBase {
    /**
     * The application context, whose shared preferences are the ones the screens write and the
     * assertions read.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * While no dialog has appeared yet the result is false, so a wait keeps going until the
     * progress dialog has both appeared and been closed. If no dialog ever appears, the wait runs
     * out its full round limit.
     */
    private static boolean progressClosed() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && !d.isShowing();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fills in the mobile and PIN fields, taps login and waits for the request to finish, then
     * returns the screen so callers can check where it went.
     */
    private LoginActivity login(Intent intent, String mobile, String pin) {
        LoginActivity a = open(LoginActivity.class, intent);
        type(a, R.id.edtMobile, mobile);
        type(a, R.id.edtPin, pin);
        a.findViewById(R.id.btnLogin).performClick();
        idleUntil(LoginTest::progressClosed);
        return a;
    }

    private Intent loginIntent() {
        return new Intent(ctx, LoginActivity.class);
    }

    @Test
    public void loginRefusesMissingMobileMissingPinAndShortPin() {
        LoginActivity a = open(LoginActivity.class, loginIntent());
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals(ctx.getString(R.string.pleaseEnterMobileNumber), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edtMobile, "0400000001");
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals(ctx.getString(R.string.pleaseEnterPin), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edtPin, "123");
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals(ctx.getString(R.string.enterpindigits), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPinToastsUnsuccessfulAndClosesProgress() {
        // 9999 is a PIN the server refuses for this number, so the screen stays open, starts
        // nothing and leaves the logged-in flag false.
        LoginActivity a = login(loginIntent(), "0400000001", "9999");
        assertEquals(ctx.getString(R.string.loginunsuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(progressClosed());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(SharedPreferenceUtil.getBooleanFromSP(ctx, "isloggedin", false));
    }

    @Test
    public void rightPinSavesTheCustomerAndOpensHome() {
        // 1234 is accepted for this number. The ids asserted below are the values from the
        // server's answer that the screen saved in preferences.
        LoginActivity a = login(loginIntent(), "0400000001", "1234");
        assertTrue(SharedPreferenceUtil.getBooleanFromSP(ctx, "isloggedin", false));
        assertEquals("501", SharedPreferenceUtil.getStringFromSP(ctx, "profileid"));
        assertEquals("1", SharedPreferenceUtil.getStringFromSP(ctx, "uid"));
        assertEquals("2727", SharedPreferenceUtil.getStringFromSP(ctx, "mid"));
        assertNull(SharedPreferenceUtil.getStringFromSP(ctx, "pinval")); // the PIN is not kept
        assertEquals(HomeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void afterLoginGoesWhereGoactivitySays() {
        // Both values lead to BarcodeActivity. The failure message is the extra itself, so a
        // failure names the value that went wrong.
        for (String go : new String[] {"barcode", "play"}) {
            LoginActivity a = login(loginIntent().putExtra("goactivity", go), "0400000001", "1234");
            assertEquals(go, BarcodeActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // For the basket target, the type extra given to login must be passed on unchanged to
        // BasketActivity.
        LoginActivity a = login(loginIntent().putExtra("goactivity", "basket").putExtra("type", "1"),
                "0400000001", "1234");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BasketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void forgotPinAsksForMobileThenToastsTheServersMessage() {
        LoginActivity a = open(LoginActivity.class, loginIntent());
        a.findViewById(R.id.textViewForgotPwd).performClick();
        // An empty mobile field is refused in the dialog with a toast before any request is made.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitForgotPwd).performClick();
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.textViewForgotPwd).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.edtMobileForgotPwd)).setText("0400000001");
        forgot.findViewById(R.id.submitForgotPwd).performClick();
        // The toast below is the server's reply, shown only after the request completes.
        idleUntil(LoginTest::progressClosed);
        assertEquals("Your PIN has been sent by SMS to 0400000001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenLogInThenResetPinThenLogInWithTheNewPin() {
        LoginActivity a = open(LoginActivity.class, loginIntent());
        a.findViewById(R.id.btnRegister).performClick();
        // The intent LoginActivity tried to start is used to build RegistrationActivity, so any
        // extras it carries reach the new screen.
        RegistrationActivity reg = open(RegistrationActivity.class, shadowOf(a).getNextStartedActivity());
        type(reg, R.id.edtRegName, "Alex Reed");
        type(reg, R.id.edtRegMobile, "0400000777");
        type(reg, R.id.edtRegPin, "98");
        reg.findViewById(R.id.btnRegSubmit).performClick();
        assertEquals(ctx.getString(R.string.enterpindigits), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edtRegPin, "9876");
        reg.findViewById(R.id.btnRegSubmit).performClick();
        idleUntil(LoginTest::progressClosed);
        assertEquals("Registration successful, welcome Alex Reed", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());
        assertTrue(login(loginIntent(), "0400000777", "9876").isFinishing());
        assertEquals("502", SharedPreferenceUtil.getStringFromSP(ctx, "profileid"));

        // Still the first login screen, reused to start ResetPinActivity.
        a.findViewById(R.id.textViewResetPin).performClick();
        ResetPinActivity reset = open(ResetPinActivity.class, shadowOf(a).getNextStartedActivity());
        type(reset, R.id.edtResetMobile, "0400000777");
        type(reset, R.id.edtResetPin, "9876");
        reset.findViewById(R.id.btnResetSubmit).performClick();
        assertEquals(ctx.getString(R.string.reset_enter_newpin), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edtResetNewPin, "4321");
        reset.findViewById(R.id.btnResetSubmit).performClick();
        idleUntil(LoginTest::progressClosed);
        assertEquals("Your PIN has been changed", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The old PIN is now refused, so this login screen does not finish.
        assertFalse(login(loginIntent(), "0400000777", "9876").isFinishing());
        assertTrue(login(loginIntent(), "0400000777", "4321").isFinishing());
    }
}
