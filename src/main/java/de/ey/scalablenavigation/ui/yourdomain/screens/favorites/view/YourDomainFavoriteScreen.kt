package de.ey.scalablenavigation.ui.yourdomain.screens.favorites.view

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.commons.models.UserTransactions.Favourites.MyDoctors.Speciality
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.doctorsearch.common.BookMarkStatus
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.doctorcard.OCDoctorCard
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.scalablenavigation.data.model.response.RemoveBookMarkRequestModel
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainGuestView
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.SelectedDoctorDataItem
import de.ey.scalablenavigation.ui.yourdomain.screens.favorites.viewmodel.YourFavoriteViewModel

/**
 * The `YourDomainFavoritesScreenRoute` composable hosts the "Your Domain" favorites screen.
 * The screen is recreated whenever its `onStateChange` callback toggles the internal key state.
 *
 * @param viewModel The `YourFavoriteViewModel` instance used to manage the state and logic for the screen.
 *                  It is optional and defaults to a hilt-provided view model instance.
 * @param navigateToPlugin A lambda function used to navigate to a plugin screen.
 *                         It takes a string identifier (`name`) as a parameter.
 * @param onNavigateToDoctorSearchDetails A lambda function used to navigate to the detail
 *                                        screen of a doctor. It takes the doctor's numeric id
 *                                        and a string argument.
 */
@Composable
fun YourDomainFavoritesScreenRoute(
    viewModel: YourFavoriteViewModel = hiltViewModel(),
    navigateToPlugin: (name: String) -> Unit,
    onNavigateToDoctorSearchDetails: (documentId: Int, itemId: String) -> Unit
) {
    // Flipping this flag changes the key below, so everything remembered inside the screen
    // (snackbar flag, loader flag, header flag) is discarded and rebuilt. The view model is passed
    // in from outside the key and survives the reset.
    var toggleState by remember { mutableStateOf(false) }
    key(toggleState) {
        YourDomainFavoritesScreen(
            viewModel = viewModel,
            navigateToPlugin = navigateToPlugin,
            onNavigateToDoctorSearchDetails = onNavigateToDoctorSearchDetails,
            onStateChange = {
                toggleState = !toggleState
            }
        )
    }
}

