package com.vallera.theskywa;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
