/*
 * Tests Main's static entry points with a fresh Main launched through Robolectric for each test.
 * The games client and the ad loads answer on the main looper, so tests call idle() before
 * checking anything those answers set. Leaderboard tests read the extras GamesClient puts into the
 * intent that showLeaderBoard starts.
 */
package com.velbevia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.games.GamesClient;
import com.velbevia.game2048_animal_puzzle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Drives Main's static entry points as the native game does, one job a test. */
@RunWith(RobolectricTestRunner.class)
public class MainTest
{
    private static final String CLASSIC = "grp.com.velbevia.2048";

    private Main main;

    @Before
    public void launch ()
    {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // built and set up the helper.
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    private static void idle ()
    {
        // Runs every task posted to the main looper, including tasks posted while it runs; without
        // it, state read after a call would still be the old one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted ()
    {
        // Takes the next activity start Robolectric recorded, or null when none is left; each call
        // uses one up.
        return shadowOf(main).getNextStartedActivity();
    }

    // The start, URLs and vibration.

    @Test
    public void launchedMainIsTheActivityOfTheEntryPointsWithItsHelperSetUp ()
    {
        assertSame(main, Main.me);
        // Setup has run but connect has not, so the state is STATE_DISCONNECTED, not
        // STATE_UNCONFIGURED.
        assertEquals(GameHelper.STATE_DISCONNECTED, main.mHelper.mState);
        assertTrue(main.mHelper.mGamesClient != null);
    }

    @Test
    public void openURLStartsAViewIntentForTheUrl ()
    {
        Main.openURL("https://example.com/more-games");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/more-games"), intent.getData());
    }

    @Test
    public void vibrateVibrates ()
    {
        Main.vibrate();
        assertTrue(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    // Sign-in, scores and leaderboards.

    @Test
    public void initGameCenterSignsIn ()
    {
        Main.initGameCenter();
        // Robolectric's default active network is connected, so the posted check calls
        // onConnected.
        idle();
        assertEquals(GameHelper.STATE_CONNECTED, main.mHelper.mState);
    }

    @Test
    public void eachTypeSubmitsToAndShowsItsOwnLeaderboard ()
    {
        Main.initGameCenter();
        idle();
        String[] types = {CLASSIC, "grp.com.velbevia.2048.fibonacci", "grp.com.velbevia.2048.block"};
        // The arrays pair by index: type i must reach the leaderboard whose id is the string
        // resource boards[i].
        int[] boards = {R.string.classic, R.string.fibo, R.string.block};
        for (int i = 0; i < types.length; i++) {
            // Scores 2048, 2049 and 2050 differ by type, so a score sent to the wrong leaderboard
            // fails the EXTRA_SCORE check.
            Main.submitScore(String.valueOf(2048 + i), types[i]);
            Main.showLeaderBoard(types[i]);
            Intent intent = nextStarted();
            assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, intent.getAction());
            assertEquals(main.getString(boards[i]), intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
            assertEquals(2048 + i, intent.getLongExtra(GamesClient.EXTRA_SCORE, -1));
        }
    }

    @Test
    public void showLeaderBoardWithAnEmptyTypeShowsAllLeaderboards ()
    {
        Main.initGameCenter();
        idle();
        Main.submitScore("2048", CLASSIC);
        Main.showLeaderBoard("");
        Intent intent = nextStarted();
        assertEquals(GamesClient.ACTION_SHOW_ALL_LEADERBOARDS, intent.getAction());
        // The all-leaderboards intent keys each best score by leaderboard id, so 2048 sits under
        // the classic id string.
        assertEquals(2048, intent.getLongExtra(main.getString(R.string.classic), -1));
    }

    @Test
    public void gamesCallsOfflineBeforeSignInOrOfAnUnknownTypeReachNoLeaderboard ()
    {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, connect fails and the helper stays disconnected.
        shadowOf(cm).setActiveNetworkInfo(null);
        Main.initGameCenter();
        idle();
        assertEquals(GameHelper.STATE_DISCONNECTED, main.mHelper.mState);

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online but not signed in, neither call reaches a leaderboard, so nothing starts.
        Main.submitScore("8", CLASSIC);
        Main.showLeaderBoard(CLASSIC);
        assertNull(nextStarted());

        Main.initGameCenter();
        idle();
        // Signed in, but offline when 16 is submitted.
        shadowOf(cm).setActiveNetworkInfo(null);
        Main.submitScore("16", CLASSIC);
        shadowOf(cm).setActiveNetworkInfo(online);
        Main.submitScore("32", "grp.com.velbevia.unknown");
        Main.showLeaderBoard("grp.com.velbevia.unknown");
        assertNull(nextStarted());
        Main.showLeaderBoard("");
        // The intent has no extras only if none of 8, 16 or 32 was kept: not before sign-in, not
        // offline, and not for an unknown type.
        assertNull(nextStarted().getExtras());
    }

    // Ads.

    @Test
    public void showAdBannerAddsABannerThatLoads ()
    {
        Main.showAdBanner("banner");
        // The banner is added under the activity's content view.
        assertSame(main.findViewById(android.R.id.content), Main.adView.getParent());
        // Still false because the load answer is only posted; idle delivers it.
        assertFalse(Main.loadAdStatus);
        idle();
        assertTrue(Main.loadAdStatus);
    }

    @Test
    public void adPopupLoadsShowsAndLoadsTheNextWhenClosed ()
    {
        Main.initAdPopup("popup");
        idle();
        assertTrue(Main.interstitial.isLoaded());
        Main.showAdPopup();
        assertFalse(Main.interstitial.isLoaded());
        idle();
        assertTrue(Main.interstitial.isLoaded());
    }

    @Test
    public void adsThatFailToLoadAreAskedForAgainOrNotShown ()
    {
        // An empty ad unit id fails as an invalid request, so loadAdStatus stays false.
        Main.showAdBanner("");
        idle();
        assertFalse(Main.loadAdStatus);
        Main.adView.setAdUnitId("banner");
        // With a non-empty id set, checkAdBanner asks for the banner again and this time it loads.
        Main.checkAdBanner();
        idle();
        assertTrue(Main.loadAdStatus);

        Main.initAdPopup("");
        idle();
        Main.showAdPopup();
        // A failed interstitial is not shown; Main logs this under the tag aaa.
        assertEquals("Interstitial ad was not ready to be shown.", ShadowLog.getLogsForTag("aaa").get(0).msg);
    }

    @Test
    public void getErrorReasonNamesTheFourErrorCodes ()
    {
        assertEquals("Internal error", Main.getErrorReason(AdRequest.ERROR_CODE_INTERNAL_ERROR));
        assertEquals("Invalid request", Main.getErrorReason(AdRequest.ERROR_CODE_INVALID_REQUEST));
        assertEquals("Network Error", Main.getErrorReason(AdRequest.ERROR_CODE_NETWORK_ERROR));
        assertEquals("No fill", Main.getErrorReason(AdRequest.ERROR_CODE_NO_FILL));
        // Any code outside the four gives the empty string.
        assertEquals("", Main.getErrorReason(99));
    }
}