@SuppressLint("MutableCollectionMutableState")
@Composable
fun YourDomainFavoritesScreen(
    viewModel: YourFavoriteViewModel = hiltViewModel(),
    navigateToPlugin: (name: String) -> Unit,
    onNavigateToDoctorSearchDetails: (documentId: Int, itemId: String) -> Unit,
    onStateChange: () -> Unit
) {
    // This is a plain local, not Compose state. It is rebuilt from the view model on every
    // recomposition, and changing it does not schedule a recomposition.
    var favoritesItems: ArrayList<Speciality> = arrayListOf()

    // A Guest page state is never overwritten here. Any other state becomes Empty or Filled
    // depending on whether any speciality in the list has doctors.
    fun updateFavItemList() {
        val favItems = viewModel.scalableNavigationRepository.getSpecialities()
        if (viewModel.pageState != YourDomainPageState.Guest) {
            viewModel.pageState =
                if (favItems.all { it.doctors.isEmpty() }) YourDomainPageState.Empty else YourDomainPageState.Filled
        }
        // The ArrayList copy is shallow. The Speciality objects are shared with the list returned
        // by getFavoritesList, so reassigning their doctors below changes those same objects.
        favoritesItems = ArrayList(favItems)
    }

    // Runs during composition so each recomposition renders the current list and page state. The
    // LaunchedEffect below runs it once more after the first composition.
    updateFavItemList()

    LaunchedEffect(Unit) {
        updateFavItemList()
    }
    val showRemoveSnackBar = remember { mutableStateOf(false) }
    var showLoader by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        HandleProgress(showLoader)
        // The negative spacing makes consecutive children overlap by overlapSpacing, so the
        // snackbar is drawn partly over the content above it.
        Column(
            verticalArrangement = Arrangement.spacedBy(-OCTheme.dimens.overlapSpacing),
            modifier = Modifier
                .background(OCTheme.colors.backgroundPrimary, RectangleShape)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This refers to the same list object as favoritesItems at this point, not a copy.
            val currentItems: List<Speciality> = favoritesItems

            // Any other page state renders nothing in the column.
            when (viewModel.pageState) {
                YourDomainPageState.Empty -> {
                    // The screen state is reported once on entering this branch.
                    LaunchedEffect(Unit) {
                        viewModel.trackScreen(title = "favEmpty")
                    }
                    OCScrollableColumn(
                        scrollState = rememberScrollState(),
                        content = {
                            YourDomainGuestView(
                                viewModel.createEmptyModel(YourDomainPageState.Empty),
                                navigateToPlugin = navigateToPlugin
                            ) { _, _, _, _ -> }
                        }
                    )
                }

                YourDomainPageState.Filled -> {
                    LaunchedEffect(Unit) {
                        viewModel.trackScreen(title = "favActive")
                    }

                    YourDomainFilledScreen(
                        viewModel = viewModel,
                        state = showRemoveSnackBar,
                        specialities = currentItems,
                        onNavigate = onNavigateToDoctorSearchDetails,
                        onResult = { isBookmarked, progress ->
                            if (isBookmarked) {
                                // The parent and child indexes were recorded when the bookmark
                                // icon was tapped. If the lists have changed since then, indexing
                                // here can go out of bounds.
                                viewModel.selectedDoctor?.let { selected ->
                                    val speciality = currentItems[selected.sectionIndex]
                                    // filterIndexed builds a new list without the removed doctor.
                                    // The Speciality itself stays in currentItems even when its
                                    // doctors become empty. currentItems.isEmpty() is therefore
                                    // only true when there are no specialities at all.
                                    speciality.doctors = currentItems[selected.sectionIndex].doctors
                                        .filterIndexed { index, _ -> index != selected.rowIndex }
                                        .toMutableList()
                                }
                            }
                            showLoader = progress
                            showRemoveSnackBar.value = false
                            if (currentItems.all { it.doctors.isEmpty() })
                                viewModel.pageState = YourDomainPageState.Empty
                        },
                        onTrackEvent = viewModel::trackYourDomainFavoritesScreenAction
                    )
                    // Also checked during composition, so a filled state with an empty list
                    // switches to Empty on the next pass.
                    if (currentItems.isEmpty())
                        viewModel.pageState = YourDomainPageState.Empty
                }

                YourDomainPageState.Guest -> {
                    LaunchedEffect(Unit) {
                        viewModel.trackScreen(title = null)
                    }
                    OCScrollableColumn(
                        scrollState = rememberScrollState(),
                        content = {
                            YourDomainGuestView(
                                viewModel.createEmptyModel(YourDomainPageState.Guest),
                                navigateToPlugin = navigateToPlugin
                            ) { _, _, _, _ -> }
                        }
                    )
                }

                else -> {}
            }
            if (showRemoveSnackBar.value) {
                DisplaySnackbar(
                    viewModel = viewModel,
                    onResult = { isBookmarked, visible ->
                        if (isBookmarked) {
                            // Put the removed doctor back at its former position
                            viewModel.selectedDoctor?.let { selected ->
                                val parentIndex = selected.sectionIndex.takeIf { it < favoritesItems.size } ?: return@let
                                // Undo puts the doctor back at its recorded position. add throws
                                // if that index is greater than the current list size.
                                val doctors = favoritesItems[parentIndex].doctors.toMutableList()
                                doctors.add(selected.rowIndex, selected.item)
                                // toSet keeps the first occurrence in order, which removes a
                                // doctor that was already present. For example, [A, B] with A
                                // inserted at 0 gives [A, A, B] and ends as [A, B]. Equality
                                // depends on the doctor type's equals.
                                favoritesItems[parentIndex].doctors = doctors.toSet().toMutableList()
                                // Toggles the route's key so the whole screen is recreated with
                                // fresh remembered state.
                                onStateChange()
                            }
                            if (favoritesItems.isEmpty())
                                viewModel.pageState = YourDomainPageState.Empty
                        }
                        showLoader = visible
                        showRemoveSnackBar.value = false
                        if (favoritesItems.isEmpty())
                            viewModel.pageState = YourDomainPageState.Empty
                    }
                )
            }
        }
    }
}


