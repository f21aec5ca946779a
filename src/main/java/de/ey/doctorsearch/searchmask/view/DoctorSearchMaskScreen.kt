/*
 * Builds the doctor search mask: a category field and a location field that each open a modal
 * instead of taking typed input, plus a search button. All displayed values come from the view
 * model's uiState flow, and every user action changes that state through mutableUiState.update and
 * then calls updateSearchEnabled so the button's enabled flag follows the new field values. The
 * route composable listens for navigation events, prefills the location from the stored user
 * profile when the user is logged in and has given consent, and then renders the screen. The two
 * modals are composed before the main view and render only while their shown flags are true.
 */
package de.ey.doctorsearch.searchmask.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.modal.locationsearch.model.LocationSearchConfig
import de.ey.commons.ui.modal.locationsearch.LocationSearchModal
import de.ey.commons.utils.LoadDataOnce
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.getUserProfile
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.commons.utils.isLoggedInStored
import de.ey.doctorsearch.R
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategoryResult
import de.ey.doctorsearch.searchmask.viewmodel.DoctorSearchMaskUIState
import de.ey.doctorsearch.searchmask.viewmodel.DoctorSearchMaskViewModel
import de.ey.doctorsearch.searchmask.viewmodel.NavigateToResultScreen
import de.ey.doctorsearch.searchmodal.view.DoctorSearchModalScreen
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textinput.OCInputTextFieldColors
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.ey.opencontract.uicomponents.title.OCTitle
import kotlinx.coroutines.flow.update

/**
 * Collects the view model state and wires the two modals and the main view to it. All three
 * children get the same uiState snapshot, and each callback routes its change through the view
 * model.
 */
@Composable
fun DoctorSearchMaskScreen(
    model: DoctorSearchMaskViewModel = hiltViewModel(),
    onPopBackStackPressed: () -> Unit
) {
    // collectAsState recomposes this screen on each new uiState emission, so every update below is
    // reflected in the fields, modals and button on the next frame.
    val uiState by model.uiState.collectAsState()

    // When a category is picked, its codeType is split on a single space: "ABC 123" gives
    // queryType "ABC" and queryTypeCode "123"; "ABC" alone gives queryTypeCode "". An empty
    // codeType splits into one empty string, so queryType becomes "" too. The tracked value is
    // read from model.uiState.value at click time rather than from the collected snapshot.
    DoctorCategorySearchModal(
        doctorSearchMaskUIState = uiState,
        dismissTypeSearchModal = { model.setSearchModalVisible(false) },
        onCategoryUpdated = { selectedCategory ->
            model.trackButtonClick(
                action = "DoctorSearch_Mask_Doctor_Search_Action",
                contentTypeValue = model.uiState.value.searchModalState.doctorSearchInputFieldDoctorDefaultText
            )

            val queryCodeSplit = selectedCategory.codeType.split(" ")

            model.mutableUiState.update { currentState ->
                currentState.copy(
                    searchModalState = currentState.searchModalState.copy(
                        query = selectedCategory.plainTitle,
                        queryType = queryCodeSplit.firstOrNull() ?: "",
                        queryTypeCode = queryCodeSplit.getOrNull(1) ?: ""
                    )
                )
            }

            model.updateSearchEnabled()
        }
    )

    // A picked location is written to both locationTextInModal and locationText, so the field and
    // the modal's search box show the same string the next time the modal opens. The modal is
    // hidden before the enabled flag is recomputed.
    DoctorLocationSearchModal(
        doctorSearchMaskUIState = uiState,
        dismissLocationSearchModal = { model.setLocationModalVisible(false) },
        searchForLocation = { model.searchForLocation(it) },
        onLocationUpdated = { selectedLocationResponse ->
            model.trackButtonClick(
                action = "DoctorSearch_Mask_Location_Search_Action",
                contentTypeValue = model.uiState.value.doctorSearchInputFieldLocationDefaultText
            )

            model.mutableUiState.update { currentState ->
                currentState.copy(
                    locationModalState = currentState.locationModalState.copy(
                        locationTextInModal = selectedLocationResponse,
                        locationText = selectedLocationResponse
                    )
                )
            }
            model.setLocationModalVisible(false)
            model.updateSearchEnabled()
        }
    )

    // Both trailing close icons reset their own fields to empty strings and then recompute the
    // enabled flag, so clearing a field can disable the search button.
    DoctorSearchMaskScreenView(
        doctorSearchMaskUIState = uiState,
        onTypeSearchClicked = { model.setSearchModalVisible(true) },
        onLocationSearchClicked = { model.setLocationModalVisible(true) },
        onPopBackStackPressed = onPopBackStackPressed,
        categoryTrailingCloseIconClicked = {
            model.mutableUiState.update { currentState ->
                currentState.copy(
                    searchModalState = currentState.searchModalState.copy(
                        query = "",
                        queryType = "",
                        queryTypeCode = ""
                    )
                )
            }
            model.updateSearchEnabled()
        },
        onSearchClicked = { model.onSearchClicked() },
        locationTrailingCloseIconClicked = {
            model.mutableUiState.update { currentState ->
                currentState.copy(
                    locationModalState = currentState.locationModalState.copy(
                        locationTextInModal = "",
                        locationText = ""
                    )
                )
            }
            model.updateSearchEnabled()
        }
    )

}

