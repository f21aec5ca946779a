/*
 * Compose location-search modal: a query field sits on top, and below it the view model's loading
 * state picks the content, which is a spinner, a default row that asks for fine-location
 * permission, a sorted list of matching places, or a snackbar host. The location-permission flag
 * is pushed into the view model when the screen starts, on each CheckLocationPermission event, and
 * on dispose. When permission is granted and the query is empty, LocationFetcher runs on the IO
 * dispatcher and writes through the shared queryState and locationPermissionEnabled states.
 * Picking a result writes the query, reports the address, then calls onComplete. The error dialog
 * is shown or hidden by flags in uiState.
 */
package de.ey.doctorsearch.searchmodal.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import de.ey.commons.ui.progress.ShowProgress
import de.ey.commons.utils.LocationFetcher
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.PermissionUtils
import de.ey.commons.utils.ViewModelExtensions
import de.ey.commons.utils.extentions.isLocationEnabled
import de.ey.commons.utils.isLocationPermissionGranted
import de.ey.commons.utils.navigation.getActivity
import de.ey.doctorsearch.R
import de.ey.doctorsearch.isLocationReady
import de.ey.doctorsearch.searchmodal.viewmodel.CheckLocationPermission
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalUIState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel
import de.ey.doctorsearch.searchmodal.viewmodel.LocationSearchModalEventState
import de.ey.doctorsearch.toAnnotatedHtml
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.text.OCText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen entry point. The default view model is scoped to the current LocalViewModelStoreOwner,
 * and an IllegalStateException is thrown when none is provided. navBarClickedClearFocus is a
 * one-shot signal that this screen resets to false after it clears focus.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LocationSearchModalScreen(
    onLocationSelected: (address: String) -> Unit = {},
    viewModel: DoctorSearchModalViewModel = hiltViewModel(
        LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    ),
    navBarClickedClearFocus:  MutableState<Boolean>,
    onComplete: () -> Unit = {},
    locationText: String = ""
) {
    val mContext = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Reading .value ties this composition to the flow, so each new ui state recomposes the whole
    // screen.
    val uiState = viewModel.uiState.collectAsState().value
    // Keyed by id, so if two locations share an id, only the last one survives and is shown.
    val locationData = uiState.locations.associateBy { it.id }
    // Seeded from locationText only on first composition, so a later change to the parameter does
    // not reset what the user typed.
    val queryState = remember { mutableStateOf(locationText) }
    // Remembered without a key, so the same fetcher is reused for the screen's lifetime even if
    // the context changes.
    val locationFetcher = remember { LocationFetcher(mContext) }
    val loadingState by viewModel.loadingState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Shared with LocationFetcher, and passed as the default row's loading flag, so its spinner
    // follows whatever value the fetcher writes.
    val locationPermissionEnabled = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }


    ViewModelExtensions(viewModel, LocalLifecycleOwner.current.lifecycle)

    // The callback receives the grant result whether or not it is true, and the view model is told
    // either way. A fetch starts only when permission was granted and the query is still empty, so
    // text the user typed is not overwritten.
    val createLocationPermissionResultListener = PermissionUtils(
        onGranted = { result ->
            viewModel.setLocationPermissionGranted(result)
            if (result && queryState.value.isEmpty()) {
                // The fetch runs off the main thread and reports back through the MutableStates
                // and callbacks passed in.
                coroutineScope.launch(Dispatchers.IO) {
                    locationFetcher.fetchLocation(
                        locationPermissionEnabled,
                        queryState,
                        onLocationSelected,
                        onComplete,
                        viewModel
                    )
                }
            }
        }
    )

    // Syncs the view model with the current device state once, when the screen first enters
    // composition.
    LaunchedEffect(Unit) {
        viewModel.setLocationPermissionGranted(
            mContext.isLocationReady()
        )
    }

    // Observe events from the ViewModel
    ObserveAsEvents(events = viewModel.events) { event ->
        if (event is CheckLocationPermission) {
            // Re-checks readiness whenever the view model asks for it, so the default row and the
            // settings card reflect the latest permission and location-service state.
            viewModel.setLocationPermissionGranted(mContext.isLocationReady())
        }
    }

    DisposableEffect(Unit) {
        // Evaluated once, when the effect starts, and not at dispose time. Leaving the screen
        // therefore restores the flag as it was on entry, not any value set while the screen was
        // open.
        val checkDefaultModeEnabled = mContext.getActivity().isLocationEnabled() &&
                mContext.getActivity().isLocationPermissionGranted()
        onDispose {
            viewModel.setLocationPermissionGranted(checkDefaultModeEnabled)
        }
    }

    // Drops results left over from an earlier session so the list starts empty, then releases any
    // focus held by the query field.
    LaunchedEffect(Unit) {
        viewModel.clearLocationData()
        focusRequester.freeFocus()
    }

    // Keyed on the flag's value, so the effect runs on every change. Resetting the flag to false
    // runs it again, but the guard skips that pass, which makes each true a single clear-focus
    // request.
    LaunchedEffect(key1 = navBarClickedClearFocus.value) {
        if (navBarClickedClearFocus.value) {
            focusManager.clearFocus()
            navBarClickedClearFocus.value = false
        }
    }

    // Tapping anywhere outside a clickable child clears focus, which hides the keyboard. The
    // indication is null, so no ripple is drawn.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                // Remove the ripple effect on click
                indication = null, // No ripple effect
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    focusManager.clearFocus()
                }
            )
    ) {
        // testTagsAsResourceId exposes the testTag values below as resource ids for UI automation
        // tools.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true }
        ) {
            item {
                LocationSearchQuery(
                    query = queryState,
                    focusRequester = focusRequester,
                    uiState = uiState,
                    onQueryChange = { queryState.value = it },
                    onSubmit = { },
                )
            }

            // Only these four states add rows. Any other state leaves just the query field
            // visible.
            when (loadingState) {
                is LocationSearchModalEventState.Loading -> {
                    item {
                        ShowProgress()
                    }
                }

                is LocationSearchModalEventState.Launch -> {
                    item {
                        // Index 0 makes LocationSearchDefaultItem skip its icon. The label is the
                        // locationText parameter, not the current query.
                        LocationSearchDefaultItem(
                            index = 0,
                            text = locationText,
                            onClick = {
                                createLocationPermissionResultListener.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                            },
                            state = uiState,
                            focusManager = focusManager,
                            context = mContext,
                            loading = locationPermissionEnabled.value
                        )
                    }
                }

                is LocationSearchModalEventState.Success -> {
                    // The order matters: the field shows the chosen address first, the caller is
                    // then notified, and onComplete runs last.
                    val onLocationClick: (String) -> Unit = { address ->
                        queryState.value = address
                        onLocationSelected(address)
                        onComplete()
                    }
                    // Entries are sorted by their id key in natural order, not by name or by the
                    // order the view model delivered them.
                    val locations = locationData.entries.sortedBy { it.key }
                    items(locations) { location ->
                        LocationSearchListItem(
                            text = location.value.name,
                            modifier = Modifier.clickable { onLocationClick(location.value.name) }
                        )
                    }
                }

                is LocationSearchModalEventState.Failure -> {
                    // This host and the bottom-aligned one below share snackbarHostState, so in
                    // Failure state the same host state is attached twice.
                    item {
                        ShowSnackBarHost(
                            snackbarHostState = snackbarHostState
                        )
                    }
                }

                else -> {}
            }
        }

        // Declared after the list inside the Box, so it is drawn over the list and anchored to the
        // bottom edge.
        ShowSnackBarHost(
            snackbarHostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(OCTheme.dimens.spacingMedium)
                .testTag("LocationFetchErrorSnackbar")
        )

        // Always composed; whether it shows depends only on uiState.isErrorDialogVisible, and
        // closing it goes back through the view model.
        LocationFetchErrorDialog(
            locationSearchState = uiState,
            closeLocationErrorDialog = {
                viewModel.closeLocationErrorDialog()
            }
        )
    }
}

