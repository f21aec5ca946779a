// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.core

/** Key/value data attached to a map item. */
class Metadata {
    private val strings = mutableMapOf<String, String>()

    fun setString(key: String, value: String) {
        strings[key] = value
    }

    fun getString(key: String): String? = strings[key]
}
