package de.ey.commons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import java.util.Locale

/**
 * Utility to fetch the user's location and convert it into an address.
 * Handles location permissions, last known location, and address lookup.
 */
class LocationFetcher(val context: Context) {

  /**
   * Created once per fetcher. FetchLocationCallback reuses it through the fetcher for the
   * current-location fallback.
   */
  val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

  /**
   * Fetches the user's current location and converts it into a postal code and city.
   *
   * @param onSuccess The callback invoked on success with the postal code and city.
   * @param onError   The callback invoked on failure with an error message.
   */
  fun fetchUserLocation(
    onSuccess: (zipCode: String, city: String) -> Unit,
    onError: (String) -> Unit
  ) {
    // Callback for handling the location result and converting it to an address.
    val onLocationReceived: (Location) -> Unit = { location ->
      try {
        // Addresses are returned in the device's default locale.
        val geocoder = Geocoder(context, Locale.getDefault())
        // On API 33 and above, results arrive later through the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          // For Android 13 (Tiramisu) and above, use the asynchronous geocoding listener.
          geocoder.getFromLocation(
            location.latitude,
            location.longitude,
            1,
            object : Geocoder.GeocodeListener { override fun onGeocode(addresses: MutableList<Address>) {
            if (addresses.isNotEmpty()) {
              val address: Address = addresses[0]
              // Missing fields get placeholder text, so onSuccess always receives two non-null
              // strings, even for a partial address.
              val city: String = address.locality ?: "Unknown City"
              val postalCode: String = address.postalCode ?: "Unknown Zipcode"
              onSuccess(postalCode, city)
            } else {
              onError.invoke("Unable to find address for the given location")
            }
          }
            override fun onError(errorMessage: String?) = onError.invoke("Error fetching address: $errorMessage") })
        } else {
          // For older versions, use the deprecated synchronous method.
          @Suppress("DEPRECATION")
          val addresses: List<Address>? =
            geocoder.getFromLocation(location.latitude, location.longitude, 1)

          // The synchronous call may return null as well as an empty list.
          if (!addresses.isNullOrEmpty()) {
            val address: Address = addresses[0]
            val city: String = address.locality ?: "Unknown City"
            val postalCode: String = address.postalCode ?: "Unknown Zipcode"
            onSuccess(postalCode, city)
          } else {
            onError("Unable to find address for the given location")
          }
        }
      } catch (e: Exception) {
        // A null exception message shows up as the text "null".
        onError("Error fetching address: ${e.message}")
      }
    }

    // Check if fine location permission has been granted.
    val permissionGranted = ContextCompat.checkSelfPermission(
      context,
      Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    // Only fine location counts. With coarse-only access, the request ends in onError.
    if (permissionGranted) {
      // Fetch the last known location.
      @SuppressLint("MissingPermission")
      val task = client.lastLocation
      // The last location can be null when there is no cached fix. The callback then requests a
      // fresh location.
      task.addOnSuccessListener(FetchLocationCallback(
        fetcher = this,
        onLocation = onLocationReceived,
        onError = onError
      ))
      // An exception without a message reports an empty string.
      task.addOnFailureListener { e -> onError(e.message.orEmpty()) }
    } else {
      onError("Location permission not granted")
    }
  }
}
