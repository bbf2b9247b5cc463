/* Stand-in for the Mobile Ads SDK's banner view, a service that no registry here serves; it draws nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    private final AdLoad mLoad = new AdLoad();

    public AdView (Context context)
    {
        super(context);
    }

    public void setAdUnitId (String adUnitId)
    {
        mLoad.mAdUnitId = adUnitId;
    }

    /** The stand-in draws nothing, so it has no use for the size. */
    public void setAdSize (AdSize adSize)
    {
    }

    public void setAdListener (AdListener listener)
    {
        mLoad.mListener = listener;
    }

    public void loadAd (AdRequest request)
    {
        mLoad.load();
    }
}
