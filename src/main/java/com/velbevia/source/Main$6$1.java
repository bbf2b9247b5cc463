package com.velbevia.source;

import com.google.android.gms.ads.AdListener;

class Main$6$1 extends AdListener {
    final Main$6 this$1;

    Main$6$1(Main$6 outer)
    {
        super();
        this.this$1 = outer;
    }

    public void onAdLoaded ()
    {

    }

    public void onAdFailedToLoad (int errorCode)
    {

    }

    public void onAdClosed ()
    {
        Main.preloadAdPopup();
    }
}
