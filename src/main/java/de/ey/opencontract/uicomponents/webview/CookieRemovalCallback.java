package de.ey.opencontract.uicomponents.webview;

import android.webkit.ValueCallback;

import timber.log.Timber;

/**
 * kind picks the log message: 0 takes the first branch, and any other value takes the default
 * branch.
 */
public final class CookieRemovalCallback implements ValueCallback {

    public final int kind;

    public CookieRemovalCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException unless the value is a Boolean or null.
                Boolean bool = (Boolean) obj;
                Timber.d("Removed all cookies");
                return;
            default:
                Boolean bool2 = (Boolean) obj;
                Timber.d("**** Removed all cookies");
                return;
        }
    }
}
