/*
 * Holds the app's custom permission name string as a constant.
 */
package com.fennoria.bianld;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fennoria.bianld.permission.JPUSH_MESSAGE";
  }
}
