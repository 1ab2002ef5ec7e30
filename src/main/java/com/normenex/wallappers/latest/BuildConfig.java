package com.normenex.wallappers.latest;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
