/*
 * Shows the deals of one merchant store in a grid and lets the user switch to the deals of a
 * category picked from search suggestions. The store id and address arrive as intent extras.
 * onCreate loads categories first. Their callback puts the names, with an "All" entry in front,
 * into a static list that the suggestion cursor reads, then requests the store's deals. Each async
 * task reports back through this activity's callbacks. These show and dismiss a shared progress
 * dialog and either fill the grid with HotbuyzAdapter1 or hide it and show dialog fragment 500
 * when no deals come back.
 */
package com.lorrerix;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrerix.adapter.HotbuyzAdapter1;
import com.lorrerix.asynctask.GetBusinessDealsAsyncTask;
import com.lorrerix.asynctask.GetCategoriesAsyncTask;
import com.lorrerix.asynctask.GetLocationBusinessDealsAsyncTask;
import com.lorrerix.interfaces.GetBusinessDealsInterface;
import com.lorrerix.interfaces.GetCategoriesInterface;
import com.lorrerix.menuacts.HelpActivity;
import com.lorrerix.model.BusinessDealsModel;
import com.lorrerix.model.CategoriesModel;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.lorrerix.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/***
 * Activity to show list of stores
 * 
 *
 */
public class LocationStoresActivity extends BaseActionBarActivity implements GetBusinessDealsInterface, GetCategoriesInterface {

