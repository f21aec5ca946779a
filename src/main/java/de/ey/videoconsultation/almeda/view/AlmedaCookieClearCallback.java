package de.ey.videoconsultation.almeda.view;

import android.webkit.ValueCallback;

import timber.log.Timber;

/**
 * Raw ValueCallback, so the result arrives as Object and is cast below.
 */
public final class AlmedaCookieClearCallback implements ValueCallback {
  @Override
  public final void onReceiveValue(Object it) {
    // A non-Boolean value throws ClassCastException here.
    this.AlmedaCookieClearCallback((Boolean) it);
  }

  /**
   * The Boolean is never read, so the same message goes out on success or failure.
   */
  private final void AlmedaCookieClearCallback(Boolean it) {
    Timber.Forest.d("Removed all cookies");
  }
}
