// Stand-in for the Adobe Experience Platform mobile SDK core (com.adobe.marketing.mobile), which no
// registry here serves. It holds only the members the app calls and sends nothing.
package com.adobe.marketing.mobile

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
}
