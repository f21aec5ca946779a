/*
 * Renders the motivation overview tab: a horizontal row of filter chips above a vertical list of
 * motivation cards, plus a login prompt dialog. MotivationActivityTab owns the layout and hands
 * card rendering to MotivationSuccessState only for a successful list state. Every data change
 * leaves through callbacks (updateChip, addBookmark, deleteBookmark, navigateToDetails), and each
 * user action is also reported to the tracking callback with an action name, a label and an
 * element kind. The dialog flag lives in overviewState.isShowDialog, written from the card list
 * and the dialog's close handler and read to decide whether the dialog is composed.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.chips.OCChip
import de.ey.opencontract.uicomponents.chips.OCChipStates
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.imagecard.OCMotivationCardModel
import de.ey.opencontract.uicomponents.imagecard.motivationcard.OCMotivationCard
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.quadetia.pro.motivation.R
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.MotivationModel
import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListState
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListSuccess
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationOverviewUiState

/**
 * Chips come from overviewState.filterChip and cards from motivationListState. The only state this
 * composable writes directly is overviewState.isShowDialog.
 */
@Composable
fun MotivationActivityTab(
    uiConfig: MotivationOverviewUiConfig,
    motivationListState: MotivationListState,
    addBookmark: (MotivationModel) -> Unit,
    deleteBookmark: (MotivationModel) -> Unit,
    overviewState: MotivationOverviewUiState,
    updateChip: (ChipItem) -> Unit,
    isGuest: Boolean,
    navigateToLogin: () -> Unit,
    navigateToDetails: (String) -> Unit,
    trackMotivationOverviewScreenActions: (String, String, String) -> Unit,
) {

    OCColumn(
        modifier = Modifier
            .padding(vertical = OCTheme.dimens.screenPadding)
    ) {
        // The scroll state is remembered so the chip row keeps its scroll position across
        // recompositions.
        val state = rememberLazyListState()
        LazyRow(
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.screenPadding),
            state = state
        ) {
            // Outer padding depends on position: the first chip starts with screenPadding, the
            // last ends with screenPadding, and every other edge uses itemSpacing. With three
            // chips, index 0 gets screenPadding then itemSpacing, index 1 gets itemSpacing on both
            // sides, and index 2 gets itemSpacing then screenPadding, so neighbours sit two
            // itemSpacing apart. A single chip gets screenPadding on both sides.
            itemsIndexed(overviewState.filterChip) { index, chip ->
                val startPadding = if (index == 0) {
                    OCTheme.dimens.screenPadding
                } else {
                    OCTheme.dimens.itemSpacing
                }

                // Compares against the current list size on each composition, so the last-chip
                // check follows the list when filters are added or removed.
                val endPadding = if (index == overviewState.filterChip.size - 1) {
                    OCTheme.dimens.screenPadding
                } else {
                    OCTheme.dimens.itemSpacing
                }

                Box(
                    modifier = Modifier
                        .padding(start = startPadding)
                        .padding(end = endPadding),
                    contentAlignment = Alignment.Center
                ) {
                    // Keyed on the chip and both callbacks, so the lambda is rebuilt only when one
                    // of them changes. The incoming OCChipStates value is ignored; the chip's
                    // displayed state comes from chip.state, which is left to updateChip to
                    // change.
                    val onChipClick = remember(updateChip, chip, trackMotivationOverviewScreenActions) {
                        { _: OCChipStates ->
                            updateChip(chip)
                            // Tracking runs after updateChip, with the chip name as label.
                            trackMotivationOverviewScreenActions("MotivationOverView_Filter_Action", chip.name, "Button/Link")
                        }
                    }

                    OCChip(
                        label = chip.name,
                        chipType = Filter,
                        selectedState = chip.state,
                        onStateChange = onChipClick
                    )
                }
            }
        }

        // Cards get horizontal screen padding from this column, whereas the chip row applies its
        // edge padding per chip inside the scrolling content.
        OCColumn(
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.screenPadding)
        ) {
            // Only MotivationListSuccess renders anything; every other state leaves this column
            // empty. showDialog writes into the same isShowDialog value that gates the dialog
            // below.
            when (motivationListState) {
                is MotivationListSuccess -> MotivationSuccessState(
                    motivationList = motivationListState.motivationList,
                    addBookmark = addBookmark,
                    deleteBookmark = deleteBookmark,
                    uiConfig = uiConfig,
                    showDialog = { overviewState.isShowDialog.value = it },
                    isGuest = isGuest,
                    navigateToDetails = navigateToDetails,
                    trackMotivationOverviewScreenActions = trackMotivationOverviewScreenActions
                )
                else -> Unit
            }
        }

        // The dialog is composed only while isShowDialog is true; closing it sets the flag back to
        // false, so it is removed on the next recomposition.
        if (overviewState.isShowDialog.value) {
            GuestLoginPromptDialog(
                visible = overviewState.isShowDialog.value,
                onLoginButtonClick = navigateToLogin,
                onDialogClose = {
                    overviewState.isShowDialog.value = false
                }
            )
        }
    }
}

