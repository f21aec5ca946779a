/*
 * Renders the health magazine article detail screen in Jetpack Compose. HeathMagazineDetailsRoute
 * collects the view model's detail and filter state flows, wraps the analytics manager in tracking
 * callbacks, and passes everything to HeathMagazineDetailsParentScreen. The parent picks a body
 * from the DetailState: the full article view on Success, an error screen on EmptyArticleState,
 * and a progress indicator drawn over the scaffold while Loading. The article view shows teaser
 * image, category, headline and teaser text, then each content component chosen by its type code,
 * then a horizontally scrolling row of related article cards and a button to the overview. Once
 * the state is Success, the route records the article as read.
 */
package de.quadetia.pro.healthmagazin.ui.details.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.htmlToText
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.imagecard.OCMagazineCard
import de.ey.opencontract.uicomponents.imagecard.OCMagazineModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.quadetia.pro.healthmagazin.R
import de.quadetia.pro.healthmagazin.ui.details.model.ArticleDetailsModel
import de.quadetia.pro.healthmagazin.ui.details.model.Component
import de.quadetia.pro.healthmagazin.ui.details.model.HealthMagazineDetailsScreenUIConfig
import de.quadetia.pro.healthmagazin.ui.details.viewmodel.HeathMagazineDetailsViewModel

import java.util.regex.Pattern

/**
 * Shows the component's image at full width with a placeholder, then its text as a caption below
 * it. The Box and the text are emitted straight into the caller's layout, so inside the detail
 * column they stack vertically.
 */
@Composable
fun AokImageTextSignatureComponent(component: Component) {
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = OCTheme.dimens.contentPadding),
        contentAlignment = Alignment.TopCenter
    ) {
        // The same placeholder drawable is used while loading and on error, so a failed load never
        // leaves an empty gap. A null content description keeps the image silent for accessibility
        // services. FillWidth scales the image to the width and keeps its aspect ratio.
        AsyncImage(
            ImageRequest.Builder(LocalContext.current)
                .data(component.url)
                .listener(CacheImage.imageRequestListener)
                .placeholder(R.drawable.ic_placeholder)
                .build(),
            null,
            modifier = Modifier.fillMaxWidth(),
            placeholder = painterResource(id = R.drawable.ic_placeholder),
            error = painterResource(id = R.drawable.ic_placeholder),
            contentScale = ContentScale.FillWidth
        )
    }
    // A null text becomes an empty string, so the caption is always composed, even when there is
    // nothing to show.
    ocTextFromString(
        component.text ?: "",
        modifier = Modifier.padding(
            horizontal = OCTheme.dimens.contentPadding,
            vertical = OCTheme.dimens.verticalSpacing
        ),
        color = OCTheme.colors.textBody,
        style = OCTheme.typography.caption.copy(lineHeight = 16.2.sp)
    )
}

/**
 * Renders a text component: the headline is converted from HTML to plain text and marked as a
 * heading. The content is not run through htmlToText and keeps its markup.
 */
@Composable
fun AokTextFieldComponent(component: Component) {

    ocTextFromString(
        htmlToText(component.headline),
        modifier = Modifier
            .padding(
                horizontal = OCTheme.dimens.contentPadding,
                vertical = OCTheme.dimens.verticalSpacing
            )
            .testTag("HealthMagazineRelatedArticleHeadlineText"),
        color = OCTheme.colors.textHeadline,
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.subHeadline.copy(fontWeight = FontWeight.Bold),
        isHeading = true
    )
    ocTextFromString(
        component.content.let {
            // The regex finds anything shaped like a tag: '<', then any mix of double-quoted runs,
            // single-quoted runs or characters other than quotes and '>', then '>'. For example,
            // "Hello" has no match and becomes "<p>Hello</p>", and "<b>Hi</b>" matches and stays
            // as is. "a < b" has no closing '>', so it is wrapped too. Empty content stays empty
            // and is never wrapped.
            if (it.isNotEmpty()) {
                // plain text without any tag gets wrapped in a paragraph
                if (!Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>")
                        .matcher(it)
                        .find()
                ) {
                    return@let "<p>$it</p>"
                }
                return@let it
            } else {
                return@let ""
            }
        },
        modifier = Modifier
            .padding(
                horizontal = OCTheme.dimens.contentPadding,
                vertical = OCTheme.dimens.verticalSpacing
            )
            .testTag("HealthMagazineRelatedArticleContent"),
        color = OCTheme.colors.textBody,
        style = OCTheme.typography.body.copy(lineHeight = 21.6.sp)
    )

}

