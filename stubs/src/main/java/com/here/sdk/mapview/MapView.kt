// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

import com.here.sdk.core.Point2D

/** A map view without rendering: a pick finds no markers, because nothing is laid out. */
class MapView : MapViewBase {
    val camera = MapCamera()

    fun pickMapItems(point: Point2D, radius: Float, callback: MapViewBase.PickMapItemsCallback) {
        callback.onPickMapItems(PickMapItemsResult())
    }
}
