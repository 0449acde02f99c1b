package com.valreto.tym.ghattack;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valreto.tym.ghattack";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "3.10H";
}
