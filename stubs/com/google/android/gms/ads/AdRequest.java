/*
 * Stand-in for the Mobile Ads SDK's ad request, a service that no registry here serves: a request
 * carries nothing that the stand-in's load rule (AdLoad) reads.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
    public static final String DEVICE_ID_EMULATOR = "emulator";
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest ()
    {
    }

    public static final class Builder
    {
        public Builder addTestDevice (String deviceId)
        {
            return this;
        }

        public AdRequest build ()
        {
            return new AdRequest();
        }
    }
}
