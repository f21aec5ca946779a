// Stand-in for the Adobe Lifecycle extension (com.adobe.marketing.mobile), which no registry here
// serves. Only the extension class is named; it does nothing.
package com.adobe.marketing.mobile

class Lifecycle private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Lifecycle::class.java
    }
}
