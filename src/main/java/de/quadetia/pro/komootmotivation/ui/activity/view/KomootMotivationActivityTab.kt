/*
 * Renders a motivation overview tab in Jetpack Compose. It shows one motivation card per model
 * once the list state is a success, plus a guest login dialog. The overview state's isShowDialog
 * flag links the two: the card content sets it to true when a guest taps a bookmark, and the
 * dialog's dismiss callback sets it back to false. Each card sends taps to analytics tracking and
 * navigation by motivation id. Bookmark taps go to analytics and then to the bookmark handler's
 * add or delete. Banner, bookmark and calorie images all load through Coil with the shared
 * CacheImage request listener.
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
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.imagecard.OCMotivationCardModel
import de.ey.opencontract.uicomponents.imagecard.motivationcard.OCMotivationCard
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationModel
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationOverviewUiConfig
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenAnalytics
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationListState
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationListSuccess
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationOverviewUiState

/**
 * The dialog check sits outside the success branch, so the login prompt can still show while the
 * list state is not a success.
 */
@Composable
fun MotivationActivityTab(
    uiConfig: KomootMotivationOverviewUiConfig,
    listState: MotivationListState,
    overviewState: MotivationOverviewUiState,
    bookmarkHandler: OverviewBookmarkHandler,
    isLoggedIn: Boolean,
    navigateToLogin: () -> Unit,
    navigateToDetails: (motivationId: String) -> Unit,
    overviewScreenAnalytics: OverviewScreenAnalytics
) {
    OCColumn(
        modifier = Modifier.padding(vertical = OCTheme.dimens.spacingLarge),
    ) {
        // Any other list state renders nothing in the list area. The type check also smart-casts
        // listState so motivationList can be read.
        if (listState is MotivationListSuccess) {
            OCColumn(
                modifier = Modifier.padding(horizontal = OCTheme.dimens.spacingLarge)
            ) {
                MotivationActivitySuccessContent(
                    config = uiConfig,
                    motivations = listState.motivationList,
                    bookmarkHandler = bookmarkHandler,
                    onShowDialogChange = { overviewState.isShowDialog.value = it },
                    isLoggedIn = isLoggedIn,
                    onNavigateToDetails = navigateToDetails,
                    analytics = overviewScreenAnalytics
                )
            }
        }
        // Inside this guard the first argument is always true. The last lambda resets the flag,
        // and it is the only place in this file that closes the dialog again.
        if (overviewState.isShowDialog.value) {
            GuestLoginPromptDialog(
                overviewState.isShowDialog.value,
                navigateToLogin,
                { overviewState.isShowDialog.value = false }
            )
        }
    }
}

