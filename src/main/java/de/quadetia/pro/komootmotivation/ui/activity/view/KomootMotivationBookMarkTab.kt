/*
 * Shows the bookmarks tab of the motivation overview, choosing its content from the bookmark list
 * state. A success state draws one motivation card per bookmarked model. An empty state draws a
 * full-page illustrated error view whose button switches to the activities tab. Any other state
 * leaves the padded column empty. Each card's tap sends an analytics event and then navigates to
 * details, and its bookmark toggle deletes the bookmark. Banner, bookmark and calorie images load
 * through Coil, with a placeholder drawable if a load fails.
 */
package de.quadetia.pro.komootmotivation.ui.activity.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.imagecard.OCMotivationCardModel
import de.ey.opencontract.uicomponents.imagecard.motivationcard.OCMotivationCard
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationModel
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationOverviewUiConfig
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenAnalytics
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationBookmarkListEmpty
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationBookmarkListState
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationBookmarkListSuccess

/**
 * Entry point for the tab. It keeps no state of its own, and all actions go out through the
 * passed-in callbacks.
 */
@Composable
fun MotivationBookMarkTab(
    uiConfig: KomootMotivationOverviewUiConfig,
    motivationBookMarkListState: MotivationBookmarkListState,
    deleteBookmark: (KomootMotivationModel) -> Unit,
    setTab: (Int) -> Unit,
    tabs: List<String>,
    navigateToDetails: (String) -> Unit,
    overviewScreenAnalytics: OverviewScreenAnalytics
) {
    // The same contentSpacing value is applied on both axes through two chained padding calls.
    OCColumn(
        modifier = Modifier
            .padding(vertical = OCTheme.dimens.contentSpacing)
            .padding(horizontal = OCTheme.dimens.contentSpacing)
    ) {
        // Success carries the list, so it is matched by type. Empty is matched by equality. The
        // else branch renders nothing, so other states show only the empty padded column.
        when (motivationBookMarkListState) {
            is MotivationBookmarkListSuccess
            -> MotivationBookmarkSuccessContent(
                motivationBookMarkListState = motivationBookMarkListState,
                uiConfig = uiConfig,
                navigateToDetails = navigateToDetails,
                deleteBookmark = deleteBookmark,
                overviewScreenAnalytics = overviewScreenAnalytics
            )

            MotivationBookmarkListEmpty
            -> MotivationBookmarkEmptyContent(
                uiConfig = uiConfig,
                setTab = setTab,
                tabs = tabs
            )

            else -> {}
        }
    }
}

/**
 * The button looks up the activities segment's position by its title. With tabs ["Activities",
 * "Bookmarks"] and segmentActivities "Activities", it calls setTab(0). If the title is not in
 * tabs, indexOf returns -1, and that value goes to setTab unchanged.
 */
@Composable
fun MotivationBookmarkEmptyContent(
    uiConfig: KomootMotivationOverviewUiConfig,
    setTab: (Int) -> Unit,
    tabs: List<String>
) {
    OCErrorView(
        modifier = Modifier.padding(
            top = OCTheme.dimens.errorStateTopSpacing,
            bottom = OCTheme.dimens.errorStateBottomSpacing
        ).testTag("KomootMotivationBookMarkedEmptyErrorState"),
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = uiConfig.emptyStateTitle,
            description = uiConfig.emptyStateDescription,
            buttonText = uiConfig.emptyStateTextButton,
            illustrationIcon = R.drawable.illu_couple
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
        onClick = {
            setTab(tabs.indexOf(uiConfig.segmentActivities))
        }
    )

}

/**
 * Cards follow the order of motivationList. An empty list draws no cards here, because the empty
 * case reaches MotivationBookmarkEmptyContent instead.
 */