/**
 * This shows the shared location search modal configured with this screen's texts. A chosen result
 * is reported back as its address string.
 */
@Composable
fun DoctorLocationSearchModal(
    doctorSearchMaskUIState: DoctorSearchMaskUIState,
    dismissLocationSearchModal: () -> Unit,
    searchForLocation: (String) -> Unit,
    onLocationUpdated: (String) -> Unit,
) {
    val locationModalState = doctorSearchMaskUIState.locationModalState
    // The modal is composed only while locationModalShown is true, so its internal state is
    // dropped each time it is hidden; visible is passed the same flag and is therefore always true
    // here.
    if (locationModalState.locationModalShown) {
        // A picked location is passed on as its whole address ("zip city"), the same form the
        // login prefill writes.
        LocationSearchModal(
            visible = locationModalState.locationModalShown,
            locationSearchConfig = LocationSearchConfig(
                title = doctorSearchMaskUIState.doctorSearchSearchModalLocationInputHeading,
                searchInputLabel = locationModalState.doctorSearchInputFieldLocationDefaultText,
                searchInputHelperText = locationModalState.doctorSearchInputFieldLocationHelperText,
                currentLocationText = locationModalState.doctorSearchSearchModalGpsLocation,
                infoCardMessage = locationModalState.doctorSearchSearchModalGpsDisabledInfoText,
                infoCardButtonText = locationModalState.doctorSearchSearchModalGpsDisabledButton,
                errorDialogTitle = locationModalState.doctorSearchLocationListItemErrorTitle,
                errorDialogDescription = locationModalState.doctorSearchLocationListItemErrorDescription,
                errorDialogDismissButton = locationModalState.doctorSearchLocationListItemErrorButton,
                searchNoResultErrorMessage = locationModalState.doctorSearchSearchModalErrorNoResults,
            ),
            searchText = locationModalState.locationTextInModal,
            addresses = locationModalState.locationResults,
            onTextChanged = { searchForLocation.invoke(it) },
            onDismiss = { dismissLocationSearchModal.invoke() },
            onLocationFetched = { onLocationUpdated.invoke(it.address) }
        )
    }
}

/**
 * Shows the category search as a non-draggable, non-scrolling bottom sheet that hosts
 * DoctorSearchModalScreen. The nav bar, back press and the inner screen's onDismiss all lead to
 * the same dismiss callback. The current query is passed as defaultText, so reopening the sheet
 * starts from the previous selection.
 */
@Composable
fun DoctorCategorySearchModal(
    doctorSearchMaskUIState: DoctorSearchMaskUIState,
    dismissTypeSearchModal: () -> Unit,
    onCategoryUpdated: (DoctorCategoryResult) -> Unit,
) {
    if (doctorSearchMaskUIState.searchModalState.searchModalShown) {
        // The sheet is composed only while searchModalShown is true. The navBarClickedClearFocus
        // state is remembered inside the sheet content, so it starts as false each time the sheet
        // is shown again.
        OCSearchModal(
            text = doctorSearchMaskUIState.doctorSearchSearchModalDoctorInputHeading,
            onNavBarPressed = { dismissTypeSearchModal.invoke() },
            showDragHandle = false,
            scrollable = false,
            showBottomSheet = doctorSearchMaskUIState.searchModalState.searchModalShown,
            sheetContent = {
                val stateIsChangingOnRelease = remember { mutableStateOf(false) }

                DoctorSearchModalScreen(
                    onResultClick = { doctorCategoryResult -> onCategoryUpdated(doctorCategoryResult) },
                    navBarClickedClearFocus = stateIsChangingOnRelease,
                    onDismiss = { dismissTypeSearchModal() },
                    defaultText = doctorSearchMaskUIState.searchModalState.query
                )
            },
            onBackPressed = {
                dismissTypeSearchModal.invoke()
            }
        )
    }
}

