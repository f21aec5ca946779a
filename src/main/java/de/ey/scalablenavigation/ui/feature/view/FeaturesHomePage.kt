/*
 * Renders the features home screen and sends the user's choices on. FeatureScreen collects the
 * view model's state, logs a screen view on each resume, and refreshes features once when it
 * enters composition. It maps one-off view model events to a deep link, plugin or login
 * navigation. The scrollable layout stacks a header title, an optional banner and the sections
 * drawn by FeatureCardsSetup. Each section shows either small cards in a wrapping row or large
 * cards in a vertical stack, and every card click returns to the view model with an analytics
 * action chosen by card type.
 */
package de.ey.scalablenavigation.ui.feature.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.banner.Default
import de.ey.opencontract.uicomponents.banner.OCBanner
import de.ey.opencontract.uicomponents.featurecard.OCFeatureCard
import de.ey.opencontract.uicomponents.featurecard.OCFeatureCardLarge
import de.ey.opencontract.uicomponents.featurecard.OCFeatureCardSmall
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.feature.model.CardType
import de.ey.scalablenavigation.ui.feature.model.FeaturesConfigUIState
import de.ey.scalablenavigation.ui.feature.viewmodel.FeatureHomePageEvent
import de.ey.scalablenavigation.ui.feature.viewmodel.FeaturesViewModel

/**
 * The view model defaults to a Hilt-provided instance. The two lambdas are the navigation hooks
 * for plugin and login-web destinations, while deep links go through the theme's external link
 * navigator instead.
 */
@Composable
internal fun FeatureScreen(
    viewModel: FeaturesViewModel = hiltViewModel(),
    navigateToPlugin: (featureIdentifier: String) -> Unit,
    navigateToLoginWebScreen: (url: String) -> Unit
) {
    // collectAsState recomposes the screen whenever the view model's state flow emits, and the
    // delegate reads the latest value, so every branch below reflects current state.
    val stateUiState: FeaturesConfigUIState by viewModel.state.collectAsState()
    // Holds the Lifecycle itself, not the owner, and serves as the key of the DisposableEffect
    // below.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // Read from the theme integrations once per composition and used only for deep link events.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    // Keyed on the lifecycle. If it changes, onDispose removes the old observer before the new one
    // is added, so a resume is never tracked twice.
    DisposableEffect(key1 = lifecycleOwner) {
        // Tracks the screen view every time the screen is resumed
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Each resume sends one screen-tracking event with fixed screen and plugin names,
                // so returning from another screen counts as a new view.
                viewModel.analyticsManager.trackEvent(
                    event = AnalyticsEvents.AnalyticsTrackScreen(
                        screenName = "ScalableNavigation_Features",
                        plugin = "de.quadetia.pro.scalablenavigation"
                    )
                )
            }
        }

        // A newly added lifecycle observer is brought up to the current state, so if the screen is
        // already resumed it receives ON_RESUME at once and the first view is tracked.
        lifecycleOwner.addObserver(observer)

        onDispose {
            // Without this removal the observer would outlive the composable and keep tracking
            // views for a screen that is no longer shown.
            lifecycleOwner.removeObserver(observer)
        }
    }

    // Keyed on Unit, so it runs once per entry into composition and not on recomposition. Leaving
    // and re-entering composition triggers another refresh.
    LaunchedEffect(key1 = Unit) {
        viewModel.refreshFeatures()
    }

    // Deep link events open through the theme's navigator, and plugin events pass the feature
    // identifier on. Login events hand event.featureIdentifier to the login callback, whose
    // parameter is named url.
    viewModel.events.observeAsEvents { event ->
        when(event){
            is FeatureHomePageEvent.NavigateToDeepLink -> externalLinkNavigator.openUrl(event.deepLink)
            is FeatureHomePageEvent.NavigateToPlugin -> navigateToPlugin(event.featureIdentifier)
            is FeatureHomePageEvent.NavigateToLogin -> navigateToLoginWebScreen(event.featureIdentifier)
        }
    }

    // rememberScrollState keeps the scroll position across recompositions. The header, banner and
    // cards all scroll together.
    OCScrollableColumn(
        Modifier
            .fillMaxSize()
            .background(color = OCTheme.colors.backgroundColor),
        rememberScrollState()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = OCTheme.colors.headerBackgroundColor)
                .padding(OCTheme.dimens.contentPadding)
        ) {
            OCTitle(
                modifier = Modifier
                    .testTag("TextPageTitle"),
                color = OCTheme.colors.titleColor,
                text = stateUiState.pageTitle,
                textAlign = TextAlign.Left,
                style = OCTheme.typography.headline,
            )
        }

        // The banner is drawn only when the state asks for it. Otherwise the card sections follow
        // the header directly.
        if (stateUiState.showBanner) {
            OCBanner(
                modifier = Modifier
                    .testTag("BannerText"),
                iconRes = R.drawable.ic_info_banner,
                description = stateUiState.bannerText,
                bannerType = Default
            )
        }

        // Only side and bottom padding are set here, because the top gap before the first section
        // comes from the first Spacer in FeatureCardsSetup.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = OCTheme.dimens.contentPadding,
                    end = OCTheme.dimens.contentPadding,
                    bottom = OCTheme.dimens.bottomPadding
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // The method reference lets each card click carry both its analytics action and the
            // clicked feature back to the view model.
            FeatureCardsSetup(
                stateUiState,
                viewModel::onFeatureCardClick
            )
        }
    }
}

