/*
 * Decides on each click whether the current location can be fetched directly or the fine-location
 * permission must be requested first. On the granted path it runs the same sequence as
 * requestLocationAfterPermission. It raises loadingState and calls LocationFetcher.fetchLocation;
 * on success it writes "zip city" into locationText before handing it to onLocationSelected and
 * onComplete, and on error it clears loading and calls viewModel.onLocationError.
 */
package de.ey.doctorsearch.searchmodal.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import de.ey.commons.utils.LocationFetcher
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click action of the current-location item in [LocationSearchItemContent].
 *
 * Handles two cases:
 * - Fine location permission already granted: launches a coroutine on [Dispatchers.IO]
 *   that fetches the current location and fills in "zip city"
 * - Permission not granted: launches the permission request dialog
 */
class RequestLocationAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val locationFetcher: LocationFetcher,
    private val locationText: MutableState<String>,
    private val onLocationSelected: (String) -> Unit,
    private val onComplete: () -> Unit,
    private val viewModel: DoctorSearchModalViewModel,
) : () -> Unit {
    override fun invoke() {
        // The permission is checked anew on every click, so a grant or revocation since the
        // previous click takes effect at once.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            scope.launch(Dispatchers.IO) {
                loadingState.value = true
                // Success sets the text first so onLocationSelected receives the new value, e.g.
                // zip 10115 and city Berlin give "10115 Berlin".
                locationFetcher.fetchLocation(
                    onSuccess = { zip, city ->
                        locationText.value = "$zip $city"
                        loadingState.value = false
                        onLocationSelected(locationText.value)
                        onComplete()
                   },
                    onError = {
                        loadingState.value = false
                        viewModel.onLocationError()
                    }
                )
            }
        } else {
            // Only the permission dialog is started on this path; this method fetches no location
            // here.
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
