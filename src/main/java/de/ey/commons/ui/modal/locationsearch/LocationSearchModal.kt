/*
 * Builds the location-search bottom sheet: a search field, either a current-location entry or a
 * list of matching addresses, and an error dialog for a failed location fetch. The view model's
 * state flow drives what is shown, including the loading flag, the permission flag and the
 * error-dialog flag. The view model's events flow sends chosen addresses back to the caller and
 * asks the UI to re-check permission. The UI then writes the result into the model's mutable
 * state. The search text itself is owned by the caller, so typing only takes effect when the
 * caller feeds new text back through onTextChanged.
 */
package de.ey.commons.ui.modal.locationsearch

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.R
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.ui.modal.locationsearch.model.LocationSearchConfig
import de.ey.commons.ui.modal.locationsearch.viewmodel.CheckLocationPermission
import de.ey.commons.ui.modal.locationsearch.viewmodel.LocationSearchModel
import de.ey.commons.ui.modal.locationsearch.viewmodel.LocationSearchViewModel
import de.ey.commons.ui.modal.locationsearch.viewmodel.OnLocationFetched
import de.ey.commons.ui.progress.ShowProgress
import de.ey.commons.utils.CollectFlows
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.checkAndRequestLocationPermission
import de.ey.commons.utils.extentions.isLocationSystemServiceEnabled
import de.ey.commons.utils.hasLocationPermission
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.openLocationSettings
import de.ey.commons.utils.rememberLocationFetchLauncher
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.textinput.OCInputTextFieldColors
import de.ey.opencontract.uicomponents.textinput.OCTextInput

/**
 * Shows the error dialog that appears when the current location could not be fetched.
 */
@Composable
fun LocationFetchErrorDialog(
    locationSearchState: LocationSearchModel,
    locationSearchConfig: LocationSearchConfig,
    closeLocationErrorDialog: () -> Unit
) {
    // The dialog's visibility comes from showLocationErrorDialog in the passed state, so it stays
    // open until that flag is cleared. The single button calls the dismiss callback that
    // showDialog hands to the list entry, not closeLocationErrorDialog directly. Title,
    // description and button text all come from the config.
    showDialog(
        modifier = Modifier.testTag(""),
        isVisible = locationSearchState.showLocationErrorDialog,
        dialogType = OCDialogType.Bubble(R.drawable.ic_error, OCColorType.Red, DialogBubbleAngleOfRotation.BOTTOM_LEFT),
        onDismiss = { closeLocationErrorDialog() },
        contentStyle = OCDialogContentStyle.Content(
            locationSearchConfig.errorDialogTitle,
            locationSearchConfig.errorDialogDescription,
            false
        ),
        list = listOf<@Composable (() -> Unit) -> Unit>({ onDismiss ->
            OCButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag(""),
                type = Primary,
                text = locationSearchConfig.errorDialogDismissButton
            )
        })
    )
}

