/*
 * Holds fixed constants for this build: release type with debug off, the application id, and
 * version 1.1.2 with code 112.
 */
package com.misarex.younixiaoyuan;

public final class AppBuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.misarex.younixiaoyuan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
public static final int VERSION_CODE = 112;
public static final String VERSION_NAME = "1.1.2";
}
