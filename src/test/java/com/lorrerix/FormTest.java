/*
 * Tests the enquiry and feedback forms and the subscriptions task, waiting with idleUntil for
 * their asynchronous work. The forms are checked for input validation, shown by toasts and by
 * whether a progress dialog appears, and for their result after a send. progressClosed counts a
 * dialog that was shown and later dismissed as finished work. The full feedback send is then
 * confirmed from the entries that the base class records.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrerix.asynctask.GetsubscribedetailsAsynctask;
import com.lorrerix.interfaces.GetsubscribeInterface;
import com.lorrerix.model.MysubscribeModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormTest extends ServerTestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns false when no dialog has been shown at all, so it only turns true after a progress
     * dialog appeared and was dismissed.
     */
    private static boolean progressClosed() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && !d.isShowing();
    }

    @Test
    public void enquiryFromAWaterScreenRefusesShortTextAndSendsALongerOne() {
        ResWaterGardeningActivity water = Robolectric.buildActivity(ResWaterGardeningActivity.class).setup().get();
        // Button bt4 on the water gardening screen opens the enquiry form.
        water.findViewById(R.id.bt4).performClick();
        EnquiryActivity a = Robolectric.buildActivity(EnquiryActivity.class,
                shadowOf(water).getNextStartedActivity()).setup().get();
        EditText text = a.findViewById(R.id.enquiry);
        // Trimmed, this text is two characters long and is refused; since no dialog was ever
        // shown, no request was started.
        text.setText("  ab  ");
        a.findViewById(R.id.sendbt).performClick();
        assertEquals(" Enter Your Enquiry Details", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        text.setText("Please quote a 5000L tank & pump");
        a.findViewById(R.id.sendbt).performClick();
        // A valid enquiry is sent, and the screen finishes after a successful send.
        idleUntil(a::isFinishing);
        assertEquals("Succesfully Submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(progressClosed());
    }

    private FeedbackActivity openFeedback() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Spinner stores = a.findViewById(R.id.storeSpinner);
        // The store spinner gets its adapter only once the store list has loaded.
        idleUntil(() -> stores.getAdapter() != null);
        return a;
    }

    @Test
    public void feedbackLoadsStoresChecksNameEmailMessageStoreInOrderAndCancelClears() {
        FeedbackActivity a = openFeedback();
        Spinner stores = a.findViewById(R.id.storeSpinner);
        // The list holds a prompt entry followed by three stores.
        assertEquals(4, stores.getAdapter().getCount());
        assertEquals("Select Store", stores.getAdapter().getItem(0));
        assertEquals("Lorrerix Water Depot", stores.getAdapter().getItem(3));
        int[] fields = {R.id.editNameET, R.id.emailET, R.id.newMessageET};
        int[] toasts = {R.string.enter_name, R.string.enter_email, R.string.enter_feedback, R.string.enter_store};
        // Each submit reports the first empty requirement and then fills that field, so the toasts
        // follow the order name, email, message, store. The store check comes last because the
        // spinner still sits on the prompt.
        for (int i = 0; i < toasts.length; i++) {
            a.findViewById(R.id.submitBtn).performClick();
            assertEquals(ctx.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                ((EditText) a.findViewById(fields[i])).setText("x@example.com");
            }
        }
        a.findViewById(R.id.cancelBtn).performClick();
        for (int id : fields) {
            assertEquals("", ((EditText) a.findViewById(id)).getText().toString());
        }
        // Cancel clears the fields but keeps the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void fullFeedbackForTheLastStoreIsStoredAndTheScreenCloses() throws Exception {
        FeedbackActivity a = openFeedback();
        ((EditText) a.findViewById(R.id.editNameET)).setText("Sam Taylor");
        ((EditText) a.findViewById(R.id.emailET)).setText("sam@example.com");
        ((EditText) a.findViewById(R.id.newMessageET)).setText("Great service & advice");
        ((Spinner) a.findViewById(R.id.storeSpinner)).setSelection(3);
        a.findViewById(R.id.submitBtn).performClick();
        // Waiting for either condition avoids hanging if the screen does not finish, and the
        // asserts below decide which one happened.
        idleUntil(() -> a.isFinishing() || progressClosed());
        assertEquals(ctx.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        List<?> all = recorded("feedback");
        // The newest entry recorded under "feedback" is the one this send produced.
        Map<?, ?> got = (Map<?, ?>) all.get(all.size() - 1);
        assertEquals("Sam Taylor / Great service & advice", got.get("name") + " / " + got.get("message"));
    }

    private List<MysubscribeModel> subscriptionsOf(String customerId) {
        List<List<MysubscribeModel>> got = new ArrayList<>();
        GetsubscribedetailsAsynctask task = new GetsubscribedetailsAsynctask(customerId);
        task.delegate = new GetsubscribeInterface() {
            @Override
            public void ongetSubscribePreexecute() {
            }

            @Override
            public void ongetSubscribeProcessFinish(List<MysubscribeModel> rows, String errorMessage) {
                // The task must report no error, even for a customer who has no rows.
                assertNull(errorMessage);
                got.add(rows);
            }
        };
        task.execute();
        idleUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void subscriptionTaskHandsTheCustomersRowsToItsMaker() {
        assertEquals(1, subscriptionsOf("501").size());
        // An unknown customer yields an empty list, not an error.
        assertEquals(0, subscriptionsOf("999").size());
    }
}
