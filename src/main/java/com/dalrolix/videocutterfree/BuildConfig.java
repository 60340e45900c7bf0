package com.dalrolix.videocutterfree;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
