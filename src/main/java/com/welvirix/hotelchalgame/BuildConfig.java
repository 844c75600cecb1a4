package com.welvirix.hotelchalgame;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
