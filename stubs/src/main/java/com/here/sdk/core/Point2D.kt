// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.core

/** A point on the screen in pixels. */
data class Point2D(val x: Double = 0.0, val y: Double = 0.0)