/**
 * Lays out the whole article in one vertically scrollable column, so the order of the children
 * here is their order on screen. The opt-in is needed for testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HeathMagazineDetailScreenView(
    detailScreenUIConfig: HealthMagazineDetailsScreenUIConfig,
    detailResponseState: ArticleDetailsModel,
    navigateToMagazineOverView: (String) -> Unit,
    navigateToDetails: (String, String) -> Unit,
    filterTagState: String,
    trackAction: (String, String, String) -> Unit
) {
    // Remembering the scroll state keeps the scroll position across recompositions.
    val scrollState: ScrollState = rememberScrollState()
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxHeight()
            .semantics {
                // Exposes the testTag values below as resource ids, so UI automation that works
                // from view ids can find these elements.
                testTagsAsResourceId = true
            },
        scrollState = scrollState
    ) {
        // Clipping with rounded top corners only gives the teaser image a rounded top edge and a
        // square bottom edge.
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    start = OCTheme.dimens.contentPadding,
                    top = OCTheme.dimens.contentPadding,
                    end = OCTheme.dimens.contentPadding
                )
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                ),
            contentAlignment = Alignment.TopCenter
        ) {


            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(detailResponseState.teaserImage)
                    .listener(CacheImage.imageRequestListener)
                    .placeholder(R.drawable.ic_placeholder)
                    .build(),
                null,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("HealthMagazineDetailsTeaserImage"),
                placeholder = painterResource(id = R.drawable.ic_placeholder),
                error = painterResource(id = R.drawable.ic_placeholder),
                contentScale = ContentScale.FillWidth
            )
        }

        // The category, headline and teaser text all pass through htmlToText, so any markup in
        // them is shown as plain text.
        ocTextFromString(
            htmlToText(detailResponseState.categoryText),
            modifier = Modifier
                .padding(top = OCTheme.dimens.contentPadding)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("HealthMagazineDetailsCategoryText"),
            color = OCTheme.colors.textBody,
            style = OCTheme.typography.bodySmall.copy(lineHeight = 18.9.sp)
        )
        ocTextFromString(
            htmlToText(detailResponseState.headlineText),
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.contentPadding,
                    vertical = OCTheme.dimens.verticalSpacing
                )
                .testTag("HealthMagazineDetailsTeaserHeadlineText"),
            color = OCTheme.colors.textHeadline,
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold),
            isHeading = true
        )

        ocTextFromString(
            htmlToText(detailResponseState.teaserText),
            modifier = Modifier
                .padding(
                    top = OCTheme.dimens.verticalSpacing,
                    bottom = OCTheme.dimens.bottomSpacing
                )
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("HealthMagazineDetailsTeaserText"),
            color = OCTheme.colors.textBody,
            style = OCTheme.typography.body.copy(lineHeight = 21.6.sp)
        )
        // The divider separates the teaser block from the article body components.
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = OCTheme.dimens.contentPadding),
            type = DividerType.Horizontal,
            attributes = DividerAttributes(
                height = OCTheme.dimens.dividerMaxHeight,
                width = OCTheme.dimens.horizontalDividerWidth,
                padding = OCTheme.dimens.dividerIndent,
                color = OCTheme.colors.divider
            )
        )

        // Components render in list order. typeCode must match one of the two strings exactly,
        // including case ("AokTextfieldComponent" has a lowercase f). Any other code is skipped
        // without output.
        detailResponseState.components.forEach { component ->
            when (component.typeCode) {
                "AokTextfieldComponent" -> {
                    AokTextFieldComponent(
                        component = component
                    )
                }

                "AokImageTextSignatureComponent" -> {
                    AokImageTextSignatureComponent(
                        component = component
                    )
                }

                else -> {}
            }
        }

        // The similar-articles title and description come from the screen config, not from the
        // article.
        ocTextFromString(
            detailScreenUIConfig.magazineDetailSimilarArticlesTitle,
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.contentPadding,
                    vertical = OCTheme.dimens.verticalSpacing
                )
                .testTag("HealthMagazineDetailsSimilarArticlesTitleText"),
            color = OCTheme.colors.textHeadline,
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.subHeadline.copy(fontWeight = FontWeight.Bold),
            isHeading = true
        )

        ocTextFromString(
            detailScreenUIConfig.magazineDetailSimilarArticlesDescription,
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.contentPadding,
                    vertical = OCTheme.dimens.verticalSpacing
                )
                .testTag("HealthMagazineDetailsSimilarArticlesDescriptionText"),
            color = OCTheme.colors.textBody,
            style = OCTheme.typography.body.copy(lineHeight = 21.6.sp)
        )
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The row has its own remembered horizontal scroll state, separate from the column's
            // vertical one. Because the padding comes after horizontalScroll, it sits inside the
            // scrolled content and scrolls with the cards.
            Row(
                Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(
                        start = OCTheme.dimens.contentPadding,
                        bottom = OCTheme.dimens.contentPadding
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keying remember on these four inputs recreates the click lambda only when one of
                // them changes, so the cards do not get a new lambda on every recomposition. The
                // lambda tracks the press first, then navigates with the article id and the
                // current filter tag.
                detailResponseState.otherArticles.forEach { article ->
                    val onRelatedArticles = remember(trackAction, article, navigateToDetails, filterTagState) {
                        {
                            trackAction(
                                "HealthMagazinDetails_OnRelatedArticle_Pressed_Action",
                                article.teaserHeadlineText,
                                "Card"
                            )
                            navigateToDetails(
                                article.id, filterTagState
                            )
                        }
                    }
                    // Each card is fixed at 270 dp. Its image request sets a disk cache key built
                    // by CacheImage.buildKey from the article id and teaser text, so Coil caches
                    // by that key instead of by the image URL. Crop fills the card area and may
                    // trim the image edges.
                    OCImageCard(
                        modifier = Modifier
                            .wrapContentSize()
                            .size(270.dp)
                            .testTag("HealthMagazineRelatedArticleImage"),
                        imageCardType = OCMagazineCard,
                        oCImageCardModel = OCMagazineModel(
                            title = article.teaserHeadlineText,
                            description = htmlToText(article.teaserText)
                        ),
                        primaryContent = {
                            AsyncImage(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(article.teaserImage)
                                    .listener(CacheImage.imageRequestListener)
                                    .diskCacheKey(CacheImage.buildKey(article.id, article.teaserText))
                                    .build(),
                                null,
                                modifier = Modifier.wrapContentSize(),
                                placeholder = painterResource(id = R.drawable.ic_placeholder),
                                error = painterResource(id = R.drawable.ic_placeholder),
                                contentScale = ContentScale.Crop
                            )
                        },
                        onClick = onRelatedArticles
                    )
                    // The spacer adds a gap after every card, including the last one.
                    Spacer(modifier = Modifier.padding(end = OCTheme.dimens.contentPadding))
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = OCTheme.dimens.verticalSpacing),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The view-all lambda is also remembered by its inputs. It tracks the button press
            // with the configured button text, then opens the overview with the current filter
            // tag.
            val onViewAllArticles = remember(trackAction, detailScreenUIConfig, navigateToMagazineOverView, filterTagState) {
                {
                    trackAction(
                        "HealthMagazinDetails_ViewAllArticle_Action",
                        detailScreenUIConfig.magazineDetailAllArticleText,
                        "Button/Link"
                    )
                    navigateToMagazineOverView(filterTagState)
                }
            }
            OCTextButton(
                onClick = onViewAllArticles,
                modifier = Modifier.testTag("HealthMagazineDetailsAllArticles"),
                title = detailScreenUIConfig.magazineDetailAllArticleText,
                trailingIcon = R.drawable.ic_chevron_right
            )
        }
    }
}

/**
 * Wraps the content in a scaffold with an empty title and a back button, and chooses the body from
 * the detail state. Loading leaves the body empty, and any state not matched here renders nothing
 * inside the scaffold.
 */
