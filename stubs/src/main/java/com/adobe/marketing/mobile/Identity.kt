// Stand-in for the Adobe Identity extension (com.adobe.marketing.mobile), which no registry here
// serves. Without the SDK there is no Experience Cloud ID, so the callback is never answered.
package com.adobe.marketing.mobile

class Identity private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Identity::class.java

        @JvmStatic
        fun getExperienceCloudId(callback: AdobeCallback<String>) {
        }
    }
}
