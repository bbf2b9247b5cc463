package com.velbevia.source;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Starts the app as its host does and calls Main's static entry points in the order of a game
 * session, as the native game does over JNI, printing what each call came to. Not named like a
 * test, so the suite skips it: run it with mvn -B -q test -Dtest=GameExample.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample
{
    private Main main;

    @Test
    public void playASession ()
    {
        main = Robolectric.buildActivity(Main.class).setup().get();
        System.out.println("Main started; games helper state " + main.mHelper.mState);

        Main.initGameCenter();
        idle();
        System.out.println("initGameCenter: games helper state " + main.mHelper.mState);

        Main.submitScore("2048", "grp.com.velbevia.2048");
        idle();
        System.out.println("submitScore(2048, classic) sent");
        Main.showLeaderBoard("grp.com.velbevia.2048");
        idle();
        printStarted("showLeaderBoard(classic)");

        Main.showAdBanner("banner-unit");
        idle();
        System.out.println("showAdBanner: banner loaded " + Main.loadAdStatus);

        Main.initAdPopup("interstitial-unit");
        idle();
        System.out.println("initAdPopup: interstitial loaded " + Main.interstitial.isLoaded());
        Main.showAdPopup();
        System.out.println("showAdPopup: interstitial loaded " + Main.interstitial.isLoaded());
        idle();
        System.out.println("after it closed: next interstitial loaded " + Main.interstitial.isLoaded());

        Main.openURL("https://example.com/more-games");
        idle();
        printStarted("openURL");

        Main.vibrate();
        ShadowVibrator vibrator = shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
        System.out.println("vibrate: vibrating " + vibrator.isVibrating() + " for " + vibrator.getMilliseconds() + " ms");
    }

    private static void idle ()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printStarted (String call)
    {
        System.out.println(call + ": started " + shadowOf(main).getNextStartedActivity().toUri(Intent.URI_INTENT_SCHEME));
    }
}
