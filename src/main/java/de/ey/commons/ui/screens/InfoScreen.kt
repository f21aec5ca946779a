/*
 * Builds a full-screen information page in Compose with a header image, a transparent top bar with
 * a back button, an optional centred icon over the image, a bold centred title, a description
 * whose link taps open through the theme's external link navigator, an optional footer and an
 * optional sticky button. InfoScreen places the scrolling content in a ConstraintLayout inside an
 * OCColumn, and adds the sticky button afterwards in the same Box so it is drawn over that
 * content. The column's bottom padding reserves room for the button only when buttonText is set.
 * The smaller composables draw the back button, the sticky button, the URL or drawable icon and
 * the icon slot, and a preview renders the screen with defaults.
 */
package de.ey.commons.ui.screens

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.R
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * This composables shows an info screen for use of heading and textDescription.
 *
 * @param[heading] A string with text for heading.
 * @param[textDescription] A string with text for description goes inside the heading.
 * @param[useUrl] A boolean if we want to use Image Url. Default value is false
 * @param[imageRes] - The [DrawableRes] of drawable image
 * @param[buttonText] - The String of button text
 * @param[buttonIcon] - The [DrawableRes] is an optional param for button icon.
 * @param[imageUrl] - When we want to use API URL .
 * @param[buttonClick] This is the method call on button click
 * @param[onBackClick] This is the method call on back button click
 * @param[formatExternalLink] This is the lambda to get the formatted external link
 *
 **/
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InfoScreen(
    @DrawableRes imageRes: Int = R.drawable.ic_grow_token,
    @DrawableRes iconRes: Int? = null,
    iconContent: (@Composable () -> Unit)? = null,
    heading: String,
    buttonText: String?,
    textDescription: String,
    @DrawableRes buttonIcon: Int? = null,
    buttonClick: (() -> Unit)? = null,
    onBackClick: () -> Unit,
    footer: (@Composable () -> Unit)? = null,
    imageUrl: String? = null,
    useUrl: Boolean = false,
    formatExternalLink: (String) -> String
) {
    // Used only by the description's link handler, which passes each URL through
    // formatExternalLink before opening it.
    val externalLinkNavigator: ExternalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    // Read here because ShowIconButton needs a Context to resolve its content-description string.
    val context = LocalContext.current
    // testTagsAsResourceId exposes the testTag values below as resource IDs, so tests outside
    // Compose can find these nodes.
    val modifier = Modifier
        .fillMaxSize()
        .semantics {
            testTagsAsResourceId = true
        }

    Box(modifier) {
        OCColumn {
            // Leave room for the sticky button when it is shown
            val bottomPadding = buttonText?.let { OCTheme.dimens.stickyButtonHeight }
                ?: OCTheme.dimens.spacingNone

            // The padding comes after verticalScroll, so it becomes part of the scrolled content
            // and lets the last element scroll clear of the sticky button.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = bottomPadding)
                    .fillMaxSize()
                    .background(OCTheme.colors.background, RectangleShape)
                    .semantics {
                        testTagsAsResourceId = true
                    }
            ) {
                // topBarRef and imageRef both link to the parent top, so the bar overlays the
                // header image. footerRef is constrained only when a footer is passed.
                val (topBarRef, imageRef, titleRef, descriptionRef, iconRef, footerRef) = createRefs()

                // The icon area is only shown for a drawable together with a composable,
                // or for a non-blank image URL when useUrl is set
                val canDisplay = (iconRes != null && iconContent != null)       // drawable and composable provided
                        || (useUrl && !imageUrl.isNullOrBlank())              // OR a non-blank image URL exists

                // The header image is 300dp tall in landscape and 234dp otherwise.
                val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
                val imageSize =  if(isLandscape) 300.dp else 234.dp

                // The title is linked to the image's bottom, so this padding sets the title's
                // start. It is the larger gap reserved for the icon when one is shown, and
                // contentPadding otherwise.
                val paddingBottom =  if(canDisplay) OCTheme.dimens.imageBottomPadding else OCTheme.dimens.contentPadding

                // The header image is decorative: semantics are cleared so screen readers skip it,
                // and FillBounds stretches it to the full width and chosen height.
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = "",
                    modifier = Modifier
                        .clearAndSetSemantics {}
                        .fillMaxWidth(1f)
                        .height(imageSize)
                        .constrainAs(imageRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .padding(bottom = paddingBottom)
                        .testTag("Info :Image"),
                    contentScale = ContentScale.FillBounds
                )

                if (canDisplay) {
                    // The box's bottom is anchored to the title's top, so the icon overlaps the
                    // lower part of the header image instead of pushing the title down.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .constrainAs(iconRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(titleRef.top)
                            }
                            .padding(horizontal = OCTheme.dimens.contentPadding)
                            .padding(bottom = OCTheme.dimens.iconBottomPadding)
                            .testTag("Info :Image"),
                        contentAlignment = Alignment.Center
                    ) {
                        // A non-null iconRes takes precedence over the URL. The drawable and
                        // iconContent are drawn stacked in the centred box. For example, with
                        // iconRes set, iconContent null and useUrl true with a URL, canDisplay is
                        // true through the URL clause, yet only the drawable is drawn and no URL
                        // is loaded.
                        iconRes?.let {
                            DisplayCentreImageDrawable(it)
                            DisplayCentreIcon(iconContent)
                        } ?: LoadImageFromUrl(imageUrl)
                    }
                }

                // Declared after the image and icon, so it is placed last and drawn above them.
                // Its Color.Unspecified background and zero elevation let the header image show
                // through.
                TopAppBar(
                    title = {},
                    modifier = Modifier.constrainAs(topBarRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                    navigationIcon = { ShowIconButton(context, onBackClick) },
                    backgroundColor = Color.Unspecified,
                    elevation = OCTheme.dimens.spacingNone,
                )

                //Add heading
                OCTitle(
                    text = heading,
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            // Linking both sides to the parent and using fillToConstraints gives
                            // the title the full width minus padding, so centred text wraps inside
                            // it.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(imageRef.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = OCTheme.dimens.contentPadding,
                            end = OCTheme.dimens.contentPadding
                        )
                        .testTag("InfoScreen:title"),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.title.copy(
                        color = OCTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )

                //Add TextDescription
                OCText(
                    text = textDescription.replace(
                        oldValue = "</a></p>",
                        newValue = " &#x2794;</a></p>"
                    ),
                    modifier = Modifier
                        .constrainAs(descriptionRef) {
                            // The text above gets an HTML character reference inserted before
                            // every closing anchor that is immediately followed by a closing
                            // paragraph. For example, "<p><a href=x>More</a></p>" becomes "<p><a
                            // href=x>More &#x2794;</a></p>". Only that exact sequence matches, so
                            // an anchor followed by other text or whitespace is left unchanged.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(titleRef.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = OCTheme.dimens.contentPadding,
                            top = OCTheme.dimens.descriptionTopPadding,
                            end = OCTheme.dimens.contentPadding
                        )
                        .testTag("InfoScreen:Description"),
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.textSecondary
                    ),
                    onLinkClick = { url ->
                        if (url.isNotEmpty()) {
                            // Empty URLs are ignored. Any other URL goes through
                            // formatExternalLink first; the preview passes the identity lambda, so
                            // there a URL opens unchanged.
                            externalLinkNavigator.openUrl(formatExternalLink(url))
                        }
                    }
                )

                //Optional content below the description
                if (footer != null) {
                    // The footer sits 16dp below the description and is centred between the parent
                    // edges.
                    Box(
                        modifier = Modifier.constrainAs(footerRef) {
                            top.linkTo(descriptionRef.bottom, margin = 16.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                    ) {
                        footer()
                    }
                }
            }
        }

        //Button is used to proceed
        if (buttonText != null) {
            // Shown whenever buttonText is non-null, even if buttonClick is null; in that case
            // taps do nothing.
            ShowStickyButton(buttonClick, buttonText, buttonIcon)
        }
    }
}

