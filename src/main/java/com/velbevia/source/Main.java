/*
 * Runs the game's Android activity, loads its native library and exposes static helpers for
 * sign-in, leaderboards, vibration, links and ads. Every helper reaches the activity through the
 * static field me, which onCreate sets, so no helper can run before onCreate. Helpers that touch
 * views or the games client post their work with runOnUiThread. Leaderboard calls first check the
 * network on the caller's thread, then check the sign-in helper's state on the UI thread. The
 * banner's load state lives in loadAdStatus, which the banner's listener sets and checkAdBanner
 * reads.
 */
package com.velbevia.source;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velbevia.game2048_animal_puzzle.R;

public class Main extends BaseGameActivity
{
    /**
     * Holds the single running activity for the static helpers; it is replaced each time onCreate
     * runs.
     */
    static  BaseGameActivity me = null;
    static AdView       adView              = null;
    static InterstitialAd interstitial      = null;
    /**
     * Request code passed to every leaderboard activity launch; with the value 1, results come
     * back under the same code.
     */
    private static int requestCode          = 1;
    /**
     * Becomes true only when the banner's onAdLoaded fires; showAdBanner resets it to false, and
     * checkAdBanner retries the load while it stays false.
     */
    static boolean      loadAdStatus        = false;

    static {
        // Runs once when the class loads, so the native code is present before any activity
        // instance exists.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the static helpers see a fully created activity.
        me = this;
    }

    @Override
    public void onSignInFailed ()
    {

    }

    @Override
    public void onSignInSucceeded ()
    {

    }

    private static boolean isNetworkConnectionAvailable()
    {
	    ConnectivityManager cm = (ConnectivityManager) me.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // A null active network means no connection at all, which counts as unavailable.
	    NetworkInfo info = cm.getActiveNetworkInfo();
	    if (info == null) return false;
	    NetworkInfo.State network = info.getState();
	    // CONNECTING counts as available, so a call may go ahead while the link is still being set
	    // up.
	    return (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING);
    }