/**
 * Entry point for navigation: it turns view model navigation events into calls to the result-list
 * callback and prefills the location once before the screen is shown.
 */
@Composable
fun DoctorSearchMaskScreenRoute(
    onNavigateToDoctorSearchResultList: (String) -> Unit,
    onPopBackStackPressed: () -> Unit,
    model: DoctorSearchMaskViewModel = hiltViewModel()
) {
    // Navigation is delivered as events rather than state, so a NavigateToResultScreen triggers
    // one navigation call and is not replayed as a value on recomposition.
    model.navigationEvents.observeAsEvents { onEvent ->
        when (onEvent) {
            is NavigateToResultScreen -> {
                // The result screen receives only the searchQueryModal string carried by the
                // event.
                onNavigateToDoctorSearchResultList(onEvent.searchQueryModal)
            }
        }
    }

    // The block passed to LoadDataOnce performs the location prefill and the first enabled-flag
    // calculation.
    LoadDataOnce {
        with(model.ocMasterDataManager) {
            // Prefill needs both a stored login and the stored consent flag; if either is missing,
            // the location fields keep whatever the state already holds.
            if (isLoggedInStored() && getStoredUserTransactions().isMyDataConsentGiven) {
                // Built as "postalCode city", for example postal code "12345" and city "Town" give
                // "12345 Town", which is the same form the location modal returns for a picked
                // address.
                val locationString =
                    "${getUserProfile().postalCode} ${getUserProfile().city}"

                // Both the displayed field text and the modal's search text are set, so opening
                // the modal shows the prefilled location as its query.
                model.mutableUiState.update { currentState ->
                    currentState.copy(
                        locationModalState = currentState.locationModalState.copy(
                            locationTextInModal = locationString,
                            locationText = locationString
                        )
                    )
                }
            }
        }
        // Runs whether or not the prefill happened, so the button's initial enabled state always
        // matches the starting field values.
        model.updateSearchEnabled()
    }

    DoctorSearchMaskScreen(
        model = model,
        onPopBackStackPressed = onPopBackStackPressed
    )
}

/**
 * A read-only location field. onValueChange ignores input, and the shown text is always
 * locationModalState.locationText. The focus callback hides the soft keyboard and calls onDismiss,
 * which the view wires to opening the location modal.
 */
@Composable
fun DoctorSearchMaskScreenLocationTextField(
    state: DoctorSearchMaskUIState,
    onDismiss: () -> Unit,
    onTrailingClick: () -> Unit,
) {
    // The controller can be null when no soft keyboard controller is available, so it is used with
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // focusProperties with canFocus = false keeps the field from holding focus, so no cursor or
    // keyboard stays active behind the modal. The selection colors are set to Unspecified for
    // handles and selection background.
    OCTextInput(
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.defaultPadding)
            .focusProperties { canFocus = false }
            .testTag("DoctorSearchMaskInputFieldLocationDefaultText"),
        label = state.doctorSearchInputFieldLocationDefaultText,
        value = state.locationModalState.locationText,
        onValueChange = { _ -> },
        onFocusChanged = {
            keyboardController?.hide()
            onDismiss()
        },
        helperText = state.doctorSearchInputFieldLocationHelperText,
        trailingIcon = R.drawable.ic_close_card,
        onTrailingIconClick = { onTrailingClick.invoke() },
        isError = false,
        enabled = true,
        colors = OCInputTextFieldColors(
            selectionColors = TextSelectionColors(
                handleColor = Color.Unspecified,
                backgroundColor = Color.Unspecified
            )
        ),
    )
}

/**
 * The search button's enabled flag comes directly from searchButtonEnabled, which
 * updateSearchEnabled recalculates after every field change on this screen.
 */
@Composable
fun DoctorSearchMaskScreenFooter(
    state: DoctorSearchMaskUIState,
    onSearchClicked: () -> Unit,
) {
    StickyButton(
        buttonOne = {
            OCButton(
                onClick = { onSearchClicked() },
                text = state.doctorSearchMaskButtonSearch,
                enabled = state.searchButtonEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("DoctorSearchMaskButtonSearch")
            )
        }
    )
}

/**
 * Renders the title and the info text from the state's texts. The info text uses body typography
 * with letter spacing widened to 0.15em.
 */
