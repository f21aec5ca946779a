/*
 * Holds the location search state in a state flow and sends one-time events through a channel.
 * Each resume of an observed lifecycle sends CheckLocationPermission, and the permission result is
 * passed in through onLocationPermissionChanged. A granted permission starts a fetch on the IO
 * dispatcher. The fetch either fills currentLocation and emits OnLocationFetched, or raises the
 * error dialog flag, which closeLocationErrorDialog clears.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.utils.LocationFetcher
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LocationSearchViewModel @Inject constructor(
    private val locationFetcher: LocationFetcher
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Each change writes a copy of the current value, so fields not named in copy keep their
     * previous value.
     */
    val mutableState: MutableStateFlow<LocationSearchModel> =
        MutableStateFlow(LocationSearchModel())
    val state: StateFlow<LocationSearchModel> = mutableState.asStateFlow()

    // Events
    private val eventChannel = Channel<LocationSearchEvent>()
    /**
     * The channel has default capacity, so each send suspends until a collector takes the event,
     * and each event reaches only one collector.
     */
    val events: Flow<LocationSearchEvent> = eventChannel.receiveAsFlow()

    fun onLocationPermissionChanged(isGranted: Boolean) {
        if (isGranted) {
            viewModelScope.launch(Dispatchers.IO) {
                // Loading is set before the fetch starts; both callbacks set it back to false.
                mutableState.update { state.value.copy(isLocationLoading = true) }
                // With zip 10115 and city Berlin, success sets currentLocation to "10115 Berlin".
                // An error clears the location but keeps hasLocationPermission true.
                locationFetcher.fetchUserLocation(
                    onSuccess = { zip, city ->
                        mutableState.value = state.value.copy(
                            currentLocation = "$zip $city",
                            hasLocationPermission = true,
                            isLocationLoading = false
                        )
                        val address = AddressModel(zip, city)
                        viewModelScope.launch {
                            // Sent from a new coroutine so the success callback returns without
                            // waiting for a collector.
                            eventChannel.send(OnLocationFetched(address))
                        }
                    },
                    onError = {
                        val address: String? = null

                        mutableState.value = state.value.copy(
                            currentLocation = address,
                            hasLocationPermission = true,
                            showLocationErrorDialog = true,
                            isLocationLoading = false
                        )
                    }
                )
            }
        } else {
            // Denial clears the location and the permission flag; the loading and error dialog
            // flags keep their values.
            mutableState.value = state.value.copy(currentLocation = null, hasLocationPermission = false)
        }
    }

    fun closeLocationErrorDialog() {
        // Only the dialog flag changes; after an error, currentLocation stays null.
        mutableState.value = state.value.copy(showLocationErrorDialog = false)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Because send suspends until collected, this coroutine waits until the UI collects
        // events.
        viewModelScope.launch {
            eventChannel.send(CheckLocationPermission)
        }
    }
}
