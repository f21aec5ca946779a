// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.core

/** Key/value data attached to a map item; the stand-in holds none. */
class Metadata {
    fun getString(key: String): String? = null
}
