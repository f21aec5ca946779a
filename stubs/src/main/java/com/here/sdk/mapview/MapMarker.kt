// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.Metadata

/** A marker at a map position, with its image and attached data. */
class MapMarker(val coordinates: GeoCoordinates, var image: MapImage) {
    var metadata: Metadata? = null
}
