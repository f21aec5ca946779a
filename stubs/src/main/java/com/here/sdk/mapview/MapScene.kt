// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

/** The scene of a map view: it keeps the markers added to it; loading reports success at once. */
class MapScene {
    val mapMarkers = mutableListOf<MapMarker>()

    /** Called once the scene is loaded; mapError is null on success. */
    fun interface LoadSceneCallback {
        fun onLoadScene(mapError: MapError?)
    }

    fun loadScene(mapScheme: MapScheme, callback: LoadSceneCallback) {
        callback.onLoadScene(null)
    }

    fun addMapMarker(marker: MapMarker) {
        mapMarkers.add(marker)
    }

    fun removeMapMarkers(markers: List<MapMarker>) {
        mapMarkers.removeAll(markers)
    }
}
