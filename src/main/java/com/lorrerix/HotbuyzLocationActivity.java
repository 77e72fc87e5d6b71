/*
 * Shows the merchant's stores in an expandable list grouped by operation type. onCreate starts a
 * LocationAsyncTask for the merchant id string resource. The task calls back onLocationPreexecute,
 * which shows a progress dialog, and then onLocationProcessFinish. That callback closes the
 * dialog, turns the groups into header names and child rows through prepareListData, binds them to
 * the list and expands each group. onDestroy cancels the task and dismisses the dialog so neither
 * outlives the screen.
 */
package com.lorrerix;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.lorrerix.adapter.GetLocationExpandableAdapter;
import com.lorrerix.asynctask.LocationAsyncTask;
import com.lorrerix.interfaces.LocationInterface;
import com.lorrerix.model.LocationListModel;
import com.lorrerix.model.LocationModel;
import com.lorrerix.model.NewLocationModel;
import com.lorrerix.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * Activity to show list of stores
 * 
 * 
 */
public class HotbuyzLocationActivity extends BaseActionBarActivity implements
		View.OnClickListener, LocationInterface {
	private Button mCancelBtn, mSubmitBtn;
	private ExpandableListView mLocationStoreList;
	private GetLocationExpandableAdapter adapter;
	/**
	 * Built anew by each onLocationPreexecute, and null until the first one runs.
	 */
	private ProgressDialog pg = null;
	private String mSelectedStore, mMerchantStoreId;

	LocationAsyncTask mLocationAsyncTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locations);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.business);
		initUIComponents();
		initUIListeners();
		fetchLocations();
	}

	private void fetchLocations() {

		if (Utils.isOnline(getApplicationContext())) {
			// A new task is built for each fetch, and delegate is set before execute() so its
			// callbacks come back to this activity.
			mLocationAsyncTask = new LocationAsyncTask(getString(R.string.merchantid));
			mLocationAsyncTask.delegate = this;
			mLocationAsyncTask.execute();
		} else {
			// When offline no task starts, so onLocationPreexecute never runs and pg stays
			// null.
			showDialogFragment(100);
		}

	}

	private void initUIComponents() {
		mLocationStoreList = (ExpandableListView) findViewById(R.id.expandableLV);
	}

	private void initUIListeners() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onLocationPreexecute() {
		pg = new ProgressDialog(this);
		pg.setMessage(getApplicationContext().getString(
				R.string.fetching_store));
		pg.setIndeterminate(true);
		pg.setCancelable(true);

		// display progress dialog
		pg.show();
	}

	/**
	 * Rebuilt by prepareListData on each non-empty result. Header names key the child map, so two
	 * groups with the same operation type share one entry, and the later group's stores replace
	 * the earlier group's.
	 */
	List<String> listDataHeader;
	HashMap<String, List<NewLocationModel>> listDataChild;
	List<LocationListModel> mStoresList;

	@Override
	public void onLocationProcessFinish(List<LocationListModel> output,
			String error) {
		// The dialog closes on every result; only a non-empty result builds the list. pg.dismiss()
		// expects onLocationPreexecute to have created pg first.
		pg.dismiss();
		if (output != null && output.size() > 0) {

			prepareListData(output);

			// A result may carry rows and an error together; the toast shows and the rows are
			// still listed.
			if (error != null) {
				// dismiss the dialog
				pg.dismiss();
				Utils.toastMessage(getString(R.string.loginunsuccess),
						getApplicationContext());
			}

			adapter = new GetLocationExpandableAdapter(this, listDataHeader,
					listDataChild);
			// setting list adapter
			mLocationStoreList.setAdapter(adapter);

			// Runs after setAdapter because expandAll reads the group count from the adapter just
			// set.
			expandAll();

			// Returning false leaves group clicks to the list's own expand and collapse handling.
			mLocationStoreList
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {
							String groupMSg = listDataHeader.get(groupPosition);
							return false;
						}
					});

		}

	}

	/*
	 * Preparing the list data
	 */

	private void prepareListData(List<LocationListModel> output) {
		// Fresh containers on each call keep an earlier result's rows out. For two groups, Dine-in
		// with 3 stores and Takeaway with 1, the headers become [Dine-in, Takeaway] and the map
		// holds 3 and 1 rows under those names.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<NewLocationModel>>();

		String groupType = null;
		// Adding group and child data

		for (int i = 0; i <= output.size() - 1; i++)
		{
			groupType = output.get(i).getOperationTypes();
			listDataHeader.add(groupType);
			List<NewLocationModel> getItemIndividualDetails = new ArrayList<NewLocationModel>();
			String merchantId = null;
			String cityName = null;
			String merchantName = null;
			String location = null;
			String address = null;
			List<LocationModel> childType = output.get(i).getStore();
			for (int j = 0; j <= childType.size() - 1; j++) {
				NewLocationModel newLocation = new NewLocationModel();
				merchantId = childType.get(j).getMerchantID();
				cityName = childType.get(j).getCity();
				merchantName = childType.get(j).getMerchantName();
				location = childType.get(j).getLocation();
				address = childType.get(j).getAddress();

				newLocation.setMerchantID(merchantId);
				newLocation.setCity(cityName);
				newLocation.setMerchantName(merchantName);
				newLocation.setLocation(location);
				newLocation.setAddress(address);
				// j equals the list's current size here, so add(j, ...) appends and store order is
				// kept.
				getItemIndividualDetails.add(j, newLocation);

			}

			listDataChild
					.put(listDataHeader.get(i), getItemIndividualDetails);

		}
	}

	private void expandAll() {
		// Expands group indexes 0 to count - 1 of the current adapter; collapseAll below walks the
		// same range.
		int count = adapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			mLocationStoreList.expandGroup(i);
		}
	}

	private void collapseAll() {
		int count = adapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			mLocationStoreList.collapseGroup(i);
		}
	}

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt a running task; the null check covers the offline path, where
		// no task is made.
		if (mLocationAsyncTask != null) {
			mLocationAsyncTask.cancel(true);
		}
		if (pg != null) {
			pg.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home acts like the back key; control then passes through default to the super call.
			super.onBackPressed();
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
