/*
 * A WebView ValueCallback that writes a debug log line through Timber once a cookie removal
 * reports back.
 */
package de.ey.onlineconsultation.docdirect.view;

import android.webkit.ValueCallback;

import timber.log.Timber;

public final class CookieClearCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean value) {
        // The Boolean result is not read, so the same message is logged whether it is true, false
        // or null.
        Timber.Forest.d("Removed all cookies");
    }
}
