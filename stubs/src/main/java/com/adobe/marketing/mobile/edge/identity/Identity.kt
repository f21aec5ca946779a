// Stand-in for the Adobe Edge Identity extension (com.adobe.marketing.mobile.edge.identity), which
// no registry here serves. Only the extension class is named; it does nothing.
package com.adobe.marketing.mobile.edge.identity

import com.adobe.marketing.mobile.Extension

class Identity private constructor() : Extension() {
    companion object {
        @JvmField
        val EXTENSION: Class<out Extension> = Identity::class.java
    }
}