/**
 * A Composable function that displays the user's favorite doctors grouped by speciality.
 *
 * @param viewModel The ViewModel instance responsible for managing favorite-related data and state.
 * @param state Mutable state that is set to `true` once a bookmark removal has finished, so the
 *              remove Snackbar is shown.
 * @param specialities The favorite specialities with their doctors.
 * @param onNavigate Callback triggered when navigating to a doctor's detail page.
 * @param onResult Callback receiving the bookmark result and the loader visibility.
 * @param onTrackEvent Callback triggered to track user interaction events with event name, composable name, and composition name.
 *
 * The header is hidden as soon as a speciality without doctors is encountered.
 */
@Composable
fun YourDomainFilledScreen(
    viewModel: YourFavoriteViewModel,
    state: MutableState<Boolean>,
    specialities: List<Speciality>,
    onNavigate: (documentId: Int, itemId: String) -> Unit,
    onResult: (showRemoveSnackBar: Boolean, visible: Boolean) -> Unit,
    onTrackEvent: (event: String, composableName: String, compositionName: String) -> Unit
) {
    // Remembered as true and never changed here. Its value is passed to every doctor card.
    val showSnackBar = remember { mutableStateOf(true) }

    OCScrollableColumn(modifier = Modifier
        .fillMaxSize()
        .background(OCTheme.colors.backgroundPrimary, RectangleShape)
        .padding(horizontal = OCTheme.dimens.paddingLarge),
        scrollState = rememberScrollState(),
        content = {
            var showhearder by remember { mutableStateOf(true) }

            if (showhearder) {
                OCText(
                    modifier = Modifier.padding(
                        top = OCTheme.dimens.paddingLarge,
                        bottom = OCTheme.dimens.paddingSmall
                    ),
                    text = viewModel.favoritesUIState.favoritesPageTitle,
                    style = OCTheme.typography.headline.copy(
                        textAlign = TextAlign.Start,
                        color = OCTheme.colors.textPrimary
                    ),
                    isHeading = true
                )
            }
            specialities.forEachIndexed { index, speciality ->

                if (speciality.doctors.isEmpty()) {
                    // Writing this remembered flag during composition hides the header for the
                    // rest of this composition's life, even if doctors come back later. It is
                    // reset only when the route's key changes.
                    showhearder = false
                } else {
                    OCText(
                        modifier = Modifier.padding(
                            top = OCTheme.dimens.paddingMedium,
                            bottom = OCTheme.dimens.paddingSmall
                        ),
                        text = speciality.speciality,
                        style = OCTheme.typography.subtitle.copy(
                            letterSpacing = OCTheme.dimens.titleLetterSpacing,
                            textAlign = TextAlign.Start,
                            color = OCTheme.colors.textPrimary
                        )
                    )

                    // parentIndex counts the skipped empty specialities too, so it matches the
                    // indexes used on currentItems and favoritesItems.
                    HandleFavouritesDoctorItems(
                        speciality = speciality,
                        onNavigate = onNavigate,
                        state = showSnackBar,
                        onResult = onResult,
                        viewModel = viewModel,
                        parentIndex = index,
                        toggle = state,
                        onTrackEvent = onTrackEvent
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .height(OCTheme.dimens.paddingLarge)
                    .fillMaxWidth()
            )
        }
    )
}

/**
 * A Composable function that renders a doctor card for every doctor of the provided `Speciality`.
 *
 * @param speciality The `Speciality` object containing the list of doctors.
 * @param onNavigate A callback that handles navigation to detailed information about the doctor
 *                   when the user taps on a doctor's card. Passes the doctor's numeric id.
 * @param state Compose state whose value is handed to each doctor card.
 * @param onResult A callback for the result of removing a doctor from the favorites list,
 *                 receiving the bookmark result and the loader visibility.
 * @param viewModel The `YourFavoriteViewModel` that stores the selected doctor and updates the bookmark status.
 * @param parentIndex The index of the parent `Speciality` object in the list of favorite specialities.
 * @param toggle Compose state that is set to `true` once a bookmark removal has finished.
 * @param onTrackEvent A callback to track taps on a card and on its bookmark icon.
 */
@Composable
fun HandleFavouritesDoctorItems(
    speciality: Speciality,
    onNavigate: (documentId: Int, itemId: String) -> Unit,
    state: MutableState<Boolean>,
    onResult: (showRemoveSnackBar: Boolean, visible: Boolean) -> Unit,
    viewModel: YourFavoriteViewModel,
    parentIndex: Int,
    toggle: MutableState<Boolean>,
    onTrackEvent: (event: String, composableName: String, compositionName: String) -> Unit
) {
    // index is the doctor's position within its speciality and is stored as
    // selectedChildItemIndex.
    speciality.doctors.forEachIndexed { index, doctor ->
        val navigationAction = {
            val id = doctor.id.toInt()
            onNavigate(id, "de")
        }

        OCDoctorCard(
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.paddingSmall)
                .clickable(
                    onClick = {
                        navigationAction()
                    }
                ),
            doctorName = doctor.name,
            address = doctor.address,
            openingTimes = doctor.closeHours,
            isBookmarked = state.value,
            ratingPillColor = when (doctor.state.uppercase()) {
                "OPEN" -> {
                    OCTheme.colors.statusOpen
                }

                "CLOSEDSOON" -> {
                    OCTheme.colors.statusClosedSoon
                }

                "CLOSED" -> {
                    OCTheme.colors.statusClosed
                }

                "CLOSED_UNTIL_OTHER_DAY" -> {
                    OCTheme.colors.statusClosedUntilOtherDay
                }

                else -> {
                    OCTheme.colors.statusUnknown
                }
            },
            onBookmarkClick = {
                //remove click from favourites
                onResult(false, true)
                viewModel.selectedDoctor = SelectedDoctorDataItem(
                    doctor.id, parentIndex, index, doctor
                )
                viewModel.updateDoctorBookMarked(
                    RemoveBookMarkRequestModel(
                        viewModel.selectedDoctor?.doctorID ?: "",
                        BookMarkStatus.INACTIVE.name
                    ),
                    isSuccess = { showRemove ->
                        onResult(showRemove, false)
                        toggle.value = true
                    }
                )
                onTrackEvent(
                    "ScalableNavigation_YourDomain_FavouritesList_RemoveBookmarked_Item_Action",
                    "Icon",
                    "DoctorCard"
                )
            },
            onClick = {
                onTrackEvent(
                    "ScalableNavigation_YourDomain_FavouritesList_Tap_Action",
                    "Card",
                    "DoctorCard"
                )
                navigationAction()
            }
        )
    }
}

@Composable
fun DisplaySnackbar(
    viewModel: YourFavoriteViewModel,
    onResult: (showRemoveSnackBar: Boolean, visible: Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .background(Color.Transparent, RectangleShape)
            .padding(horizontal = OCTheme.dimens.paddingLarge),
        contentAlignment = Alignment.Center
    ) {
        // Undo re-sends an Active status for the same doctor and keeps the selection so it can be
        // reinserted. Dismiss only hides the snackbar and clears the selection, so nothing can be
        // reinserted afterwards.
        OCSnackbar(
            message = OCSnackbarMessage(
                text = viewModel.favoritesUIState.favoritesPageSnackBarText
            ),
            state = OCSnackbarState.Success,
            actions = OCSnackbarActions.TwoActions(
                first = OCAction(
                    label = viewModel.favoritesUIState.favoritesPageSnackBarUndoButton,
                    onClick = {
                        onResult(false, true)
                        viewModel.updateDoctorBookMarked(
                            RemoveBookMarkRequestModel(
                                viewModel.selectedDoctor?.doctorID ?: "",
                                BookMarkStatus.ACTIVE.name
                            ),
                            isSuccess = { showRemove ->
                                onResult(showRemove, false)
                            }
                        )
                    },
                    { contentDescription = viewModel.favoritesUIState.favoritesPageSnackBarUndoButton }
                ),
                second = OCAction(
                    label = viewModel.favoritesUIState.favoritesPageSnackBarOKButton,
                    onClick = {
                        onResult(false, false)
                        viewModel.selectedDoctor = null
                    },
                    { contentDescription = viewModel.favoritesUIState.favoritesPageSnackBarOKButton }
                )
            )
        )
    }
}

@Composable
fun HandleProgress(
    showLoader: Boolean
) {
    // zIndex(1f) draws the progress overlay above the column, even though it is added to the Box
    // before the column.
    if (showLoader) {
        Box(
            modifier = Modifier
                .background(Color.Transparent, RectangleShape)
                .zIndex(1f),
            contentAlignment = Alignment.Center
        ) {
            ShowProgressWithText()
        }
    }
}
