/* Stand-in for the Mobile Ads SDK's full-screen ad, a service that no registry here serves. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private final AdLoad mLoad = new AdLoad();

    public InterstitialAd (Context context)
    {
    }

    public void setAdUnitId (String adUnitId)
    {
        mLoad.mAdUnitId = adUnitId;
    }

    public void setAdListener (AdListener listener)
    {
        mLoad.mListener = listener;
    }

    public void loadAd (AdRequest request)
    {
        mLoad.load();
    }

    public boolean isLoaded ()
    {
        return mLoad.mLoaded;
    }

    /** A loaded ad is shown and dismissed at once; an unloaded one shows nothing. */
    public void show ()
    {
        if (mLoad.mLoaded) {
            mLoad.close();
        }
    }
}
