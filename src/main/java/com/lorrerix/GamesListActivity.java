/*
 * Games list screen: on creation it asks the games service for the merchant's games as a JSON
 * array, turns each element into a GamesModel and shows them through GameListAdapter in a
 * ListView. One non-cancelable progress dialog covers the request, and its show and hide helpers
 * check its state so repeated calls are harmless. When offline the request is skipped and the
 * shared network dialog is shown.
 */
package com.lorrerix;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lorrerix.adapter.GameListAdapter;
import com.lorrerix.model.GamesModel;
import com.lorrerix.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamesListActivity extends BaseActionBarActivity {
    GameListAdapter gameListAdapter;
    ArrayList<GamesModel> gamesModelArrayList;
    private String jsonResponse;
    ListView listView;
    private ProgressDialog progressDialog;
    String TAG = GamesListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamelist_activity);
        this.listView = (ListView) findViewById(R.id.gamelist);
        // gamesModelArrayList is still null at this point; the list only gets data when the
        // response builds a new adapter over the parsed games.
        this.gameListAdapter = new GameListAdapter(this, this.gamesModelArrayList);
        this.listView.setAdapter(this.gameListAdapter);
        getSupportActionBar().setTitle(R.string.games);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        // Shown before the connectivity check, so the offline branch has to hide it before showing
        // the network dialog.
        showpDialog();
        if (Utils.isOnline(this)) {
            makeJsonArryRequest("http://lorrerix.example/d/appservices/appgamesbymerchant.aspx?mid=" + getString(R.string.merchantid));
        } else {
            hidepDialog();
            showDialogFragment(100);
        }
    }

    private void showpDialog() {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    private void hidepDialog() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Shows the dialog again; showpDialog ignores the call when it is already showing.
     */
    private void makeJsonArryRequest(String gamesURl) {
        showpDialog();
        JsonArrayRequest req = new JsonArrayRequest(gamesURl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A new list for each response, so items from an earlier response are not kept.
                GamesListActivity.this.gamesModelArrayList = new ArrayList<>();
                try {
                    GamesListActivity.this.jsonResponse = "";
                    if (response.length() > 0) {
                        for (int i = 0; i < response.length(); i++) {
                            GamesModel gamesModel = new GamesModel();
                            // Each element must be a JSON object holding all six keys; a missing
                            // key makes getString throw, the catch toasts the error, and games
                            // parsed before it are not shown because the adapter is only replaced
                            // after the loop.
                            JSONObject gameObj = (JSONObject) response.get(i);
                            Log.d(GamesListActivity.this.TAG, "onResponse: " + gameObj);
                            gamesModel.gameId = gameObj.getString("GameId");
                            gamesModel.gameImage = gameObj.getString("coverimage");
                            gamesModel.gameTitle = gameObj.getString("GameTitle");
                            gamesModel.gameConditions = gameObj.getString("GameConditions");
                            gamesModel.gameDescription = gameObj.getString("GameDescription");
                            gamesModel.detailGameImage = gameObj.getString("GameImage");
                            GamesListActivity.this.gamesModelArrayList.add(gamesModel);
                        }
                        // Built with the application context rather than the activity.
                        GamesListActivity.this.gameListAdapter = new GameListAdapter(GamesListActivity.this.getApplicationContext(), GamesListActivity.this.gamesModelArrayList);
                        GamesListActivity.this.listView.setAdapter(GamesListActivity.this.gameListAdapter);
                        GamesListActivity.this.gameListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty array keeps the current adapter and only shows a toast.
                        Toast.makeText(GamesListActivity.this, "No Games Available", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GamesListActivity.this.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Reached after success, an empty array or a parse error, so the dialog closes
                // once any response is delivered.
                GamesListActivity.this.hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures skip parsing; the message is logged and toasted and the
                // dialog closed.
                VolleyLog.d(GamesListActivity.this.TAG, "Error: " + error.getMessage());
                Toast.makeText(GamesListActivity.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                GamesListActivity.this.hidepDialog();
            }
        });
        VetLoveApplication.getInstance().addToRequestQueue(req);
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
