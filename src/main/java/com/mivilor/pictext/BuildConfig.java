package com.mivilor.pictext;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
