// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.gestures

import com.here.sdk.core.Point2D

/** Called for a tap on the map view. */
fun interface TapListener {
    fun onTap(touchPoint: Point2D)
}
