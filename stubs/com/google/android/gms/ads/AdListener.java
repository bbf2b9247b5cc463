/* Stand-in for the Mobile Ads SDK's ad listener, a service that no registry here serves. */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded ()
    {
    }

    public void onAdFailedToLoad (int errorCode)
    {
    }

    public void onAdClosed ()
    {
    }

    public void onAdLeftApplication ()
    {
    }
}
