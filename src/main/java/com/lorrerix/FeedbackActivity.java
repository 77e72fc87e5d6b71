/*
 * Feedback form: on creation it loads the merchant's stores with FeedbackTitleAsyncTask into a
 * spinner headed by a "Select Store" placeholder, then on submit validates name, email, message
 * and store and posts them with FeedbackAsyncTask. Both tasks report back through their delegate
 * to this activity's pre-execute and finish callbacks, which open and close the shared progress
 * dialog field. The store list and the spinner are kept in step, so a spinner position maps to a
 * store by subtracting one. Validation must run before posting because it fills in the selected
 * store name and merchant store id used to build the task.
 */
package com.lorrerix;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrerix.asynctask.FeedbackAsyncTask;
import com.lorrerix.asynctask.FeedbackTitleAsyncTask;
import com.lorrerix.interfaces.FeedbackInterface;
import com.lorrerix.interfaces.FeedbackTitleInterface;
import com.lorrerix.model.FeedbackModel;
import com.lorrerix.model.FeedbackTitleModel;
import com.lorrerix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActionBarActivity implements View.OnClickListener, FeedbackInterface, FeedbackTitleInterface {
    private Button mCancelBtn;
    private EditText mEmailET;
    /**
     * Both tasks report through their delegate field to the matching interface callbacks on this
     * activity.
     */
    FeedbackAsyncTask mFeedbackAsyncTask;
    FeedbackTitleAsyncTask mFeedbackTitleAsyncTask;
    private String mMerchantStoreId;
    private EditText mNameET;
    private EditText mNewMessageET;
    private String mSelectedStore;
    private Spinner mSpinner;
    /**
     * Stores in the order received; spinner position n maps to index n - 1 because of the
     * placeholder at position 0.
     */
    List<FeedbackTitleModel> mStoresList;
    private Button mSubmitBtn;
    /**
     * Progress dialog shared by both tasks; each pre-execute callback replaces it with a new one
     * and the finish callbacks dismiss whichever is current.
     */
    private ProgressDialog pg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.feedback);
        initUIComponents();
        initUIListeners();
        // When offline, the network dialog is shown instead and the spinner keeps whatever the
        // layout gives it.
        fetchFeedbackTitle();
    }

    private void fetchFeedbackTitle() {
        if (!Utils.isOnline(getApplicationContext())) {
            showDialogFragment(100);
            return;
        }
        this.mFeedbackTitleAsyncTask = new FeedbackTitleAsyncTask(getString(R.string.merchantid));
        // Results arrive through the delegate field. It is set before execute so the pre-execute
        // callback already reaches this activity.
        this.mFeedbackTitleAsyncTask.delegate = this;
        this.mFeedbackTitleAsyncTask.execute();
    }

    private void initUIComponents() {
        this.mNameET = (EditText) findViewById(R.id.editNameET);
        this.mEmailET = (EditText) findViewById(R.id.emailET);
        this.mNewMessageET = (EditText) findViewById(R.id.newMessageET);
        this.mSubmitBtn = (Button) findViewById(R.id.submitBtn);
        this.mCancelBtn = (Button) findViewById(R.id.cancelBtn);
        this.mSpinner = (Spinner) findViewById(R.id.storeSpinner);
    }

    private void initUIListeners() {
        this.mSubmitBtn.setOnClickListener(this);
        this.mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                postFeedback();
                return;
            // Cancel clears the three text fields only; the store selection stays as it was.
            case R.id.cancelBtn:
                this.mNameET.setText("");
                this.mEmailET.setText("");
                this.mNewMessageET.setText("");
                return;
            default:
                return;
        }
    }

    /**
     * Validation runs first because it also sets mSelectedStore and mMerchantStoreId, which the
     * task is built from.
     */
    private void postFeedback() {
        if (isvalidation()) {
            if (!Utils.isOnline(getApplicationContext())) {
                showDialogFragment(100);
                return;
            }
            this.mFeedbackAsyncTask = new FeedbackAsyncTask(this.mMerchantStoreId, this.mNameET.getText().toString().trim(), this.mEmailET.getText().toString().trim(), this.mSelectedStore, this.mNewMessageET.getText().toString().trim());
            this.mFeedbackAsyncTask.delegate = this;
            this.mFeedbackAsyncTask.execute();
        }
    }

    /**
     * Checks name, email, message and store in that order, toasts only the first problem and
     * returns false. Values are trimmed, so whitespace-only input counts as empty, and email is
     * only checked for being non-empty.
     */
    private boolean isvalidation() {
        if (TextUtils.isEmpty(this.mNameET.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.enter_name), getApplicationContext());
        } else if (TextUtils.isEmpty(this.mEmailET.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.enter_email), getApplicationContext());
        } else if (TextUtils.isEmpty(this.mNewMessageET.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.enter_feedback), getApplicationContext());
        } else {
            this.mSelectedStore = (String) this.mSpinner.getSelectedItem();
            if (!this.mSelectedStore.equalsIgnoreCase("Select Store")) {
                // The spinner's first entry is the "Select Store" placeholder, so store entries are shifted by one.
                int pos = this.mSpinner.getSelectedItemPosition();
                // Example: with stores A and B the spinner shows Select Store, A, B; choosing B
                // gives position 2, so index 1 matches and B's MerchantID is stored.
                for (int i = 0; i < this.mStoresList.size(); i++) {
                    if (i == pos - 1) {
                        this.mMerchantStoreId = this.mStoresList.get(i).MerchantID;
                    }
                }
                return true;
            }
            Utils.toastMessage(getString(R.string.enter_store), getApplicationContext());
        }
        return false;
    }

    @Override
    public void onFeedbackPreexecute() {
        this.pg = new ProgressDialog(this);
        this.pg.setMessage(getApplicationContext().getString(R.string.submit_feedback));
        this.pg.setIndeterminate(true);
        this.pg.setCancelable(false);
        this.pg.show();
    }

    @Override
    public void onFeedbackProcessFinish(List<FeedbackModel> feedbackList, String status) {
        Log.d("abcd", "onFeedbackProcessFinish: " + feedbackList);
        // A null or empty result counts as failure: the dialog closes and the form stays filled
        // for another attempt. Any entry counts as success and closes the screen; status is not
        // read here.
        if (feedbackList == null || feedbackList.size() <= 0) {
            this.pg.dismiss();
            Utils.toastMessage(getString(R.string.issue_feedback), getApplicationContext());
            return;
        }
        this.pg.dismiss();
        Utils.toastMessage(getString(R.string.submit_success), getApplicationContext());
        finish();
    }

    @Override
    public void onFeedbackTitlePreexecute() {
        this.pg = new ProgressDialog(this);
        this.pg.setMessage(getApplicationContext().getString(R.string.submit_text));
        this.pg.setIndeterminate(true);
        this.pg.setCancelable(false);
        this.pg.show();
    }

    @Override
    public void onFeedbackTitleProcessFinish(List<FeedbackTitleModel> titleList, String status) {
        // Dismissed first so the dialog closes whatever the outcome.
        this.pg.dismiss();
        if (titleList != null && titleList.size() > 0) {
            this.mStoresList = titleList;
            // Index 0 holds the placeholder that isvalidation rejects, so real stores start at
            // index 1, matching mStoresList shifted by one.
            List<String> list = new ArrayList<>();
            list.add("Select Store");
            for (int j = 0; j < titleList.size(); j++) {
                list.add(titleList.get(j).MerchantName);
            }
            ArrayAdapter<String> userAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
            this.mSpinner.setAdapter(userAdapter);
        }
        // A non-null status is reported as a failure even when stores arrived; the second dismiss
        // does nothing to an already dismissed dialog.
        if (status != null) {
            this.pg.dismiss();
            Utils.toastMessage(getString(R.string.loginunsuccess), getApplicationContext());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back; the event is still passed to the base implementation, whose
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
