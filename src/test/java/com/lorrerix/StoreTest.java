/*
 * Store screens against the stub server. The stores list groups stores under their operation type,
 * and tapping one opens its deals grid. Typing into the SearchView offers category suggestions
 * that narrow the deals, and a store with no deals shows a no-deals dialog fragment and hides the
 * grid. Every check first waits with idleUntil, because the lists fill only after server answers
 * are handled on the main looper.
 */
package com.lorrerix;

import static com.lorrerix.DealsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stores grouped by operation type, a store's deals, narrowing them by category. */
public class StoreTest extends ServerTestBase {

    @Test
    public void storesAreGroupedByOperationTypeAndAStoreOpensItsDeals() {
        HotbuyzLocationActivity stores = Robolectric.buildActivity(HotbuyzLocationActivity.class).setup().get();
        ExpandableListView list = stores.findViewById(R.id.expandableLV);
        // At least five rows must exist before children are read by index; this relies on all the
        // groups having been expanded.
        idleUntil(() -> list.getChildCount() >= 5);
        // Rows alternate as the ids show: a group title followed by its stores, so Showroom has
        // one store and Service Centre two.
        int[] ids = {R.id.grouptitle, R.id.storename, R.id.grouptitle, R.id.storename, R.id.storename};
        String[] rows = {"Showroom", "Lorrerix Showroom Glenvale", "Service Centre", "Lorrerix Energy Centre",
                "Lorrerix Water Depot"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], text(list.getChildAt(i), ids[i]));
        }

        // Child 1 is the first store row, the Glenvale showroom, which must pass its id "11" to
        // the deals screen.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(stores).getNextStartedActivity();
        assertEquals("11", open.getStringExtra("MerchantId"));
        LocationStoresActivity deals = Robolectric.buildActivity(LocationStoresActivity.class, open).setup().get();
        assertEquals(List.of("Garden Design Consultation", "Rainwater Tank 5000L", "Wicking Garden Bed"),
                dealNames(deals));
    }

    @Test
    public void aCategorySuggestionNarrowsTheStoresDeals() {
        LocationStoresActivity deals = openStore("11");
        assertEquals(3, dealNames(deals).size());
        // Found by walking the tree, because the test has no id for the SearchView's inner text
        // field.
        AutoCompleteTextView query = find(deals.getWindow().getDecorView(), AutoCompleteTextView.class); // SearchView's
        query.setText("wa");
        idleUntil(() -> query.getAdapter() != null && query.getAdapter().getCount() == 1);
        // The parent and view are passed as null, so this only works if the screen's listener
        // reads neither and uses just the position.
        query.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The deals list filters from three down to two.
        idleUntil(() -> dealNames(deals).size() == 2);
        assertEquals(List.of("Rainwater Tank 5000L", "Wicking Garden Bed"), dealNames(deals));
    }

    @Test
    public void aStoreWithoutDealsShowsDialog500() {
        // Store "13" has no deals, so the screen must add the tagged dialog fragment and hide the
        // grid.
        LocationStoresActivity deals = openStore("13");
        idleUntil(() -> deals.getSupportFragmentManager().findFragmentByTag("dialog_nodeals") != null);
        assertNotNull(deals.getSupportFragmentManager().findFragmentByTag("dialog_nodeals"));
        assertEquals(View.GONE, deals.findViewById(R.id.gv).getVisibility());
    }

    @Test
    public void suggestionsAreThisVisitsAndKeepTheirRowsWhileTheNextFilterRuns() {
        LocationStoresActivity first = openStore("11");
        dealNames(first); // categories have loaded
        LocationStoresActivity.SearchSuggestionsAdapter suggestions = new LocationStoresActivity.SearchSuggestionsAdapter(first);
        // Both queries run on the test thread. The first cursor is kept to show that running the
        // next filter leaves its rows unchanged.
        Cursor shown = suggestions.runQueryOnBackgroundThread("");
        suggestions.runQueryOnBackgroundThread("e");
        assertEquals(6, shown.getCount());
        shown.moveToPosition(5);
        // Column 1 of row 5 is the last category name among this store's six.
        assertEquals("Healthy House", shown.getString(1));

        // A store opened after this has no suggestions, because suggestions come only from
        // categories loaded on this visit.
        AppFlowTest.setOnline(false);
        LocationStoresActivity offline = openStore("11");
        assertEquals(0, new LocationStoresActivity.SearchSuggestionsAdapter(offline).runQueryOnBackgroundThread("").getCount());
    }

    @Test
    public void screensListingStoresCloseTheirProgressWhenThereAreNone() throws Exception {
        // The server's own map, so clearing it empties the stores list for this test. The finally
        // block puts back a copy, and the LinkedHashMap keeps the original order so later tests
        // see the same rows.
        Map<Object, Object> stores = recorded("stores");
        Map<Object, Object> kept = new LinkedHashMap<>(stores);
        stores.clear();
        try {
            for (Class<? extends Activity> screen : List.of(HotbuyzLocationActivity.class, FeedbackActivity.class)) {
                Robolectric.buildActivity(screen).setup();
                // The latest dialog just after setup is taken to be the screen's progress dialog,
                // and it must close even when there are no stores to list.
                Dialog progress = ShadowDialog.getLatestDialog();
                idleUntil(() -> !progress.isShowing());
                assertFalse(screen.getSimpleName(), progress.isShowing());
            }
        } finally {
            stores.putAll(kept);
        }
    }

    private static LocationStoresActivity openStore(String storeId) {
        // An empty address is passed, so the screen gets a present but blank value.
        Intent open = new Intent().putExtra("MerchantId", storeId).putExtra("MerchantAddress", "");
        return Robolectric.buildActivity(LocationStoresActivity.class, open).setup().get();
    }

    /** Waits for the deals grid and returns the names its rows show. */
    private static List<String> dealNames(LocationStoresActivity screen) {
        GridView gv = screen.findViewById(R.id.gv);
        // Waits for at least one row, then reads whatever rows exist at that moment; callers that
        // expect a change wait on the count first.
        idleUntil(() -> gv.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < gv.getChildCount(); i++) {
            names.add(text(gv.getChildAt(i), R.id.textDealname));
        }
        return names;
    }

    /**
     * Depth-first, checking children before the root itself, so the deepest match in the first
     * branch that has one wins. Returns null when nothing in the tree matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(root) ? type.cast(root) : null;
    }
}
