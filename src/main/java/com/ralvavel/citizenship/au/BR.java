package com.ralvavel.citizenship.au;

/**
 * Ids of the layouts' binding variables, written as the binding compiler would (alphabetical, 0
 * for all).
 */
public class BR {
  /**
   * These ids must match InnerBrLookup in the app's mapper and the bindings' setVariable checks.
   */
  public static final int _all = 0;

  public static final int avm = 1;

  public static final int mainFragment = 2;

  public static final int makePurchaseFragment = 3;

  public static final int mpvm = 4;

  public static final int questionFragment = 5;

  public static final int settingsFragment = 6;

  public static final int sku = 7;

  public static final int skuDetails = 8;
}
