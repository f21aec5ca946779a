package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.MutableState

import de.ey.commons.utils.LocationFetcher
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

/**
 * Coroutine body started from the permission request callback: shows loading, fetches the
 * current location, fills in "zip city" and then calls [onLocationSelected] and [onComplete].
 */
internal suspend fun requestLocationAfterPermission(
    loadingState: MutableState<Boolean>,
    locationFetcher: LocationFetcher,
    locationText: MutableState<String>,
    onLocationSelected: (String) -> Unit,
    onComplete: () -> Unit,
    viewModel: DoctorSearchModalViewModel,
) {
    // Loading is switched on before the fetch starts.
    loadingState.value = true
    // On success the text is set before onLocationSelected reads it back. onError clears loading and
    // forwards to the view model.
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
