/*
 * Takes a WebView ValueCallback result, casts it to Boolean and logs a fixed Timber debug line
 * whose text does not depend on the flag.
 */
package de.ey.symptomcheck.util;

import android.webkit.ValueCallback;

import timber.log.Timber;

public final class SymptomCheckCookieClearCallback implements ValueCallback {
  @Override
  public final void onReceiveValue(Object value) {
    this.logCookiesRemoved((Boolean) value);
  }

  private final void logCookiesRemoved(Boolean removed) {
    Timber.Forest.d("**** Removed all cookies");
  }
}
