package com.velbevia.source;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that owns the games helper and signs in through it; subclasses hear the outcome.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener
{
    protected GameHelper mHelper;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mHelper = new GameHelper(this);
        mHelper.setup(this);
    }

    protected void beginUserInitiatedSignIn ()
    {
        mHelper.beginUserInitiatedSignIn();
    }
}