/**
 * Full-page error state for a list that could not be loaded: the error title with the error
 * description. It passes a no-op lambda as the last argument.
 */
@Composable
fun MotivationEmptyErrorState(config: MotivationOverviewUiConfig) {
    // Title and description come from the config, while the illustration is a fixed bookmark
    // drawable resource.
    val errorConfig = OCErrorStateConfigs.OCErrorConfig(
        title = config.errorStateTitle,
        description = config.errorStateDescription,
        illustrationIcon = R.drawable.ic_bookmark_notepad,
    )

    // The style is resolved from the FullPageIcon type, and the test tag lets UI tests locate this
    // view.
    OCErrorView(
        modifier = Modifier
            .testTag("MotivationOverviewEmptyErrorState"),
        errorStateConfig = errorConfig,
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        {}
    )
}

/**
 * Emits one card per entry with a plain forEach, so every card is composed at once inside the
 * parent column rather than lazily; an empty list emits nothing. Each entry's isBookmarked value
 * is passed to the card as isExpanded.
 */
@Composable
fun MotivationSuccessState(
    motivationList: List<MotivationModel>,
    addBookmark: (MotivationModel) -> Unit,
    deleteBookmark: (MotivationModel) -> Unit,
    uiConfig: MotivationOverviewUiConfig,
    showDialog: (Boolean) -> Unit,
    isGuest: Boolean,
    navigateToDetails: (String) -> Unit,
    trackMotivationOverviewScreenActions: (String, String, String) -> Unit
) {
    // Each card loads its images through Coil with the shared CacheImage listener, and the banner
    // image also sets a disk cache key built from motivationId and title. The pill label is "~" +
    // stepCalorie + " " + calorieUnit; for stepCalorie 120 and unit "kcal" it reads "~120 kcal".
    // Tapping the card tracks the title first, then navigates with motivationId converted to a
    // string.
    motivationList.forEach { motivation ->
        OCMotivationCard(
            modifier = Modifier
                .testTag("MotivationOverviewMotivationCard")
                .padding(vertical = OCTheme.dimens.itemSpacing)
                .padding(horizontal = OCTheme.dimens.cardHorizontalPadding),
            oCMotivationCardModel = OCMotivationCardModel(
                title = motivation.title,
                description = motivation.description
            ),
            isExpanded = motivation.isBookmarked,
            bookmarkIconComposable = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(uiConfig.bookMarkedIcon)
                        .listener(CacheImage.imageRequestListener)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(OCTheme.dimens.screenPadding)
                        .testTag("MotivationOverviewMotivationCardImageBookMark"),
                    contentScale = ContentScale.Crop
                )
            },
            unBookmarkIconComposable = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(uiConfig.bookMarkIcon)
                        .listener(CacheImage.imageRequestListener)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(OCTheme.dimens.screenPadding)
                        .testTag("MotivationOverviewMotivationCardImageUnBookMark"),
                    contentScale = ContentScale.Crop
                )
            },
            onClick = {
                trackMotivationOverviewScreenActions("MotivationOverView_MotivationCard_Tap_Action", motivation.title, "Card")
                navigateToDetails(motivation.motivationId.toString())
            },
            onBookmarkClicked = {
                if (!isGuest) {
                    showDialog(true)
                } else {
                    // The current isBookmarked flag picks the action: a bookmarked entry is
                    // removed and any other is added. Each branch tracks first, with the title as
                    // label and "Icon" as element kind, then calls the matching list callback.
                    if (motivation.isBookmarked) {
                        trackMotivationOverviewScreenActions("MotivationOverView_Remove_BookMark_Action", motivation.title, "Icon")
                        deleteBookmark(motivation)
                    } else {
                        trackMotivationOverviewScreenActions("MotivationOverView_Add_BookMark_Action", motivation.title, "Icon")
                        addBookmark(motivation)
                    }
                }
            },
            pillComposable = {
                OCPill(
                    modifier = Modifier.testTag("MotivationOverviewMotivationCardPillImage"),
                    color = LightGreenBackground,
                    style = OCTheme.typography.pillText.copy(letterSpacing = OCTheme.dimens.pillLetterSpacing),
                    title = "~" + motivation.stepCalorie + " " + uiConfig.calorieUnit,
                    leadingContent = {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(uiConfig.calorieIcon)
                                .listener(CacheImage.imageRequestListener)
                                .build(),
                            contentDescription = "",
                            modifier = Modifier
                                .size(OCTheme.dimens.pillIconSize)
                                .testTag("MotivationOverviewMotivationCardPill"),
                            contentScale = ContentScale.Crop
                        )
                    }
                )
            },
            imageComposable = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(motivation.image)
                        .listener(CacheImage.imageRequestListener)
                        .diskCacheKey(
                            CacheImage.buildKey(
                                motivation.motivationId,
                                motivation.title
                            )
                        )
                        .build(),
                    contentDescription = "",
                    modifier = Modifier.testTag("MotivationOverviewMotivationCardBannerImage"),
                    contentScale = ContentScale.Fit
                )
            }
        )
    }

}
