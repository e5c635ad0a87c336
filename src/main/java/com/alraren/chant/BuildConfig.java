package com.alraren.chant;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
