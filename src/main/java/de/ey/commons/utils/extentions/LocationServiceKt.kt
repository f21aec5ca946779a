package de.ey.commons.utils.extentions

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/**
 * True when the device's location service is switched on.
 */
fun isLocationSystemServiceEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)
}
