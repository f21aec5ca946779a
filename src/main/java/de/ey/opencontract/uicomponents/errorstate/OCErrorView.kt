/*
 * Draws an error state as a full-size box with a background colour, holding a padded row with an
 * illustration, a title, a description and an optional underlined text button. OCErrorView sets
 * the background and placement from an OCErrorStateStyle, and hasLeftImageAlignment decides the
 * layout. When it is true, the image sits left of the text column; otherwise OCErrorViewContent
 * draws the image above the text. resolveErrorStyle turns each style type into the
 * OCErrorStateStyle that these two functions read, so the style type alone chooses between the
 * inline and full-page layouts.
 */
package de.ey.opencontract.uicomponents.errorstate

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorStateStyle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig

@Composable
fun GetIllustrationImage(illustrationIcon: Int? = null, size: Dp? = null) {
    // The drawable falls back to R.drawable.logo_image when no icon is given, and the size falls
    // back to the theme's illustrationSize when no size is given.
    Image(
        painter = painterResource(illustrationIcon ?: R.drawable.logo_image),
        contentDescription = null,
        modifier = Modifier.size(size ?: OCTheme.dimens.illustrationSize),
        contentScale = ContentScale.Fit
    )
    // Padding on an empty Spacer adds contentSpacing on every side, which separates the image from
    // the text whether the image sits to the left or on top.
    Spacer(modifier = Modifier.padding(OCTheme.dimens.contentSpacing))
}

@Composable
fun OCErrorView(
    modifier: Modifier = Modifier,
    errorStateConfig: OCErrorStateConfigs.OCErrorConfig,
    errorStyle: OCErrorStateStyle,
    onClick: (() -> Unit)? = null,
    padding: Dp = OCTheme.dimens.contentPadding
) {

    // Null style fields fall back to the theme background and to centred placement within the
    // full-size box.
    val backgroundColor = errorStyle.backgroundColor ?: OCTheme.colors.background

    val alignment = errorStyle.layoutAlignment ?: Alignment.Center

    Box(
        Modifier
            .fillMaxSize()
            .background(backgroundColor, RectangleShape),
        contentAlignment = alignment
    ) {
        // In landscape, the theme's landscapePadding replaces the padding argument, so that
        // argument only takes effect in portrait.
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The caller's modifier goes on this inner row, not on the outer box that fills the
        // screen.
        Row(
            modifier = modifier
                .padding(if (isLandscape) OCTheme.dimens.landscapePadding else padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In the left layout the image is drawn here with no size argument, so the style's
            // topImageSize has no effect.
            if (errorStyle.hasLeftImageAlignment) {
                GetIllustrationImage(
                    errorStateConfig.illustrationIcon
                )
            }

            // Text columns are start-aligned beside a left image and centred beneath a top image.
            Column(
                horizontalAlignment = if (errorStyle.hasLeftImageAlignment) {
                    Alignment.Start
                } else {
                    Alignment.CenterHorizontally
                },
                verticalArrangement = Arrangement.Top
            ) {
                OCErrorViewContent(
                    errorStyle,
                    errorStateConfig,
                    onClick
                )
            }
        }
    }
}

@Composable
fun OCErrorViewContent(
    style: OCErrorStateStyle,
    errorStateConfig: OCErrorConfig,
    onClick: (() -> Unit)?
) {
    // This is the counterpart of the check in OCErrorView, so exactly one of the two draws the
    // image, and only here is topImageSize applied.
    if (!style.hasLeftImageAlignment) {
        GetIllustrationImage(
            errorStateConfig.illustrationIcon,
            style.topImageSize

        )
    }

    // The title is marked as a heading and tagged "ErrorStateTitle" for tests. Text alignment
    // defaults to centred when the style leaves contentAlignment null.
    ocTextFromString(
        text = errorStateConfig.title,
        modifier = Modifier.testTag("ErrorStateTitle"),
        textAlign = style.contentAlignment ?: TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = OCTheme.typography.title.copy(
            color = OCTheme.colors.primaryText
        ),
        isHeading = true
    )
    Spacer(modifier = Modifier.padding(OCTheme.dimens.contentSpacing))

    ocTextFromString(
        text = errorStateConfig.description,
        modifier = Modifier.testTag("ErrorStateDescription"),
        textAlign = style.contentAlignment ?: TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = OCTheme.typography.body.copy(
            color = OCTheme.colors.primaryText
        )
    )
    Spacer(modifier = Modifier.padding(OCTheme.dimens.contentSpacing))
    // An empty buttonText hides the button entirely. A non-empty one with a null onClick still
    // shows the button, but taps do nothing.
    if (errorStateConfig.buttonText.isNotEmpty()) {
        val colors = OCTextButtonConfig.OCTextButtonColors(
            contentColor = OCTheme.colors.actionText
        )
        OCTextButton(
            onClick = { onClick?.invoke() },
            modifier = Modifier.testTag("ErrorStateTextButton"),
            title = errorStateConfig.buttonText,
            underlined = true,
            enabled = true,
            leadingIcon = errorStateConfig.leadingIcon,
            trailingIcon = errorStateConfig.trailingIcon,
            colors = colors,
            contentDescription = errorStateConfig.buttonContentDescription
        )
    }
}

@Composable
fun resolveErrorStyle(styleType: OCErrorStateStyleType): OCErrorStateStyle {
    // Both full-page types centre the layout and text with the image on top. Only
    // FullPageIllustration sets topImageSize, using largeIllustrationSize. InLine places the image
    // left, with start alignment for both the row and the text.
    return when (styleType) {
        OCErrorStateStyleType.FullPageIcon -> OCErrorStateStyle(
            layoutAlignment = Alignment.Center,
            contentAlignment = TextAlign.Center,
            hasLeftImageAlignment = false
        )
        is OCErrorStateStyleType.FullPageIllustration -> OCErrorStateStyle(
            layoutAlignment = Alignment.Center,
            contentAlignment = TextAlign.Center,
            hasLeftImageAlignment = false,
            topImageSize = OCTheme.dimens.largeIllustrationSize
        )
        is OCErrorStateStyleType.InLine -> OCErrorStateStyle(
            layoutAlignment = Alignment.CenterStart,
            contentAlignment = TextAlign.Start,
            hasLeftImageAlignment = true
        )
    }
}
