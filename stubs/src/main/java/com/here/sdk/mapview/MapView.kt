// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.here.sdk.core.Point2D
import com.here.sdk.gestures.Gestures

/** A map view without rendering: a pick finds no markers, because nothing is laid out. */
class MapView(context: Context) : FrameLayout(context), MapViewBase {
    val camera = MapCamera()
    val mapScene = MapScene()
    val gestures = Gestures()

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}

    fun pickMapItems(point: Point2D, radius: Float, callback: MapViewBase.PickMapItemsCallback) {
        callback.onPickMapItems(PickMapItemsResult())
    }
}
