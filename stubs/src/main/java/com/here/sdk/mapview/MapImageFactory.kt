// Stand-in for the HERE SDK for Android (com.here.sdk), which no registry here serves. It holds
// only the members the doctor search map code calls; nothing is drawn and no map data is loaded.
package com.here.sdk.mapview

import android.content.res.Resources

/** Builds marker images; the stand-in keeps no pixels. */
object MapImageFactory {
    fun fromResource(resources: Resources, resourceId: Int): MapImage = MapImage()
}
