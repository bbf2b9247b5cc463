/*
 * Holds the games client and a sign-in state: setup moves it from STATE_UNCONFIGURED to
 * STATE_DISCONNECTED, and each connect attempt ends in STATE_CONNECTED or STATE_DISCONNECTED.
 * setup must run before beginUserInitiatedSignIn, since it creates the client and sets the
 * listener that both callbacks report to.
 */
package com.velbevia.source;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

/**
 * Keeps the games client and the sign-in state, and tells its listener how a sign-in ended.
 */
public class GameHelper implements GamesClient.ConnectionListener
{
    public static final int STATE_UNCONFIGURED = 0;
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTED    = 2;

    public interface GameHelperListener
    {
        void onSignInFailed ();
        void onSignInSucceeded ();
    }

    private final Activity mActivity;
    private GameHelperListener mListener;
    int mState = STATE_UNCONFIGURED;
    GamesClient mGamesClient;

    public GameHelper (Activity activity)
    {
        mActivity = activity;
    }

    public void setup (GameHelperListener listener)
    {
        mListener = listener;
        mGamesClient = new GamesClient(mActivity, this);
        mState = STATE_DISCONNECTED;
    }

    public void beginUserInitiatedSignIn ()
    {
        // Returns at once; GamesClient posts its answer to the main looper, so mState changes only
        // after that looper runs.
        mGamesClient.connect();
    }

    @Override
    public void onConnected ()
    {
        mState = STATE_CONNECTED;
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed ()
    {
        mState = STATE_DISCONNECTED;
        mListener.onSignInFailed();
    }
}
