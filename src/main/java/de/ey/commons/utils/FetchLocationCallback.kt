/*
 * Handles the result of a last-known-location lookup. A non-null location goes straight to
 * onLocation. On null, it checks fine-location permission and asks the fetcher's client for a
 * fresh high-accuracy fix, which is routed through FetchCurrentLocationCallback to the same
 * onLocation and onError pair.
 */
package de.ey.commons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Callback invoked when the last known location has been fetched.
 */
internal class FetchLocationCallback(
  private val fetcher: LocationFetcher,
  private val onLocation: (Location) -> Unit,
  private val onError: (String) -> Unit,
) : (Location?) -> Unit {

  /**
   * The lint suppression is backed by the runtime permission check in the null branch.
   */
  @SuppressLint("MissingPermission")
  override operator fun invoke(location: Location?) {
    if (location != null) {
      // If the location is not null, process it.
      onLocation(location)
    } else {
      // If the location is null, request current location as a fallback.
      val permissionGranted = ContextCompat.checkSelfPermission(
        fetcher.context,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED

      if (permissionGranted) {
        // A new token source is created for each fallback request.
        val tokenSource = CancellationTokenSource()
        val request = CurrentLocationRequest.Builder()
          .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
          .build()
        // A null fix from this request also ends in onError; an exception without a message gives
        // an empty error string.
        fetcher.client.getCurrentLocation(request, tokenSource.token)
          .addOnSuccessListener(FetchCurrentLocationCallback(onError, onLocation))
          .addOnFailureListener { e -> onError(e.message.orEmpty()) }
      } else {
        onError("Location permission not granted")
      }
    }
  }
}
