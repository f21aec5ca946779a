// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

import com.here.sdk.core.GeoBox
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoOrientationUpdate

/** The camera of a map view; without rendering, pointing it changes nothing. */
class MapCamera {
    fun lookAt(target: GeoCoordinates) {}

    fun lookAt(target: GeoBox, orientation: GeoOrientationUpdate) {}
}
