// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.gestures

/** Gesture handling of a map view: holds the tap listener. */
class Gestures {
    var tapListener: TapListener? = null
}
