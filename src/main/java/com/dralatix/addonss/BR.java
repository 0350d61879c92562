package com.dralatix.addonss;

/**
 * A utility class to hold all of the collected data binding BR keys for the application.
 */
public class BR {
  /**
   * Key 0 stands for all bindable properties; InnerBrLookup maps it back to "_all".
   */
  public static final int _all = 0;
}