@Composable
fun DoctorSearchMaskScreenHeader(
    state: DoctorSearchMaskUIState
) {
    // The Box and the title inside it carry the same test tag, "DoctorSearchMaskTitle".
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.defaultPadding, bottom = OCTheme.dimens.headerPadding)
            .testTag("DoctorSearchMaskTitle")
    ) {
        OCTitle(
            text = state.doctorSearchMaskTitle,
            modifier = Modifier.testTag("DoctorSearchMaskTitle"),
            style = OCTheme.typography.title
        )
    }

    ocTextFromString(
        text = state.doctorSearchMaskInfoText,
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.headerPadding)
            .testTag("DoctorSearchMaskInfoText"),
        color = OCTheme.colors.secondaryText,
        style = OCTheme.typography.body.copy(letterSpacing = 0.15.em)
    )
}

/**
 * Lays out the scaffold with the back action, a scrolling column containing the header and both
 * fields, and the sticky footer. The footer is a sibling of the column in the same Box, so it is
 * drawn over the bottom of the scrolling content.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DoctorSearchMaskScreenView(
    doctorSearchMaskUIState: DoctorSearchMaskUIState,
    onTypeSearchClicked: () -> Unit,
    onLocationSearchClicked: () -> Unit,
    onPopBackStackPressed: () -> Unit,
    categoryTrailingCloseIconClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    locationTrailingCloseIconClicked: () -> Unit
) {
    OCScaffoldWithTitle(
        "",
        true,
        null,
        onBackPressed = { onPopBackStackPressed() }
    ) {
        // Test tags are exposed as resource ids for UI tests
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = OCTheme.dimens.screenBottomPadding)
                .semantics { testTagsAsResourceId = true }
        ) {
            // The scroll state is remembered here, so the scroll position survives recomposition
            // but is reset when this view leaves composition.
            OCScrollableColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = OCTheme.colors.background, shape = RectangleShape)
                    .padding(
                        start = OCTheme.dimens.defaultPadding,
                        end = OCTheme.dimens.defaultPadding,
                        bottom = OCTheme.dimens.defaultPadding
                    )
                    .semantics { testTagsAsResourceId = true },
                scrollState = rememberScrollState()
            ) {
                DoctorSearchMaskScreenHeader(
                    state = doctorSearchMaskUIState
                )

                // The category field's onDismiss is wired to onTypeSearchClicked, so any focus
                // change on the field opens the category modal.
                DoctorSearchCategoryTextField(
                    state = doctorSearchMaskUIState,
                    onDismiss = onTypeSearchClicked,
                    onTrailingClick = categoryTrailingCloseIconClicked
                )

                DoctorSearchMaskScreenLocationTextField(
                    state = doctorSearchMaskUIState,
                    onDismiss = onLocationSearchClicked,
                    onTrailingClick = locationTrailingCloseIconClicked
                )
                // The 48dp spacer adds room at the end of the scrolling content so the last field
                // can scroll clear of the footer drawn above it.
                Spacer(Modifier.size(48.dp))
            }
            // The footer is placed outside the scrolling column so the search button stays fixed
            // while the fields scroll.
            DoctorSearchMaskScreenFooter(
                state = doctorSearchMaskUIState,
                onSearchClicked = onSearchClicked
            )
        }
    }
}

/**
 * The category counterpart of the location field: read-only, showing searchModalState.query, with
 * a focus callback that hides the keyboard and opens the category modal. Its trailing icon calls
 * the callback that clears query, queryType and queryTypeCode.
 */
@Composable
fun DoctorSearchCategoryTextField(
    state: DoctorSearchMaskUIState,
    onDismiss: () -> Unit,
    onTrailingClick: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    OCTextInput(
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.defaultPadding)
            .focusProperties { canFocus = false }
            .testTag("DoctorSearchMaskInputFieldDoctorDefaultText"),
        label = state.doctorSearchInputFieldDoctorDefaultText,
        value = state.searchModalState.query,
        onValueChange = { },
        onFocusChanged = {
            keyboardController?.hide()
            onDismiss()
        },
        helperText = state.doctorSearchInputFieldDoctorHelperText,
        trailingIcon = R.drawable.ic_close_card,
        onTrailingIconClick = { onTrailingClick.invoke() },
        isError = false,
        enabled = true,
        colors = OCInputTextFieldColors(
            selectionColors = TextSelectionColors(
                handleColor = Color.Unspecified,
                backgroundColor = Color.Unspecified
            )
        )
    )
}