/**
 * A composable function that represents a search modal for location selection.
 *
 * This composable displays a search field and lists matching addresses as the user types.
 * It also handles permission requests for location access and displays error dialogs if necessary.
 *
 * @param visible Boolean flag to indicate whether the modal is visible.
 * @param locationSearchConfig Configuration for location search, including labels and texts.
 * @param searchText The current search text inputted by the user.
 * @param addresses List of addresses that match the search query.
 * @param onTextChanged Callback triggered when the search text changes.
 * @param onDismiss Callback triggered when the modal is dismissed by the user.
 * @param onLocationFetched Callback triggered when a location is fetched or selected.
 * @param model The ViewModel for managing location search logic and state.
 * @param locationPermissionLauncher A launcher for requesting location permissions.
 * @param focusRequester A focus requester for the text input field.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LocationSearchModal(
    visible: Boolean,
    locationSearchConfig: LocationSearchConfig,
    searchText: String = "",
    addresses: List<AddressModel> = emptyList(),
    onTextChanged: ((String) -> Unit)? = null,
    onDismiss: () -> Unit,
    onLocationFetched: (AddressModel) -> Unit,
    model: LocationSearchViewModel = hiltViewModel(),
    locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean> =
        rememberLocationFetchLauncher { hasPermission ->
            model.onLocationPermissionChanged(hasPermission)
        },
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val focusManager = LocalFocusManager.current
    // collectAsState makes every change to the view model's state recompose this modal, including
    // the writes made below through mutableState.
    val locationSearchState by model.state.collectAsState()
    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    model.CollectFlows(lifecycleOwner.lifecycle)

    /**
     * Keeps whether location services and the location permission were both enabled when the modal
     * was shown, and stores that value once the modal leaves the composition.
     * */
    DisposableEffect(Unit) {
        // Because the effect key is Unit, this snapshot is taken once, on entry. onDispose then
        // writes it back, replacing any value the CheckLocationPermission handler stored while the
        // modal was open.
        val initialPermission =
            isLocationSystemServiceEnabled(context.getActivity()) && context.getActivity().hasLocationPermission()
        onDispose {
            model.mutableState.value =
                model.state.value.copy(hasLocationPermission = initialPermission)
        }
    }

    // Events are handled one by one. A fetched address is passed straight to the caller. A
    // permission check recomputes the flag from the device rather than trusting the previous
    // state.
    ObserveAsEvents(model.events) { event ->
        when (event) {
            is OnLocationFetched -> {
                onLocationFetched(event.addressModel)
            }

            is CheckLocationPermission -> {
                // Both conditions must hold, so a granted permission still yields false while
                // system location services are off. That false value is what later shows the info
                // card.
                val isPermissionGranted =
                    isLocationSystemServiceEnabled(context.getActivity()) && context.getActivity().hasLocationPermission()
                model.mutableState.value = model.state.value.copy(
                    hasLocationPermission = isPermissionGranted
                )
            }
        }
    }

    // The nav-bar press and the system back press both call onDismiss and clear focus, which also
    // hides the keyboard. Whether the sheet is shown depends only on the visible argument.
    OCSearchModal(
        text = locationSearchConfig.title,
        onNavBarPressed = {
            onDismiss()
            focusManager.clearFocus()
        },
        showBottomSheet = visible,
        sheetContent = {
            Column(
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                ) { testTagsAsResourceId = true },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The field is controlled: its value is always the caller's searchText, so if
                // onTextChanged is null, keystrokes are dropped and the text never changes.
                val placeHintText: String = searchText
                // Focus is requested once when this content enters the composition, not again on
                // later recompositions.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                // The done action on the keyboard only clears focus. It doesn't submit a search,
                // and results rely entirely on the caller updating addresses.
                OCTextInput(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .padding(bottom = OCTheme.dimens.m)
                        .testTag(""),
                    textStyle = OCTheme.typography.body,
                    label = locationSearchConfig.searchInputLabel,
                    helperText = locationSearchConfig.searchInputHelperText,
                    value = placeHintText,
                    leadingIcon = R.drawable.ic_search,
                    onTrailingIconClick = { onTextChanged?.invoke("") },
                    onValueChange = { onTextChanged?.invoke(it) },
                    isError = false,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    colors = OCInputTextFieldColors(
                        focusedLabelColor = OCTheme.colors.blue,
                        focusedIndicatorColor = OCTheme.colors.blue
                    )
                )

                // The current-location entry replaces the address list when the text is empty or
                // equals the state's currentLocation. For example, with currentLocation "Main St
                // 1" and searchText "Main St 1", the default item is shown and addresses are
                // ignored even if the list is not empty.
                if (placeHintText.isEmpty() || placeHintText == locationSearchState.currentLocation) {
                    // The hasPermission lambda ignores its Boolean and always launches an
                    // ACCESS_FINE_LOCATION request. With the default launcher, the result goes to
                    // model.onLocationPermissionChanged.
                    LocationSearchDefaultItem(
                        config = locationSearchConfig,
                        locationPermissionGranted = locationSearchState.hasLocationPermission,
                        hasPermission = {
                            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        },
                        locationSearchState = locationSearchState
                    )
                } else {
                    // Each address is rendered in the order given. No filtering against the search
                    // text happens here, so the caller decides which addresses match.
                    addresses
                        .forEach { address ->
                            // Wraps the first word of the address that matches the search text in bold tags
                            val highlightedText = address.address.split(" ").firstOrNull {
                                // Only a whole space-separated word equal to the full search text
                                // matches. For "12 Berlin Road" and search "berlin", the word
                                // "Berlin" matches, giving "12 <b>Berlin</b> Road". The search
                                // "berl" or "Berlin Road" matches no single word, so the plain
                                // address is shown.
                                it.equals(placeHintText, ignoreCase = true)
                            }?.let { word -> address.address.replace(word, "<b>$word</b>") }
                            Box {
                                OCListItem(
                                    modifier = Modifier
                                        .heightIn(min = OCTheme.dimens.l)
                                        .testTag(""),
                                    text = highlightedText ?: address.address,
                                    onClick = {
                                        onLocationFetched(address)
                                        focusManager.clearFocus()
                                    }
                                )

                                // This empty box is declared after the list item inside the same
                                // Box, so it is drawn on top of it with the same minimum height
                                // and full width. Taps land on this clickable, which performs the
                                // same selection and focus clearing as the item's own onClick.
                                Box(
                                    Modifier
                                        .heightIn(min = OCTheme.dimens.l)
                                        .fillMaxWidth(1f)
                                        .clickable {
                                            onLocationFetched(address)
                                            focusManager.clearFocus()
                                        }
                                )
                            }
                        }
                }

                // The dialog is placed inside the sheet content, so it is only composed while the
                // sheet content is; closing it goes through model.closeLocationErrorDialog.
                LocationFetchErrorDialog(
                    locationSearchState = locationSearchState,
                    locationSearchConfig = locationSearchConfig,
                    closeLocationErrorDialog = model::closeLocationErrorDialog
                )
            }
        },
        style = OCTheme.typography.h5.copy(color = OCTheme.colors.black),
        onBackPressed = {
            onDismiss()
            focusManager.clearFocus()
        },
    )
}

