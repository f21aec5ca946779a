// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

/** Members shared by the map views. */
interface MapViewBase {
    /** Receives the items found by a pick. */
    fun interface PickMapItemsCallback {
        fun onPickMapItems(pickMapItemsResult: PickMapItemsResult?)
    }
}
