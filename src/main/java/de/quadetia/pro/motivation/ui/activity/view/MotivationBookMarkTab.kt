/*
 * Renders the bookmark tab of the motivation overview from a bookmark list state. A success state
 * becomes one card per bookmarked motivation, and the empty state becomes a full-page illustration
 * with a button. Every user action leaves through the callbacks passed in: a card tap is tracked
 * and then turned into navigation by id, a bookmark-icon tap hands the model to deleteBookmark,
 * and the empty-state button switches tabs. Icon URLs, the calorie unit and the empty-state texts
 * all come from MotivationOverviewUiConfig, and every image request here attaches the shared
 * CacheImage listener.
 */
package de.quadetia.pro.motivation.ui.activity.view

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
import de.quadetia.pro.motivation.ui.activity.model.MotivationModel
import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListEmpty
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListLoading
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListState
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListSuccess

/**
 * The branch is chosen from the state passed in on each composition, and deleteBookmark only
 * reports the tap. A removed card therefore stays visible until the caller supplies a new state,
 * and the empty view appears only once that state is MotivationBookmarkListEmpty.
 */
@Composable
fun MotivationBookMarkTab(
    uiConfig: MotivationOverviewUiConfig,
    motivationBookMarkListState: MotivationBookmarkListState,
    deleteBookmark: (MotivationModel) -> Unit,
    setTab: (Int) -> Unit,
    tabs: List<String>,
    navigateToDetails: (String) -> Unit,
    trackMotivationOverviewScreenActions:(String,String,String)->Unit
) {

    // Vertical and horizontal padding use the same dimension, so the content is inset equally on
    // all four sides.
    OCColumn(
        modifier = Modifier
            .padding(vertical = OCTheme.dimens.contentPadding)
            .padding(horizontal = OCTheme.dimens.contentPadding)
    ) {

        // Success is matched by type because it carries the list, while Empty and Loading are
        // compared by equality against single values that hold no data.
        if (motivationBookMarkListState is MotivationBookmarkListSuccess) {
            // Cards are emitted in list order in a plain loop rather than a lazy list, so every
            // bookmark is composed at once.
            motivationBookMarkListState.motivationList.forEach {
                // Expansion follows isBookmarked, and the bookmarked icon is cropped while the
                // unbookmarked one is fitted. A bookmark tap passes the whole model to
                // deleteBookmark, so in this tab the icon only removes. A card tap first reports
                // the event name, the title and the literal Card, then navigates with the id as a
                // string, so id 42 gives "42". For stepCalorie 120 and unit kcal, the pill reads
                // "~120 kcal". The banner's disk cache key is built from id and title, so requests
                // for the same id and title share one cache entry.
                OCMotivationCard(
                    modifier = Modifier
                        .testTag("MotivationOverviewBookMarkedMotivationCard")
                        .padding(vertical = OCTheme.dimens.cardVerticalPadding)
                        .padding(horizontal = OCTheme.dimens.cardHorizontalPadding),
                    OCMotivationCardModel(
                        title = it.title,
                        description = it.description,
                    ),
                    isExpanded = it.isBookmarked,
                    bookmarkIconComposable = {
                        AsyncImage(
                            modifier = Modifier
                                .size(OCTheme.dimens.contentPadding)
                                .testTag("MotivationOverviewBookMarkedMotivationCardImageBookMark"),
                            model = ImageRequest
                                .Builder(LocalContext.current)
                                .listener(CacheImage.imageRequestListener)
                                .data(uiConfig.bookMarkedIcon)
                                .build(),
                            contentDescription = "",
                            contentScale = ContentScale.Crop
                        )
                    },
                    unBookmarkIconComposable = {
                        AsyncImage(
                            modifier = Modifier
                                .size(OCTheme.dimens.contentPadding)
                                .testTag("MotivationOverviewBookMarkedMotivationCardImageUnBookMark"),
                            model = ImageRequest
                                .Builder(LocalContext.current)
                                .listener(CacheImage.imageRequestListener)
                                .data(uiConfig.bookMarkIcon)
                                .build(),
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )
                    },
                    onClick = {
                        trackMotivationOverviewScreenActions("MotivationOverView_MotivationCard_Tap_Action",it.title,"Card")
                        navigateToDetails(it.motivationId.toString())
                    },
                    onBookmarkClicked = {
                        deleteBookmark(it)
                    },
                    pillComposable = {
                        OCPill(
                            modifier = Modifier.testTag("MotivationBookMarkedMotivationCardPill"),
                            color = LightGreenBackground,
                            leadingIconRes = 2131230839,
                            style = OCTheme.typography.pillText.copy(letterSpacing = OCTheme.dimens.pillLetterSpacing),
                            title = "~${it.stepCalorie} ${uiConfig.calorieUnit}",
                            leadingContent = {
                                AsyncImage(
                                    modifier = Modifier
                                        .size(OCTheme.dimens.pillIconSize)
                                        .testTag("MotivationBookMarkedMotivationCardPillImage"),
                                    model = ImageRequest
                                        .Builder(LocalContext.current)
                                        .data(uiConfig.calorieIcon)
                                        .listener(CacheImage.imageRequestListener)
                                        .build(),
                                    contentDescription = "",
                                    contentScale = ContentScale.Fit
                                )
                            },
                        )
                    },
                    imageComposable = {
                        AsyncImage(
                            modifier = Modifier.testTag("MotivationOBookMarkedMotivationCardBannerImage"),
                            model = ImageRequest
                                .Builder(LocalContext.current)
                                .data(it.image)
                                .diskCacheKey(
                                    CacheImage.buildKey(
                                        id = it.motivationId,
                                        title = it.title
                                    )
                                )
                                .listener(CacheImage.imageRequestListener)
                                .build(),
                            contentScale = ContentScale.Crop,
                            contentDescription = "",
                        )
                    }
                )
            }
        } else if (motivationBookMarkListState == MotivationBookmarkListEmpty) {
            // Shown only for the empty state. It receives the tab list and the setter so its
            // button can move the user to another tab.
            MotivationBookmarkEmptyView(
                uiConfig = uiConfig,
                setTab = setTab,
                tabs = tabs
            )

        } else if (motivationBookMarkListState == MotivationBookmarkListLoading) {

        }
    }
}

/**
 * Builds the full-page empty state from the config's title, description and button text plus a
 * bundled illustration. The button finds uiConfig.segmentActivities in tabs by exact string match
 * and passes that index to setTab. For example, with tabs Activities and Bookmarks and
 * segmentActivities Activities, setTab(0) is called. If the label is not in the list, indexOf
 * yields -1 and that value is passed on.
 */
@Composable
fun MotivationBookmarkEmptyView(
    uiConfig: MotivationOverviewUiConfig,
    setTab: (Int) -> Unit,
    tabs: List<String>
) {
    // The error view is reused for an empty result, and the FullPageIllustration style type
    // selects its full-page illustration layout.
    OCErrorView(
        modifier = Modifier
            .padding(top = OCTheme.dimens.emptyStateTopPadding, bottom = OCTheme.dimens.emptyStateBottomPadding)
            .testTag("MotivationBookMarkedEmptyErrorState"),
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = uiConfig.emptyStateTitle,
            description = uiConfig.emptyStateDescription,
            buttonText = uiConfig.emptyStateTextButton,
            illustrationIcon = R.drawable.empty_activity_state,
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
        onClick = {
            setTab(tabs.indexOf(uiConfig.segmentActivities))
        }
    )
}
