/*
 * Callback for cookie removal that logs one debug line whatever boolean it receives.
 */
package de.ey.opencontract.uicomponents.webview

import android.webkit.ValueCallback
import timber.log.Timber

internal object CookieRemovalLogger: ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        Timber.d("****  Removed all cookies")
    }
}
