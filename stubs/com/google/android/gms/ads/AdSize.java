/* Stand-in for the Mobile Ads SDK's ad size, a service that no registry here serves. */
package com.google.android.gms.ads;

public final class AdSize
{
    public static final AdSize BANNER = new AdSize();

    private AdSize ()
    {
    }
}