/**
 * Wraps SnackbarHost so each snackbar is drawn with the default material3 Snackbar for its data.
 */
@Composable
fun ShowSnackBarHost(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    SnackbarHost (
        hostState = snackbarHostState,
        modifier = modifier
    ) { snackbarData ->
        Snackbar(snackbarData)
    }
}

/**
 * Bubble-style error dialog with a wifi-off icon, whose title, text and button label all come from
 * the ui state. Dismissing it, and tapping its button (which calls the dialog's onDismiss), both
 * go to closeLocationErrorDialog.
 */
@Composable
fun LocationFetchErrorDialog(
    locationSearchState: DoctorSearchModalUIState,
    closeLocationErrorDialog: () -> Unit
) {

    OCDialog(
        modifier = Modifier.testTag(""),
        show = locationSearchState.isErrorDialogVisible,
        dialogType = OCDialogType.Bubble(
            iconResource = R.drawable.ic_wifi_off_24,
            colorType = OCColorType.Red,
            position = Position.BOTTOM_LEFT,
        ),
        onDismiss = {
            closeLocationErrorDialog()
        },
        content = OCDialogContentStyle.Content(
            dialogTitle = locationSearchState.dialogTitle,
            dialogText = locationSearchState.dialogMessage,
        ),

    ) { onDismiss ->
        OCButton(
            onClick = { onDismiss() },
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag(""),
            style = Primary,
            text = locationSearchState.dialogButtonText,
        )
    }
}


