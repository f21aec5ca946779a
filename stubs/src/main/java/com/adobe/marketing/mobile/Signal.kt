// Stand-in for the Adobe Signal extension (com.adobe.marketing.mobile), which no registry here
// serves. Only the extension class is named; it does nothing.
package com.adobe.marketing.mobile

class Signal private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Signal::class.java
    }
}