/**
 * The opt-in is required by FlowRow, which this layout uses for small cards.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FeatureCardsSetup(
    featuresConfigUIState: FeaturesConfigUIState,
    onFeatureCardClick: (analyticsAction : String, featureClicked: FeaturesConfigUIState.FeatureDetail.Feature) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Spacing example for three sections: the first gets contentPadding above its title and
        // the second and third get sectionSpacing. Because each section also ends with
        // contentPadding, the gap between sections is contentPadding plus sectionSpacing. An empty
        // list draws nothing.
        featuresConfigUIState.featureDetails.forEachIndexed { index, featureDetail ->
            if (index == 0) {
                Spacer(modifier = Modifier.height(OCTheme.dimens.contentPadding))
            } else {
                Spacer(modifier = Modifier.height(OCTheme.dimens.sectionSpacing))
            }
            ocTextFromString(
                text = featureDetail.title,
                modifier = Modifier.testTag("FeatureTextTitle"),
                color = OCTheme.colors.sectionTitleColor,
                textAlign = TextAlign.Left,
                style = OCTheme.typography.title,
                isHeading = true
            )
            Spacer(modifier = Modifier.height(OCTheme.dimens.contentPadding))

            // The card type chooses the layout, the card style and the analytics action string
            // sent on click.
            when (featureDetail.cardType) {
                CardType.SMALL -> {
                    // Int.MAX_VALUE sets no item limit per row, so cards wrap only when the width
                    // runs out. The same cardSpacing separates columns and rows.
                    FlowRow(
                        maxItemsInEachRow = Int.MAX_VALUE,
                        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.cardSpacing),
                        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.cardSpacing),
                    ) {
                        // For an identifier "a.b.c" the tag becomes "FeatureCardSmall+_a". An
                        // identifier without dots yields the whole identifier, and features that
                        // share a first segment share a tag.
                        featureDetail.features.forEach { detail ->
                            OCFeatureCard(
                                // Test tag uses the first segment of the dotted identifier
                                modifier = Modifier
                                    .testTag("FeatureCardSmall+_${detail.identifier.split(".").firstOrNull()}"),
                                onClick = {
                                    onFeatureCardClick("ScalableNavigation_Features_GetHealthy_Tap_Action", detail)
                                },
                                cardType = OCFeatureCardSmall,
                                label = detail.name,
                                highlighted = detail.isLoginRequiredFeature,
                                icon = {
                                    AsyncImage(
                                        model = ImageRequest.Builder(
                                            context = LocalContext.current
                                        )
                                            .data(detail.icon)
                                            .build(),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .fillMaxSize(),
                                        contentScale = ContentScale.Fit
                                    )
                                },
                            )
                        }
                    }
                }

                // Large cards stack vertically with sectionSpacing between them. Unlike small
                // cards, they show the description as a subtitle and inset the icon by the image
                // paddings.
                CardType.LARGE -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.sectionSpacing)
                    )
                    {
                        // Login-required features are drawn highlighted here too, matching the
                        // small-card branch.
                        featureDetail.features.forEach { detail ->
                            OCFeatureCard(
                                modifier = Modifier.testTag("FeatureCardLarge+_${detail.identifier.split(".").firstOrNull()}"),
                                onClick = {
                                    onFeatureCardClick("ScalableNavigation_Features_StayHealthy_Tap_Action", detail)
                                },
                                cardType = OCFeatureCardLarge,
                                label = detail.name,
                                subtitle = detail.description,
                                highlighted = detail.isLoginRequiredFeature,
                                icon = {
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(detail.icon)
                                            .build(),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(
                                                start = OCTheme.dimens.imagePaddingStart,
                                                end = OCTheme.dimens.imagePaddingEnd
                                            ),
                                        contentScale = ContentScale.Fit
                                    )
                                }
                            )
                        }
                    }
                }
            }

            // Closes every section with contentPadding, and this adds to the next section's
            // leading spacer.
            Spacer(modifier = Modifier.height(OCTheme.dimens.contentPadding))

        }

    }

}