/**
 * The semantics on the IconButton give it a Button role and a description from a string resource.
 * The inner Icon has a null description so the control is announced once.
 */
@Composable
fun ShowIconButton(context: Context, onBackClick: () -> Unit) {
    val modifier = Modifier.semantics {
        contentDescription = context.getString(R.string.content_drawable_desc_info_screen)
        role = Role.Button
    }

    IconButton(
        onClick = { onBackClick() },
        modifier = modifier,
        content = { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null) }
    )
}

/**
 * Wraps a full-width primary OCButton with a leading icon in a StickyButton. A null buttonClick
 * makes the tap a no-op through the safe call.
 */
@Composable
fun ShowStickyButton(buttonClick: (() -> Unit)?, buttonText: String, buttonIcon: Int?) {
    StickyButton(modifier = Modifier.testTag("InfoScreen:Button"),
        buttonOne = {
            OCButton(
                onClick = { buttonClick?.invoke() },
                modifier = Modifier.fillMaxWidth(1f),
                type = Primary,
                text = buttonText,
                iconRes = buttonIcon,
                iconAlignment = Leading,
            )
        })
}

/**
 * Draws a 96dp rectangular image loaded by Coil, with semantics cleared so it stays decorative. It
 * is used only when no iconRes is given.
 */
@Composable
fun LoadImageFromUrl(imageUrl: String?) {
    val drawable = Modifier
        .size(96.dp)
        .clip(RectangleShape)
        .clearAndSetSemantics {}

    // The memory cache key is the URL, so each URL keeps its own cached image.
    val painter = ImageRequest.Builder(LocalContext.current)
        .data(data = imageUrl)
        .memoryCacheKey(key = imageUrl)
        .build()

    // The ImageRequest itself is passed as the model, so AsyncImage loads it with the URL-based
    // memory cache key set above.
    AsyncImage(
        model = painter,
        contentDescription = null,
        modifier = drawable,
        contentScale = ContentScale.FillBounds
    )
}

/**
 * The same 96dp size as the URL image, but cropped rather than stretched. Semantics are cleared so
 * it stays decorative.
 */
@Composable
fun DisplayCentreImageDrawable(@DrawableRes imageRes: Int) {
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = "",
        modifier = Modifier
            .size(96.dp)
            .clearAndSetSemantics {},
        contentScale = ContentScale.Crop
    )
}

/**
 * Draws the caller's composable only when one is given, so a null slot adds nothing to the centred
 * box.
 */
@Composable
fun DisplayCentreIcon(iconContent: @Composable (() -> Unit)?) {
    if (iconContent != null) iconContent()
}

/**
 * Light-mode preview on a Pixel 8 Pro profile. With a null buttonText, null iconRes and useUrl
 * false, it shows only the default header image, top bar, title and description.
 */
@Preview(name = "InfoScreen",
    showBackground = true,
    group = "InfoScreen",
    device = "id:pixel_8_pro",
    uiMode = UI_MODE_NIGHT_NO,
)
@Composable
fun PreviewInfoScreen() {
    OCTheme {
        InfoScreen(
            heading = "Info Screen",
            buttonText = null,
            textDescription = "Info Screen",
            footer = null,
            onBackClick = {},
            formatExternalLink = { it }
        )
    }
}
