/*
 * Builds the current-location row of the location search list from state and collaborators handed
 * in by the caller. Each composition reads the label from uiState and the loading flag. It also
 * wires up a RequestLocationAction that shares loadingState and locationText with this row, so a
 * fetch started by a click turns the row's loading indicator on and off.
 */
package de.ey.doctorsearch.searchmodal.view

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import de.ey.commons.utils.LocationFetcher
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalUIState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Content of the current-location item in the location search list.
 * Clicking it runs a [RequestLocationAction].
 */
class LocationSearchItemContent(
    private val focusManager: FocusManager,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val uiState: State<DoctorSearchModalUIState>,
    private val scope: CoroutineScope,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val locationFetcher: LocationFetcher,
    private val locationText: MutableState<String>,
    private val onLocationSelected: (String) -> Unit,
    private val onComplete: () -> Unit,
    private val viewModel: DoctorSearchModalViewModel,
) {
    /**
     * Reading uiState.value and loadingState.value here makes the row recompose when either
     * changes, for example to show and hide the loading indicator while a fetch runs.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A new RequestLocationAction is built on every composition; it keeps no state of its own
        // beyond the references passed in, which are all shared with the caller.
        LocationSearchDefaultItem(
            icon = R.drawable.ic_rs_not_active,
            text = uiState.value.currentLocationText,
            onClick = RequestLocationAction(
                context = context,
                scope = scope,
                permissionLauncher = permissionLauncher,
                loadingState = loadingState,
                locationFetcher = locationFetcher,
                locationText = locationText,
                onLocationSelected = onLocationSelected,
                onComplete = onComplete,
                viewModel = viewModel
            ),
            uiState = uiState.value,
            focusRequester = focusManager,
            context = context,
            isLoading = loadingState.value
        )
    }
}