@Composable
fun HeathMagazineDetailsParentScreen(
    onBackPressed: () -> Unit,
    detailScreenUIConfig: HealthMagazineDetailsScreenUIConfig,
    detailResponseState: HeathMagazineDetailsViewModel.DetailState,
    navigateToDetails: (String, String) -> Unit,
    navigateToMagazineOverView: (String) -> Unit,
    trackAction: (String, String, String) -> Unit,
    filterState: String,
    trackErrorAction: () -> Unit
) {
    OCScaffoldWithTitle(
        "",
        showBackButton = true,
        null,
        onBackPressed = remember(onBackPressed) { { onBackPressed() } }
    ) {
        when (detailResponseState) {
            is HeathMagazineDetailsViewModel.DetailState.Success -> HeathMagazineDetailScreenView(
                detailScreenUIConfig,
                detailResponseState.details,
                navigateToMagazineOverView,
                navigateToDetails,
                filterTagState = filterState,
                trackAction = trackAction
            )

            HeathMagazineDetailsViewModel.DetailState.Loading -> {}
            // EmptyArticleState shows the error screen from the config texts. The error screen
            // receives trackErrorAction so it can report the error view.
            HeathMagazineDetailsViewModel.DetailState.EmptyArticleState -> {
                HealthMagazineDetailErrorScreen(courseDetailsUiState = detailScreenUIConfig, trackErrorAction)
            }

            else -> {}
        }
    }

    // The progress indicator is composed after the scaffold, so it is drawn on top of it and not
    // inside the body.
    if (detailResponseState is HeathMagazineDetailsViewModel.DetailState.Loading) {
        ShowProgressWithText()
    }
}

