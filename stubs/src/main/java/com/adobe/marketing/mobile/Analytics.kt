// Stand-in for the Adobe Analytics extension (com.adobe.marketing.mobile), which no registry here
// serves. Only the extension class is named; it does nothing.
package com.adobe.marketing.mobile

class Analytics private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Analytics::class.java
    }
}