    public static void openURL (String url)
    {
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(url));
	    // Opens the URL with whatever app handles ACTION_VIEW for that URI.
	    me.startActivity(i);
    }

    public static void vibrate ()
    {
	    ((Vibrator) me.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
    }

    public static void initGameCenter ()
    {
	    me.runOnUiThread(new Runnable() {
			    public void run ()
			    {
				    me.beginUserInitiatedSignIn();
			    }

		    });
    }

    public static void submitScore (String strScore, final String type)
    {
	    if (!isNetworkConnectionAvailable())
	    {
		    return;
	    }
	    Log.d("cocos2dx", "cocos ===" + strScore);
	    // Parsing happens on the caller's thread before any posting, so a non-numeric string
	    // throws here and nothing is submitted.
	    final long score = Long.parseLong(strScore);

	    me.runOnUiThread(new Runnable() {
			    public void run ()
			    {
				    Log.d("cocos2dx", "cocos SCORE " + score);
				    // the games client is not usable until the helper has connected
				    if (me.mHelper.mState == GameHelper.STATE_DISCONNECTED
					    || me.mHelper.mState == GameHelper.STATE_UNCONFIGURED)
				    {
					    return;
				    }
				    // Each known type string maps to a leaderboard id held in a string resource;
				    // any other type is silently ignored.
				    if (type.equals("grp.com.velbevia.2048")) {
					    me.mHelper.mGamesClient.submitScore(me.getString(R.string.classic), score);
				    } else if (type.equals("grp.com.velbevia.2048.fibonacci")) {
					    me.mHelper.mGamesClient.submitScore(me.getString(R.string.fibo), score);
				    }else if (type.equals("grp.com.velbevia.2048.block")) {
					    me.mHelper.mGamesClient.submitScore(me.getString(R.string.block), score);
				    }
			    }

		    });
    }

    public static void showLeaderBoard(final String type)
    {
	    // With no network the call returns at once and no leaderboard screen opens.
	    if (!isNetworkConnectionAvailable())
	    {
		    return;
	    }
	    me.runOnUiThread(new Runnable() {
			    public void run ()
			    {
				    // the games client is not usable until the helper has connected
				    if (me.mHelper.mState == GameHelper.STATE_DISCONNECTED
					    || me.mHelper.mState == GameHelper.STATE_UNCONFIGURED)
				    {
					    return;
				    }
				    if (type.equals("grp.com.velbevia.2048")) {
					    me.startActivityForResult(me.mHelper.mGamesClient.getLeaderboardIntent(me.getString(R.string.classic)), requestCode);
				    } else if (type.equals("grp.com.velbevia.2048.fibonacci")) {
					    me.startActivityForResult(me.mHelper.mGamesClient.getLeaderboardIntent(me.getString(R.string.fibo)), requestCode);
				    }else if (type.equals("grp.com.velbevia.2048.block")) {
					    me.startActivityForResult(me.mHelper.mGamesClient.getLeaderboardIntent(me.getString(R.string.block)), requestCode);
				    }else if (type.equals("")) {
					    me.startActivityForResult(me.mHelper.mGamesClient.getAllLeaderboardsIntent(), requestCode);
				    }
			    }

		    });
    }

    public static  void checkAdBanner() {
        // Retries loading the banner built by showAdBanner as long as no load has succeeded yet.
        if(loadAdStatus == false) {
            me.runOnUiThread(new Runnable() {
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            });
        }
    }

    public static void showAdBanner(final String adID)
	{
        me.runOnUiThread (new Runnable() {
            public void run() {
                // Builds a new banner each call and adds it over the content, anchored
                // bottom-centre.
                adView = new AdView(me);
                adView.setAdUnitId(adID);
                adView.setAdSize(AdSize.BANNER);
                me.addContentView(adView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                // Activity.runOnUiThread runs the action at once when already on the UI thread, as
                // here.
                me.runOnUiThread(new Runnable() {
                    public void run() {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                });

                adView.setAdListener(new AdListener() {
                    // The posted action has an empty body, so these messages are never shown.
                    private void showToast(final String message) {
                        me.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onAdLoaded() {
                        showToast("onAdLoaded");
                        loadAdStatus = true;
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        String message = String.format("onAdFailedToLoad callback (error %d)", errorCode);
                        // An unknown error code adds an empty reason, so the message ends after
                        // the number.
                        showToast(message + getErrorReason(errorCode));
                    }

                    @Override
                    public void onAdClosed() {
                        showToast("onAdClosed");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        showToast("onAdLeftApplication");
                    }
                });
                // Marks the banner as not yet loaded until onAdLoaded reports success.
                loadAdStatus = false;
            }
        });
	}

    public static  void initAdPopup(final String adID)
    {
        me.runOnUiThread(new Runnable() {
			    public void run ()
			    {
				    // Create the interstitial.
				    interstitial = new InterstitialAd(me);
				    interstitial.setAdUnitId(adID);
				    interstitial.setAdListener(new AdListener() {
						    public void onAdClosed ()
						    {
							    // Requesting a new ad as soon as one is closed keeps an
							    // interstitial ready for the next showAdPopup.
							    preloadAdPopup();
						    }
                            public void onAdLoaded () {

                            }
                            public void onAdFailedToLoad (int error)
						    {

						    }
					    });

				    // Starts the first load right after the listener is set.
				    preloadAdPopup();
			    }

		    });
    }

    public static  void preloadAdPopup()
    {
        me.runOnUiThread(new Runnable() {
            public void run ()
            {
                // Before initAdPopup has created the interstitial, preloading does nothing.
                if (interstitial != null)
                {
                    // The request marks the emulator and one fixed device as test devices.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .addTestDevice("AF35020EA4CAC70A97BF2A17875AFD59")
                            .build();
                    interstitial.loadAd(adRequest);
                }
            }
        });
    }

    public static  void showAdPopup()
    {
        me.runOnUiThread(new Runnable() {
            public void run ()
			    {

				    // If no ad has finished loading, the call only logs and shows nothing; the
				    // next load comes from the close listener or another preload.
				    if (interstitial.isLoaded()) {
					    interstitial.show();
				    } else {
					    Log.d ("aaa", "Interstitial ad was not ready to be shown.");
				    }
			    }

		    });
    }

    public static  String getErrorReason (int errorCode)
    {
	    // Codes outside the four listed cases return this empty string.
	    String errorReason = "";
	    switch (errorCode)
	    {
		    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			    errorReason = "Internal error";
			    break;
		    case AdRequest.ERROR_CODE_INVALID_REQUEST:
			    errorReason = "Invalid request";
			    break;
		    case AdRequest.ERROR_CODE_NETWORK_ERROR:
			    errorReason = "Network Error";
			    break;
		    case AdRequest.ERROR_CODE_NO_FILL:
			    errorReason = "No fill";
			    break;
	    }
	    return errorReason;
    }
}
