/*
 * WebView cookie-removal callback that only writes a Timber debug log when the result arrives,
 * choosing the message by kind.
 */
package de.ey.opencontract.uicomponents.webview;

import android.webkit.ValueCallback;

import timber.log.Timber;

public final class CookieRemovalCallback implements ValueCallback<Boolean> {

    public final int kind;

    public CookieRemovalCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Boolean value) {
        // kind 0 logs the plain message; any other value, for example 1 or -1, logs the starred
        // one, whatever the Boolean holds.
        switch (kind) {
            case 0:
                Timber.d("Removed all cookies");
                return;
            default:
                Timber.d("**** Removed all cookies");
                return;
        }
    }
}
