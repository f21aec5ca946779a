package de.ey.symptomcheck.util;

import android.webkit.ValueCallback;

import timber.log.Timber;

/**
 * Raw ValueCallback, so the result arrives as Object and is cast below.
 */
public final class SymptomCheckCookieClearCallback implements ValueCallback {
  @Override
  public final void onReceiveValue(Object it) {
    // A non-Boolean value throws ClassCastException here.
    this.SymptomCheckCookieClearCallback((Boolean) it);
  }

  /**
   * The Boolean is never read, so the same message goes out on success or failure.
   */
  private final void SymptomCheckCookieClearCallback(Boolean it) {
    Timber.Forest.d("**** Removed all cookies");
  }
}