@Composable
fun MotivationBookmarkSuccessContent(
    motivationBookMarkListState: MotivationBookmarkListSuccess,
    uiConfig: KomootMotivationOverviewUiConfig,
    navigateToDetails: (String) -> Unit,
    deleteBookmark: (KomootMotivationModel) -> Unit,
    overviewScreenAnalytics: OverviewScreenAnalytics
) {
    // A card tap first records the analytics action with the model title and "Card", then
    // navigates with motivationId as a String. A tap on the bookmark icon always calls
    // deleteBookmark, because this tab only lists saved items. isExpanded follows
    // model.isBookmarked.
    motivationBookMarkListState.motivationList.forEach { model ->
        OCMotivationCard(
            modifier = Modifier
                .testTag("KomootMotivationOverviewBookMarkedMotivationCard")
                .padding(vertical = OCTheme.dimens.cardVerticalSpacing)
                .padding(horizontal = OCTheme.dimens.cardHorizontalSpacing),
            oCMotivationCardModel = OCMotivationCardModel(
                title = model.title,
                description = model.description
            ),
            bookmarkIconComposable = {
                BookMarkedBookmarkIcon(
                    isBookmarked = true,
                    config = uiConfig
                )
            },
            unBookmarkIconComposable = {
                BookMarkedBookmarkIcon(
                    isBookmarked = false,
                    config = uiConfig
                )
            },
            onClick = {
                overviewScreenAnalytics.trackScreenActions(
                    "KomootMotivationOverview_MotivationCard_Tap_Action",
                    model.title,
                    "Card"
                )
                navigateToDetails(model.motivationId.toString())
            },
            onBookmarkClicked = {
                deleteBookmark(model)
            },
            isExpanded = model.isBookmarked,
            pillComposable = {
                BookMarkedPill(motivationModel = model, config = uiConfig)
            },
            imageComposable = { BookMarkedBannerImage(model) }
        )
    }
}

@Composable
private fun BookMarkedBannerImage(model: KomootMotivationModel) {
    // The context is read during composition, because the ImageRequest builder needs it and
    // LocalContext cannot be read outside a composable.
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context).apply {
            data(model.image)
            // A failed download shows the local placeholder instead of an empty area.
            error(R.drawable.placeholder)
            // The memory cache entry is keyed by motivation id and title, not by the image URL.
            // Any request with the same id and title reuses the cached bitmap.
            memoryCacheKey(
                CacheImage.buildKey(
                    id = model.motivationId,
                    title = model.title
                )
            )
        }.build(),
        contentDescription = "",
        modifier = Modifier
            .testTag("KomootMotivationOBookMarkedMotivationCardBannerImage"),
        contentScale = ContentScale.Crop
    )
}

/**
 * Called with true for the saved icon and false for the unsaved one. The two branches differ only
 * in icon source, test tag and content scale (Crop or Fit).
 */
@Composable
private fun BookMarkedBookmarkIcon(isBookmarked: Boolean, config: KomootMotivationOverviewUiConfig) {
    if (isBookmarked)
        // The saved icon is cropped to fill a square whose side is contentSpacing.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).apply {
                data(config.bookMarkedIcon)
                error(R.drawable.placeholder)
            }.build(),
            contentDescription = "",
            modifier = Modifier
                .size(OCTheme.dimens.contentSpacing)
                .testTag("KomootMotivationOverviewBookMarkedMotivationCardImageBookMark"),
            contentScale = ContentScale.Crop
        )
    else AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).apply {
            // The unsaved icon is fitted inside the same square, so it is never cropped.
            data(config.bookMarkIcon)
            error(R.drawable.placeholder)
        }.build(),
        contentDescription = "",
        modifier = Modifier
            .size(OCTheme.dimens.contentSpacing)
            .testTag("KomootMotivationOverviewBookMarkedMotivationCardImageUnBookMark"),
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun BookMarkedPill(
    motivationModel: KomootMotivationModel,
    config: KomootMotivationOverviewUiConfig
) {
    // The pill title prefixes the calorie value with a tilde and follows it with the unit. For
    // example, stepCalorie 120 with calorieUnit "kcal" gives "~120 kcal".
    OCPill(
        modifier = Modifier.testTag("KomootMotivationBookMarkedMotivationCardPill"),
        color = LightGreenBackground,
        leadingIconRes = R.drawable.bullet_point_24d,
        style = OCTheme.typography.pillTextStyle.copy(
            letterSpacing = OCTheme.dimens.pillLetterSpacing
        ),
        title = "~${motivationModel.stepCalorie} ${config.calorieUnit}",
        leadingContent = {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).apply {
                    // The calorie icon comes from the UI config at pillIconSize. The placeholder
                    // is shown if it fails to load.
                    data(config.calorieIcon)
                    error(R.drawable.placeholder)
                }.build(),
                contentDescription = "",
                modifier = Modifier
                    .size(OCTheme.dimens.pillIconSize)
                    .testTag("KomootMotivationBookMarkedMotivationCardPillImage"),
                contentScale = ContentScale.Fit,
            )
        },
    )
}