	private GetLocationBusinessDealsAsyncTask mGetLocationsDealsAsyncTask;
	private ProgressDialog pg;
	private LocationStoresActivity mContext = null;
	private GridView gv = null;
	private GetBusinessDealsAsyncTask mGetBusinessDealsAsyncTask;
	private HotbuyzAdapter1 adapter;
	private String mMerchantStoreID, mMerchantAddress;
	private TextView privacyTxt, termstxt, helptxt;
	private Spinner spinner;
	private GetCategoriesAsyncTask mGetcategoriessyncTask;
	/**
	 * Categories with the added "All" entry at index 0; null until categories load. The suggestion
	 * click handler walks this list.
	 */
	private List<CategoriesModel> listcategories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maingrid);
		mContext = this;

		initComponents();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.offers));

		getIntentData();

		// Categories load first. The store's deals are requested only from
		// onGetCategoriesProcessFinish, so the two requests run one after the other. Names of an
		// earlier visit are dropped, so only this visit's categories are suggested.
		searchitemarray = null;
		getcategories();
		listeners();

	}
	
	private void getIntentData() {

		// getExtras() must be non-null, so the starting intent has to carry extras;
		// MerchantAddress is handed to each HotbuyzAdapter1 the grid gets.
		mMerchantStoreID = getIntent().getExtras().getString("MerchantId");
		mMerchantAddress = getIntent().getExtras().getString("MerchantAddress");

	}

	private void getcategories() {
		// Offline, no request starts and dialog fragment 100 shows; the store's deals are then
		// never requested, since only the categories callback asks for them.
		if (Utils.isOnline(mContext)) {
			mGetcategoriessyncTask = new GetCategoriesAsyncTask();
			mGetcategoriessyncTask.delegate = this;
			mGetcategoriessyncTask.execute();
		} else {
			showDialogFragment(100);
		}
	}

	private void getLocationBusinessDetails(String merchantStoreId) {
		if (Utils.isOnline(mContext)) {
			mGetLocationsDealsAsyncTask = new GetLocationBusinessDealsAsyncTask(mContext, merchantStoreId);
			mGetLocationsDealsAsyncTask.delegate = this;
			mGetLocationsDealsAsyncTask.execute();
		} else {
			showDialogFragment(100);
		}
	}

	private void initComponents() {
		gv = (GridView) findViewById(R.id.gv);
		privacyTxt = (TextView) findViewById(R.id.policy);
		termstxt = (TextView) findViewById(R.id.terms);
		helptxt = (TextView) findViewById(R.id.help);
	}

	private void listeners() {
		privacyTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.callPrivacydisplay(mContext);
			}
		});
		termstxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.callTermsdisplay(mContext);

			}
		});
		helptxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, HelpActivity.class);
				startActivity(in);

			}

		});
	}

	/**
	 * Assigned in onPrepareOptionsMenu; the suggestion listener reads its adapter to learn the
	 * clicked name.
	 */
	private SearchView mSearchView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.spinnermain, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Associate searchable configuration with the SearchView
		// Get the SearchView and set the searchable configuration
		MenuItem searchItem = menu.findItem(R.id.action_search);
		// Runs each time the menu is prepared, so the adapter and listeners below are set again on
		// every call.
		mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		}

		// The inner text field has no public id, so it is looked up by its framework name to turn
		// the typed text white.
		int textviewid = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
		TextView searchtext = (TextView) mSearchView.findViewById(textviewid);
		searchtext.setTextColor(Color.WHITE);

		mSearchView.setSuggestionsAdapter(new SearchSuggestionsAdapter(this));
		mSearchView.setQueryHint("Search Category");
		mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

			@Override
			public boolean onSuggestionSelect(int position) {
				return false;
			}

			@Override
			public boolean onSuggestionClick(int position) {

				// position indexes the shown cursor's rows, not listcategories. The name is matched
				// back to find the category id: typing "ho" and tapping row 0 "Home" finds Home's
				// entry. This needs categories already loaded.
				for (int i = 0; i < listcategories.size(); i++) {

					// getItem moves the adapter's cursor to position and returns it; column 1
					// holds the shown name.
					if (((Cursor) mSearchView.getSuggestionsAdapter().getItem(position)).getString(1)
							.equals(listcategories.get(i).dealCatName)) {

						mSearchView.setQueryHint(listcategories.get(i).dealCatName);

						// dealCatId is parsed as an int, so picking "All" requests category 0;
						// Categoryname is then saved as the chosen name.
						getBusinessDetails(Integer.parseInt(listcategories.get(i).dealCatId));

						SharedPreferenceUtil.saveStringInSP(mContext,
								"Categoryname", listcategories.get(i).dealCatName);
						break;
					}

				}
				// Returning true marks the click as handled, so the SearchView does not fill in or
				// submit the query itself.
				mSearchView.clearFocus();
				return true;

			}
		});
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning true keeps the SearchView from running its default search action;
				// submitting only hides the keyboard.
				mSearchView.clearFocus();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		// finish() only marks this screen to close, and the code after it still runs. The login
		// flag is cleared, gcmresult is emptied, logout is set and LoginActivity is opened.
		case R.id.action_logout:

			finish();

			Intent logut = new Intent(mContext, LoginActivity.class);
			SharedPreferenceUtil.saveBooleanInSP(mContext, "isloggedin",
					false);
			SharedPreferenceUtil.saveStringInSP(mContext, "gcmresult", "");
			SharedPreferenceUtil.saveBooleanInSP(mContext, "logout", true);
			startActivity(logut);

			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Static so the static SuggestionsCursor can read it. It is shared by every instance of this
	 * activity and outlives them, and onCreate sets it back to null.
	 */
	static ArrayList<String> searchitemarray;
	@Override
	public void onGetCategoriesProcessFinish(
			List<CategoriesModel> categoriesList, String error) {

		// Example: categories [Home, Food] give listcategories [All(0), Home, Food] and the same
		// three suggestion names, and Categoryname is saved as All. A null or empty list sets
		// neither, so no suggestions show.
		if (categoriesList != null && categoriesList.size() > 0) {
			dismissprogressdialog();

			listcategories = new ArrayList<CategoriesModel>();

			CategoriesModel defaultSelect = new CategoriesModel();
			defaultSelect.dealCatId = "0";
			defaultSelect.dealCatName = "All";

			listcategories.add(defaultSelect);
			listcategories.addAll(categoriesList);

			searchitemarray = new ArrayList<String>();
			for (int i = 0; i < listcategories.size(); i++) {
				searchitemarray.add(listcategories.get(i).dealCatName);
			}

			SharedPreferenceUtil.saveStringInSP(mContext, "Categoryname",
					listcategories.get(0).dealCatName);

		} else {
			dismissprogressdialog();

		}

		if (error != null) {
			dismissprogressdialog();
		}
		// Runs whatever the categories result was, so the store's deals load even when categories
		// failed.
		getLocationBusinessDetails(mMerchantStoreID);
	}

	/**
	 * pg is replaced by each showprogressdialog, so only the latest dialog closes here; the checks
	 * make extra calls do nothing.
	 */
	private void dismissprogressdialog() {
		if (pg != null && pg.isShowing()) {
			pg.dismiss();
			pg.cancel();
		}
	}

	@Override
	public void onGetCategoriesDealsPreexecute() {
		showprogressdialog();
	}

	private void showprogressdialog() {

		pg = new ProgressDialog(this);
		pg.setMessage(mContext.getString(R.string.loadingdata));
		pg.setIndeterminate(true);
		pg.setCancelable(false);
		pg.show();
	}

	/**
	 * Requests one category's deals instead of the store's. Its delegate is this activity too, so
	 * the result lands in the same grid.
	 */
	private void getBusinessDetails(int catId) {
		if (Utils.isOnline(mContext)) {
			mGetBusinessDealsAsyncTask = new GetBusinessDealsAsyncTask(mContext, catId);
			mGetBusinessDealsAsyncTask.delegate = this;
			mGetBusinessDealsAsyncTask.execute();
		} else {
			showDialogFragment(100);
		}

	}

	@Override
	public void onGetBusinessDealsPreexecute() {
		showprogressdialog();

	}

	@Override
	public void onGetBusinessDealsProcessFinish(List<BusinessDealsModel> businesslist, String error) {
		dismissprogressdialog();

		// Each non-empty result gets a new HotbuyzAdapter1. An empty or null list hides the grid,
		// so an earlier category's deals do not stay visible.
		if (businesslist != null && businesslist.size() > 0) {
			gv.setVisibility(View.VISIBLE);
			adapter = new HotbuyzAdapter1(mContext, businesslist, mMerchantAddress);
			gv.setAdapter(adapter);
		} else {
			gv.setVisibility(View.GONE);
			showDialogFragment(500);
		}

		if (error != null) {
			dismissprogressdialog();

		}
	}

	/**
	 * An in-memory cursor over the category names that start with the typed text, in two columns:
	 * _id holds the row position and result holds the name. Example: names [All, Home, Hotels]
	 * with "HO" typed keep Home and Hotels as rows 0 and 1.
	 */
	private static class SuggestionsCursor extends AbstractCursor {

		/**
		 * Each cursor keeps its own filter's results, so a newer filter cannot change the rows of
		 * the cursor on screen.
		 */
		private ArrayList<String> mResults;

		public SuggestionsCursor(CharSequence constraint) {

			// With no categories loaded, mResults stays null and getCount returns 0.
			if (searchitemarray != null && searchitemarray.size() > 0) {
				// copy the category names to mResults
				mResults = new ArrayList<String>(searchitemarray.size());
				for (String result : searchitemarray) {
					mResults.add(result);
				}
				// keep only the names starting with the typed text
				if (!TextUtils.isEmpty(constraint)) {
					// Lowercasing both sides with Locale.ROOT makes the prefix match
					// case-insensitive, the same on any device locale.
					String constraintString = constraint.toString().toLowerCase(Locale.ROOT);
					Iterator<String> iter = mResults.iterator();
					while (iter.hasNext()) {
						if (!iter.next().toLowerCase(Locale.ROOT).startsWith(constraintString)) {
							iter.remove();
						}
					}
				}
			}
		}

		@Override
		public int getCount() {
			return mResults != null && mResults.size() > 0 ? mResults.size() : 0;
		}

		@Override
		public String[] getColumnNames() {
			return SearchSuggestionsAdapter.mFields;
		}

		@Override
		public long getLong(int column) {
			// Column 0, _id, is the row position; CursorAdapter needs an _id column.
			if (column == 0)
				return mPos;
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public String getString(int column) {
			// mPos is the current row that AbstractCursor sets when the cursor moves.
			if (column == 1)
				return mResults.get(mPos);
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public short getShort(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public int getInt(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public float getFloat(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public double getDouble(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public boolean isNull(int column) {
			return false;
		}
	}

	public static class SearchSuggestionsAdapter extends SimpleCursorAdapter {

		/**
		 * mFields names the cursor columns; mVisible and mViewIds bind the result column to text1
		 * of the stock one-line row layout.
		 */
		private static final String[] mFields = { "_id", "result" };
		private static final String[] mVisible = { "result" };
		private static final int[] mViewIds = { android.R.id.text1 };

		public SearchSuggestionsAdapter(Context context) {
			// Pass null as cursor; it is supplied by
			// runQueryOnBackgroundThread
			super(context, android.R.layout.simple_list_item_1, null, mVisible, mViewIds, 0);
		}

		/**
		 * The adapter's filter calls this off the main thread with the typed text, and each call
		 * builds a new cursor from the current names.
		 */
		@Override
		public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
			return new SuggestionsCursor(constraint);
		}
	}
}
