/*
 * Tests the games list, the play screen it opens and the login step before play, polling with
 * idleUntil until the rows and pictures have loaded. openGame opens the list, waits for both rows
 * and the row picture, taps the row, and builds the play screen from the intent that tap started.
 * One test switches the network off to check that only the network dialog appears.
 */
package com.lorrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrerix.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


public class GamesTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the games list and taps the game in the given row. */
    private SpinPlayActivity openGame(int row, String title) {
        GamesListActivity list = Robolectric.buildActivity(GamesListActivity.class).setup().get();
        ListView games = list.findViewById(R.id.gamelist);
        // The list must settle at exactly two rows.
        idleUntil(() -> games.getChildCount() == 2);
        View rowView = games.getChildAt(row);
        assertEquals(title, ((TextView) rowView.findViewById(R.id.gametitle)).getText().toString());
        // Picasso hands pictures over after a 200 ms batch delay on its own thread: let the clock run.
        idleUntil(() -> fetched((ImageView) rowView.findViewById(R.id.gameimage)));
        assertTrue(fetched((ImageView) rowView.findViewById(R.id.gameimage)));
        rowView.performClick();
        // The row click is recorded on the application's shadow, so the started intent is read
        // there rather than from the list screen.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SpinPlayActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(SpinPlayActivity.class, detail).setup().get();
    }

    private static String text(SpinPlayActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void gamesListShowsEachGameAndOpensItsPlayScreen() {
        SpinPlayActivity plugs = openGame(0, "Smart Plug Twin Pack");
        // Labels carry a fixed prefix in front of the loaded text.
        assertEquals("Description: Spin to win a pair of smart plugs.", text(plugs, R.id.txt_gamesdescription));

        SpinPlayActivity bed = openGame(1, "Wicking Garden Bed");
        assertEquals("Conditions: One spin a day.", text(bed, R.id.txt_gamesconditions));
        assertEquals("Description: Spin to win a self-watering garden bed.", text(bed, R.id.txt_gamesdescription));
        ImageView picture = bed.findViewById(R.id.image_games_details);
        idleUntil(() -> fetched(picture));
        assertTrue(fetched(picture));
    }

    @Test
    public void offlineGamesShowOnlyTheNetworkDialogAndAPlayScreenWithoutExtrasOpens() {
        AppFlowTest.setOnline(false);
        GamesListActivity list = Robolectric.buildActivity(GamesListActivity.class).setup().get();
        // One idle pass is enough to attach the network error dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("dialog_network_error"));
        // No progress dialog may be left showing when offline.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        SpinPlayActivity bare = Robolectric.buildActivity(SpinPlayActivity.class).setup().get();
        // Without extras, the conditions label holds only its prefix.
        assertEquals("Conditions: ", text(bare, R.id.txt_gamesconditions));
    }

    @Test
    public void playAsksForLoginThenOpensTheGameLink() {
        SpinPlayActivity game = openGame(1, "Wicking Garden Bed");
        game.findViewById(R.id.btn_play).performClick();
        Intent login = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The "play" marker tells login to return to the game.
        assertEquals("play", login.getStringExtra("goactivity"));

        // The customer is logged in through preferences on the same screen, so the second tap
        // takes the logged-in path.
        SharedPreferenceUtil.saveBooleanInSP(game, "isloggedin", true);
        SharedPreferenceUtil.saveStringInSP(game, "profileid", "501");
        game.findViewById(R.id.btn_play).performClick();
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The game link is built from customer 501, deal 105 and merchant 2727.
        assertEquals("http://promogames.example/m/qr/brandgamebyapp?cid=501&did=105&mid=2727&app=1",
                web.getStringExtra("INTENT_WEBVIEW_LINK"));
    }
}
