/*
 * Builds one section of the concern-details screen: a heading from the config, a horizontally
 * scrollable row with one image card per article in the data model, and an optional centered
 * button below. Every tap is passed to the caller's navigateToRoute callback. A card tap sends a
 * details route built from its article id, and the button sends a deeplink string taken from the
 * config unchanged. The only state held here is the row's remembered scroll position. Everything
 * shown comes from the two objects passed in.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.htmlToText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.imagecard.OCMagazineCard
import de.ey.opencontract.uicomponents.imagecard.OCMagazineModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsDataModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig

/**
 * Callers that leave out showSelfCareRelatedArticlesButton get no button. Route strings are passed
 * to navigateToRoute without any checking or encoding here.
 */
@Composable
fun TipsAndInspirationView(
    concernDetailsConfig: ConcernDetailsPluginConfig,
    concernDetailsDataModel: ConcernDetailsDataModel,
    navigateToRoute: (String) -> Unit,
    showSelfCareRelatedArticlesButton: Boolean = false
) {
        // The vertical padding reuses the horizontalPadding dimension. The column has no
        // horizontal padding, so each child sets its own side spacing and the card row can scroll
        // right to the screen edges.
        Column(
            modifier = Modifier
                .background(OCTheme.colors.background, RectangleShape)
                .padding(
                    vertical = OCTheme.dimens.horizontalPadding
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The start padding matches the first card's start padding, so the heading lines up
            // with the left edge of the cards.
            ocTextFromString(
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding
                    )
                    .testTag("MeineAnliegenDetailsTipsCategoryHeading"),
                text = concernDetailsConfig.meineAnliegenDetailsTipsCategoryHeading,
                style = OCTheme.typography.headline,
                color = OCTheme.colors.textPrimary
            )
            // rememberScrollState keeps the scroll offset across recompositions, so the row does
            // not jump back to the start when the data changes. Only top padding is applied here,
            // leaving the side spacing to the cards.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(
                        top = OCTheme.dimens.horizontalPadding
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Cards appear in list order. With an empty articles list, the heading still shows
                // above an empty row. The teaser text goes through htmlToText before it becomes
                // the card description.
                concernDetailsDataModel.articles.forEach { article ->
                    val model = OCMagazineModel(
                        title = article.teaserHeadlineText,
                        description = htmlToText(article.teaserText)
                    )
                    // The fixed 270.dp width includes the start and end padding, so neighbouring
                    // cards are spaced by spacingM plus horizontalPadding. The image uses a memory
                    // cache key built from the article id and teaser text instead of Coil's
                    // default key. The click lambda is remembered with navigateToRoute and article
                    // as keys, so it is rebuilt only when one of them changes.
                    OCImageCard(
                        Modifier
                            .width(270.dp)
                            .padding(
                                start = OCTheme.dimens.horizontalPadding,
                                end = OCTheme.dimens.spacingM
                            )
                            .testTag("MeineAnliegenRelatedArticledImageCard"),
                        OCMagazineCard,
                        oCImageCardModel = model,
                        primaryContent = {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(article.teaserImage)
                                    .listener(CacheImage.imageRequestListener)
                                    .memoryCacheKey(
                                        CacheImage.buildKey(
                                            article.id,
                                            article.teaserText
                                        )
                                    )
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        },
                        onClick = remember(navigateToRoute, article) {
                            {
                                // The health magazine's details route takes the article id as
                                // its article_id query value.
                                navigateToRoute(
                                    "de.quadetia.pro.healthmagazin/details?article_id=" + article.id
                                )
                            }
                        }
                    )
                }
            }
            // When the flag is false, nothing is added below the row.
            if (showSelfCareRelatedArticlesButton) {
                // The full-width Box centers the button horizontally inside the section.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The padding is applied on all four sides of the button.
                    OCTextButton(
                        modifier = Modifier
                            .padding(
                                OCTheme.dimens.horizontalPadding
                            )
                            .testTag("MeineAnliegenSelfCareRelatedArticlesDeeplinkButton"),
                        title = concernDetailsConfig.meineAnliegenSelfCareRelatedArticlesButtonText,
                        // drawable resource id of the button icon
                        trailingIcon = 2131230897,
                        onClick = {
                            navigateToRoute(concernDetailsConfig.meineAnliegenSelfCareRelatedArticlesDeeplink)
                        }
                    )
                }
            }
        }
    }

/**
 * Preview with default-constructed config and data model, so their default values decide what is
 * shown. The button flag is left out, so no button appears, and navigation does nothing.
 */
@Preview
@Composable
private fun PreviewTipsAndInspirationView() {
    // OCTheme has to wrap the preview because the composable reads colors, dimensions and
    // typography from it.
    OCTheme {
        TipsAndInspirationView(
            concernDetailsConfig = ConcernDetailsPluginConfig(),
            concernDetailsDataModel = ConcernDetailsDataModel(),
            navigateToRoute = {}
        )
    }
}
