/*
 * Stand-in for the Mobile Ads SDK's ad loading, a service that no registry here serves: the one
 * load rule of AdView and InterstitialAd. Each answer is posted to the main looper and goes to the
 * listener set by then: an empty ad unit id fails as an invalid request, any other loads an ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class AdLoad
{
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    String mAdUnitId;
    AdListener mListener = new AdListener() {};
    boolean mLoaded;

    void load ()
    {
        mHandler.post(new Runnable() {
            public void run ()
            {
                mLoaded = !TextUtils.isEmpty(mAdUnitId);
                if (mLoaded) {
                    mListener.onAdLoaded();
                } else {
                    mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    /** Uses up the loaded ad; its listener hears that it closed once the looper runs. */
    void close ()
    {
        mLoaded = false;
        mHandler.post(new Runnable() {
            public void run ()
            {
                mListener.onAdClosed();
            }
        });
    }
}
