/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.quanotra.MobileCampus.swun;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.quanotra.MobileCampus.swun.permission.JPUSH_MESSAGE";
  }
}
