package com.valretra.portfolio;

public final class BuildConfig {
   public static final boolean DEBUG = true;
}