/**
 * Default "current location" row. index is used as a drawable resource id and 0 means no icon.
 * state.isLocationEnabled picks the colors and decides whether the settings card is shown. While
 * loading is true a spinner appears above the row.
 */
@Composable
fun LocationSearchDefaultItem(
    index: Int,
    text: String,
    onClick: () -> Unit,
    state: DoctorSearchModalUIState,
    focusManager: FocusManager,
    context: Context,
    loading: Boolean
) {
    val isLocationEnabled = state.isLocationEnabled
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This Box is always present, but it has content only while loading, so it takes no height
        // otherwise.
        Box(
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            if (loading) {
                ShowProgress()
            }
        }
        Row(
            modifier = Modifier
                .clickable {
                    focusManager.clearFocus()
                    onClick()
                }
                .padding(top = OCTheme.dimens.spacingSmall, bottom = OCTheme.dimens.spacingSmall)
                .testTag("DefaultLocation"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (index != 0) {
                // When location is enabled, the icon uses the primary icon color; otherwise the
                // tint is left unspecified.
                Icon(
                    painter = painterResource(index),
                    contentDescription = "Icon",
                    modifier = Modifier
                        .size(OCTheme.dimens.iconSize)
                        .testTag("DefaultLocationIcon"),
                    tint = if (isLocationEnabled) OCTheme.colors.iconPrimary else Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.width(OCTheme.dimens.spacingSmall))
            OCText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("DefaultLocationText"),
                color = if (isLocationEnabled) OCTheme.colors.textPrimary else Color.Unspecified,
                style = OCTheme.typography.body.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing,
                    textAlign = TextAlign.Start
                )
            )
        }

        OCDivider(
            modifier = Modifier.fillMaxWidth(1f),
            type = DividerType.Vertical,
            attributes = DividerAttributes(
                height = OCTheme.dimens.dividerHeight,
                padding = OCTheme.dimens.dividerPadding,
                weight = OCTheme.dimens.dividerWeight,
                color = Color.Unspecified
            )
        )

        // The launcher is registered only while location is disabled, and its result callback is
        // empty, so returning from settings triggers nothing here.
        if (!isLocationEnabled) {
            val launcher =
                rememberLauncherForActivityResult(contract =
                ActivityResultContracts.StartActivityForResult()
                ) { _ ->
                }
            Spacer(modifier = Modifier.height(OCTheme.dimens.spacingSmall))
            // The card's button opens this app's system details page, built from a "package" URI
            // with the app's package name, where the user can change permissions.
            OCInformationCardView(
                description = state.description,
                buttonConfig = ButtonConfig(state.buttonText),
                onButtonClick = {
                    focusManager.clearFocus()
                    launcher.launch(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                },
                imagePosition = OCInfoCardImagePosition.Top
            )
        }
    }
}

/**
 * Result row: the name is parsed by toAnnotatedHtml before display, and a divider follows. The
 * caller's modifier goes on the Column, so a clickable passed in covers both the text and the
 * divider.
 */
@Composable
fun LocationSearchListItem(
    text: String,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        OCText(
            text = text.toAnnotatedHtml(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = OCTheme.dimens.spacingMedium, bottom = OCTheme.dimens.spacingMedium)
                .testTag("LocationSearchResultText"),
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.letterSpacing,
                textAlign = TextAlign.Start
            )
        )

        OCDivider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = OCTheme.dimens.spacingMedium),
            type = DividerType.Vertical,
            attributes = DividerAttributes(
                height = OCTheme.dimens.dividerHeight,
                padding = OCTheme.dimens.dividerPadding,
                weight = OCTheme.dimens.dividerWeight,
                color = Color.Unspecified
            )
        )
    }
}
