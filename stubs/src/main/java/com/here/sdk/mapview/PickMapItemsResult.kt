// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

/** The map items found at a picked screen position. */
class PickMapItemsResult(val markers: List<MapMarker> = emptyList())
