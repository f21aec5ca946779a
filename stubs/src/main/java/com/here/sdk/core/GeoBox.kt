// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.core

/** The area between a south-west and a north-east corner. */
data class GeoBox(val southWestCorner: GeoCoordinates, val northEastCorner: GeoCoordinates)
