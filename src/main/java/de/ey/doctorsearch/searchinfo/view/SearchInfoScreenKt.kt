/*
 * Renders a scrollable information screen whose text comes from the view model's UI state: a
 * full-width header image with a transparent back-arrow bar drawn over it, a white-tinted bubble
 * centred on the image's bottom edge with an icon centred inside it, and then a title and a
 * description stacked below the image. Every child is placed by ConstraintLayout references, not
 * by declaration order. SearchInfoScreenRoute is the entry point that supplies a Hilt-resolved
 * view model and forwards the back callback unchanged.
 */
package de.ey.doctorsearch.searchinfo.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchinfo.viewmodel.SearchInfoViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchInfoScreen(onPopBackStackPressed: () -> Unit, viewModel: SearchInfoViewModel) {
    // Remembered so the scroll offset survives recompositions triggered by new UI state.
    val scrollState = rememberScrollState()
    // collectAsState without an initial value is the StateFlow overload, so the current value is
    // read at once and each new emission recomposes the screen with fresh title and description
    // text.
    val uiState by viewModel.uiState.collectAsState()

    OCTheme {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .fillMaxHeight()
                .background(OCTheme.colors.background, RectangleShape)
                // Expose test tags as resource ids for UI tests
                .semantics { testTagsAsResourceId = true },
        ) {
            // Destructuring gives one reference per child; each is bound by exactly one
            // constrainAs call below, and other children link to it by name.
            val (topBar, image, dialogBubble, icon, title, description) = createRefs()

            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(image) {
                        // Pinned to the parent's top and both sides, and with fillMaxWidth it
                        // spans the full width; Crop scales the drawable to fill its bounds,
                        // cutting off any overflow rather than letterboxing.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .testTag("SearchInfoImage")
                    .clearAndSetSemantics {},
                painter = painterResource(R.drawable.bg_info),
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )

            // Also pinned to the parent's top, so it occupies the same area as the header image;
            // because it is declared after the image it is drawn over it. The empty title and
            // Unspecified background leave only the back arrow visible.
            TopAppBar(
                title = {},
                modifier = Modifier
                    .constrainAs(topBar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .testTag("SearchInfoTopAppBar"),
                navigationIcon = {
                    IconButton(onClick = onPopBackStackPressed) { Icon(Icons.Default.ArrowBack, "") }
                },
                backgroundColor = Color.Unspecified,
                elevation = OCTheme.dimens.elevation,
            )

            // Bubble is centered on the bottom edge of the header image
            Image(
                modifier = Modifier
                    .constrainAs(
                        ref = dialogBubble,
                        constrainBlock = {
                            top.linkTo(image.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(image.bottom)
                        },
                    )
                    .size(OCTheme.dimens.bubble)
                    .graphicsLayer(rotationZ = 360f)
                    .testTag("SearchInfoDialogBubbleImage")
                    .clearAndSetSemantics {},
                colorFilter = ColorFilter.tint(OCTheme.colors.white),
                painter = painterResource(R.drawable.ic_float_blob),
                contentDescription = "",
            )

            // Linked on all four sides to the bubble, so it stays centred in the bubble whatever
            // the two sizes are; its own size comes only from OCTheme.dimens.icon.
            Icon(
                modifier = Modifier
                    .constrainAs(
                        ref = icon,
                        constrainBlock = {
                            top.linkTo(dialogBubble.top)
                            start.linkTo(dialogBubble.start)
                            end.linkTo(dialogBubble.end)
                            bottom.linkTo(dialogBubble.bottom)
                        },
                    )
                    .size(OCTheme.dimens.icon)
                    .testTag("IcSearchInfoImage")
                    .clearAndSetSemantics {},
                painter = painterResource(id = R.drawable.ic_searchinfo),
                contentDescription = "",
            )

            // Anchored to the image's bottom, not the bubble's, so the lower half of the bubble
            // reaches into the area where the title begins; only the top padding from
            // OCTheme.dimens.title separates the two. Titles longer than two lines are cut with an
            // ellipsis.
            ocTextFromString(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(image.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The width becomes the span between the parent's start and end, with the
                        // horizontal padding applied inside it, so long text wraps instead of
                        // widening the layout.
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = OCTheme.dimens.padding,
                        top = OCTheme.dimens.title,
                        end = OCTheme.dimens.padding,
                    )
                    .testTag("SearchInfoTitle"),
                text = uiState.searchInfoTitle,
                style = OCTheme.typography.title.copy(color = OCTheme.colors.primary),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                isHeading = true,
            )

            // Chained between the title's bottom and the parent's bottom, so its vertical position
            // inside that space is set by the bias below rather than by the top link alone; there
            // is no line limit, and long text extends the scrollable content.
            ocTextFromString(
                modifier = Modifier
                    .constrainAs(description) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // Sits below the title and wraps its text height, while the width is
                        // bounded by the parent edges. Bias 0 keeps a short text right under the
                        // title instead of centring it in the space above the parent bottom.
                        height = Dimension.wrapContent
                        verticalBias = 0f
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = OCTheme.dimens.padding,
                        top = OCTheme.dimens.description,
                        end = OCTheme.dimens.padding,
                    )
                    .testTag("SearchInfoDescription"),
                text = uiState.searchInfoDescription,
                style = OCTheme.typography.body.copy(color = OCTheme.colors.secondary),
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Default argument: hiltViewModel() resolves the view model from the current ViewModelStoreOwner,
 * such as a navigation back stack entry, so it survives recompositions on that destination;
 * callers can pass a model directly instead.
 */
@Composable
fun SearchInfoScreenRoute(onPopBackStackPressed: () -> Unit, model: SearchInfoViewModel = hiltViewModel()) {
    SearchInfoScreen(onPopBackStackPressed, model)
}
