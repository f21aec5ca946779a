// Stand-in for the Adobe Experience Platform mobile SDK core (com.adobe.marketing.mobile), which no
// registry here serves. It holds only the members the app calls and sends nothing.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {

    @JvmStatic
    fun trackState(state: String?, contextData: Map<String, String>?) {
    }

    @JvmStatic
    fun trackAction(action: String?, contextData: Map<String, String>?) {
    }

    /** Pauses the lifecycle session; the stand-in has none, so nothing happens. */
    @JvmStatic
    fun lifecyclePause() {
    }

    /** Starts or resumes the lifecycle session; the stand-in has none, so nothing happens. */
    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {
    }

    /** The stand-in keeps no application. */
    @JvmStatic
    fun setApplication(application: Application) {
    }

    /** The stand-in logs nothing. */
    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
    }

    /** No extension runs in the stand-in; the callback is answered at once. */
    @JvmStatic
    fun registerExtensions(extensions: List<Class<out Extension>>, completionCallback: AdobeCallback<Any?>?) {
        completionCallback?.call(null)
    }

    /** The stand-in loads no remote configuration. */
    @JvmStatic
    fun configureWithAppID(appId: String?) {
    }
}