/**
 * Entry point that connects the view model to the screen. The view model comes from Hilt unless a
 * caller passes one.
 */
@Composable
fun HeathMagazineDetailsRoute(
    onBackPressed: () -> Unit,
    model: HeathMagazineDetailsViewModel = hiltViewModel(),
    navigateToDetails: (String, String) -> Unit,
    navigateToMagazineOverView: (String) -> Unit
) {

    // collectAsState recomposes this route on each new detail or filter emission.
    val detailExtendedParams by model.detailState.collectAsState()
    val filterState by model.filterState.collectAsState()
    // The composition's context must be a FragmentActivity; otherwise this cast throws. The
    // activity is needed later to record the read.
    val activity = (LocalContext.current as FragmentActivity)

    HeathMagazineDetailsParentScreen(
        onBackPressed = onBackPressed,
        detailScreenUIConfig = model.healthMagazineDetailsFromConfig,
        detailResponseState = detailExtendedParams,
        navigateToDetails,
        navigateToMagazineOverView,
        trackAction = { action, buttonName, type ->
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "HealthMagazin_OverView_Details",
                        contentType = "de.quadetia.pro.healthmagazin",
                        action = action,
                        contentTypeValue = buttonName,
                        displayType = type,
                    )
                )
            )
        },
        filterState,
        trackErrorAction = {
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "HealthMagazin_OverView_Details_Error",
                    plugin = "de.quadetia.pro.healthmagazin"
                )
            )
        }
    )

    // LaunchedEffect keyed on Unit runs once each time this branch enters composition. A later
    // Success for a different article, with no other state in between, does not run it again.
    // Leaving Success and coming back does run it again. The explicit cast is needed because a
    // delegated property cannot be smart-cast.
    if (detailExtendedParams is HeathMagazineDetailsViewModel.DetailState.Success) {
        LaunchedEffect(Unit) {
            // Destructuring takes the first constructor property of the details model through
            // component1, and uses it as the article id.
            val (articleId) = (detailExtendedParams as HeathMagazineDetailsViewModel.DetailState.Success).details
            model.recordMagazineRead(articleId, fragmentActivity = activity)
        }
    }
}

/**
 * Previews the Success state with sample data and no-op callbacks, so no view model or navigation
 * is needed.
 */
@Preview
@Composable
fun PreviewHealthMagazineDetailScreen() {
    HeathMagazineDetailsParentScreen(
        onBackPressed = {},
        detailScreenUIConfig = HealthMagazineDetailsPreviewParameterData.uiConfig,
        detailResponseState = HeathMagazineDetailsViewModel.DetailState.Success(
            HealthMagazineDetailsPreviewParameterData.sampleArticleDetails
        ),
        navigateToMagazineOverView = {},
        navigateToDetails = {_, _ -> },
        trackAction = {_, _, _ -> },
        filterState = "",
        trackErrorAction = {}
    )
}