/**
 * Renders the current-location row, with a progress indicator while the state reports loading.
 * When locationPermissionGranted is false, it dims that row and adds an info card that leads the
 * user to the permission request or the location settings.
 */
@Suppress("LongParameterList")
@Composable
fun LocationSearchDefaultItem(
    config: LocationSearchConfig,
    locationPermissionGranted: Boolean,
    hasPermission: (Boolean) -> Unit,
    locationSearchState: LocationSearchModel
) {
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            if (locationSearchState.isLocationLoading) {
                ShowProgress()
            }
            // Alpha switches between the theme's enabled and disabled values. The dimming is only
            // visual; the onClick guard is what makes a tap do nothing while the flag is false.
            OCListItem(
                modifier = Modifier
                    .heightIn(min = OCTheme.dimens.l)
                    .alpha(
                        if (locationPermissionGranted) OCTheme.dimens.enabledAlpha
                        else OCTheme.dimens.disabledAlpha
                    )
                    .testTag(""),
                text = config.currentLocationText,
                leadIcon = R.drawable.ic_map,
                onClick = {
                    if (locationPermissionGranted) {
                        // Inside this branch the flag is always true, so the callback receives
                        // true; the default callback from LocationSearchModal ignores it anyway.
                        hasPermission(locationPermissionGranted)
                    }
                },
                leadPosition = OCListItemPosition.CenterVertical
            )
        }

        // The flag combines the permission and the system location service, so this card appears
        // when either is missing. The launcher is created inside this branch and only exists while
        // the card is composed.
        if (!locationPermissionGranted) {
            val context = LocalContext.current
            val launcherForResults = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult(),
            ) {
            }
            Spacer(modifier = Modifier.height(OCTheme.dimens.s))
            // The click picks a remedy from the live permission check. Without the permission, it
            // asks for it through launcherForResults. With the permission held, the false flag can
            // only come from location services being off, so it opens the location settings
            // instead.
            OCInformationCardView(
                description = config.infoCardMessage,
                modifier = Modifier.testTag(""),
                imagePosition = OCInfoCardImagePosition.Top,
                image = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_location),
                        contentDescription = null
                    )
                },
                buttonConfig = ButtonConfig(config.infoCardButtonText),
                clickable = true,
                onClick = {
                    if (!context.getActivity().hasLocationPermission())
                        context.getActivity().checkAndRequestLocationPermission(launcherForResults)
                    else
                        context.openLocationSettings()
                },
            )
        }
    }
}