@Composable
fun BannerImage(model: KomootMotivationModel) {
    // The disk cache key is built from both motivationId and title. Models sharing both values
    // share one cached banner, and a changed title gives a new key. The bookmark and pill icons
    // set no custom key.
    AsyncImage(
        modifier = Modifier.testTag("KomootMotivationOverviewMotivationCardBannerImage"),
        model = ImageRequest.Builder(LocalContext.current)
            .data(model.image)
            .listener(CacheImage.imageRequestListener)
            .diskCacheKey(CacheImage.buildKey(model.motivationId, model.title))
            .build(),
        contentDescription = "",
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun BookmarkIcon(
    isBookmarked: Boolean,
    config: KomootMotivationOverviewUiConfig
) {
    // The two branches differ only in the config icon URL and the test tag. Tests can use the tag
    // to tell the bookmarked icon from the unbookmarked one.
    if (isBookmarked)
        AsyncImage(
            modifier = Modifier
                .size(OCTheme.dimens.spacingLarge)
                .testTag("KomootMotivationOverviewMotivationCardImageBookMark"),
            model = ImageRequest.Builder(LocalContext.current)
                .data(config.bookMarkedIcon)
                .listener(CacheImage.imageRequestListener)
                .build(),
            contentDescription = "",
            contentScale = ContentScale.Fit,
        )
    else
        AsyncImage(
            modifier = Modifier
                .size(OCTheme.dimens.spacingLarge)
                .testTag("KomootMotivationOverviewMotivationCardImageUnBookMark"),
            model = ImageRequest.Builder(LocalContext.current)
                .data(config.bookMarkIcon)
                .listener(CacheImage.imageRequestListener)
                .build(),
            contentDescription = "",
            contentScale = ContentScale.Fit,
        )
}

@Composable
fun MotivationActivitySuccessContent(
    config: KomootMotivationOverviewUiConfig,
    motivations: List<KomootMotivationModel>,
    bookmarkHandler: OverviewBookmarkHandler,
    onShowDialogChange: (Boolean) -> Unit,
    isLoggedIn: Boolean,
    onNavigateToDetails: (motivationId: String) -> Unit,
    analytics: OverviewScreenAnalytics
) {
    // Cards appear in list order, and an empty list renders no cards. A card tap logs the title
    // with the "Card" label before navigating. The id is passed as its string form, the type the
    // navigation callback takes.
    motivations.forEach { model ->
        OCMotivationCard(
            modifier = Modifier
                .testTag("KomootMotivationOverviewMotivationCard")
                .padding(vertical = OCTheme.dimens.spacingMedium)
                .padding(horizontal = OCTheme.dimens.spacingSmall),
            oCMotivationCardModel = OCMotivationCardModel(model.title, model.description),
            onClick = {
                analytics.trackScreenActions(
                    "KomootMotivationOverview_MotivationCard_Tap_Action",
                    model.title,
                    "Card"
                )
                onNavigateToDetails(model.motivationId.toString())
            },
            bookmarkIconComposable = { BookmarkIcon(true, config) },
            unBookmarkIconComposable = { BookmarkIcon(false, config) },
            isExpanded = model.isBookmarked,
            onBookmarkClicked = {
                // Guests are asked to log in before they can bookmark
                if (!isLoggedIn) {
                    // For guests only the dialog is raised: no analytics event is sent and the
                    // bookmark handler is not called.
                    onShowDialogChange(true)
                } else {
                    // The model's isBookmarked value from the last composition decides the action.
                    // True logs a removal and deletes the bookmark, false logs an addition and
                    // adds it. In both cases the analytics call runs before the handler.
                    if (model.isBookmarked) {
                        analytics.trackScreenActions(
                            "KomootMotivationOverview_Remove_BookMark_Action",
                            model.title,
                            "Icon"
                        )
                        bookmarkHandler.deleteBookmark(model)
                    } else {
                        analytics.trackScreenActions(
                            "KomootMotivationOverview_Add_BookMark_Action",
                            model.title,
                            "Icon"
                        )
                        bookmarkHandler.addBookmark(model)
                    }
                }
            },
            pillComposable = { Pill(model, config) },
            imageComposable = { BannerImage(model) },
        )
    }
}

@Composable
fun Pill(model: KomootMotivationModel, config: KomootMotivationOverviewUiConfig) {
    // The title joins a tilde, the step calorie value and the configured unit. For example,
    // stepCalorie 120 with unit "kcal" gives "~120 kcal". The leading icon is the configured
    // calorie image, sized to pillImageSize.
    OCPill(
        modifier = Modifier.testTag("KomootMotivationOverviewMotivationCardPillImage"),
        color = LightGreenBackground,
        style = OCTheme.typography.pillTextStyle.copy(
            letterSpacing = OCTheme.dimens.pillLetterSpacing
        ),
        title = "~${model.stepCalorie} ${config.calorieUnit}",
        leadingContent = {
            AsyncImage(
                modifier = Modifier
                    .size(OCTheme.dimens.pillImageSize)
                    .testTag("KomootMotivationOverviewMotivationCardPill"),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(config.calorieIcon)
                    .listener(CacheImage.imageRequestListener)
                    .build(),
                contentDescription = "",
                contentScale = ContentScale.Fit,
            )
        }
    )
}
