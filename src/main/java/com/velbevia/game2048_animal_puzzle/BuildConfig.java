package com.velbevia.game2048_animal_puzzle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
