// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.core

/** Bearing and tilt to apply to the camera; null keeps the current value. */
data class GeoOrientationUpdate(val bearing: Double?, val tilt: Double?)
