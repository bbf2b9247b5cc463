/*
 * Stand-in for the Play Games client, a sign-in service that no registry here serves. It signs in
 * when the device has an active network, keeps each leaderboard's best score on the device, and
 * describes a leaderboard with an intent, so that GameHelper and Main can run without the service.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

public class GamesClient
{
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
    public static final String EXTRA_SCORE = "score";

    /** Hears, on the main looper, how a connect() ended. */
    public interface ConnectionListener
    {
        void onConnected ();
        void onConnectionFailed ();
    }

    private final Context mContext;
    private final ConnectionListener mListener;
    private final Map<String, Long> mBestScores = new TreeMap<>();

    public GamesClient (Context context, ConnectionListener listener)
    {
        mContext = context;
        mListener = listener;
    }

    public void connect ()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run ()
            {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    mListener.onConnected();
                } else {
                    mListener.onConnectionFailed();
                }
            }
        });
    }

    /** A score replaces the leaderboard's best only when it is higher. */
    public void submitScore (String leaderboardId, long score)
    {
        mBestScores.merge(leaderboardId, score, Math::max);
    }

    public Intent getLeaderboardIntent (String leaderboardId)
    {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        if (mBestScores.containsKey(leaderboardId)) {
            intent.putExtra(EXTRA_SCORE, mBestScores.get(leaderboardId).longValue());
        }
        return intent;
    }

    /** Each leaderboard's best score, under the leaderboard's id. */
    public Intent getAllLeaderboardsIntent ()
    {
        Intent intent = new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
        for (Map.Entry<String, Long> entry : mBestScores.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue().longValue());
        }
        return intent;
    }
}
