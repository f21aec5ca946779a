package de.ey.commons.utils

import android.location.Location

/**
 * Callback invoked when the current location has been fetched.
 */
internal class FetchCurrentLocationCallback(
  private val onError: (String) -> Unit,
  private val onLocation: (Location) -> Unit,
) : (Location?) -> Unit {

  /**
   * This is the last step of the chain. There is no further fallback.
   */
  override operator fun invoke(location: Location?) {
    if (location != null) {
      // If the location is available, process it.
      onLocation(location)
    } else {
      onError("Location not available")
    }
  }
}
