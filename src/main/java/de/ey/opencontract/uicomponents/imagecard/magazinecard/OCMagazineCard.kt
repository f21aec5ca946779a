/*
 * Renders a tappable magazine card: a top area showing either caller-supplied content or a
 * drawable image, followed by an optional title and description. OCMagazineCard picks text styles
 * from the model's style or from theme defaults and builds a chained modifier with two shadows,
 * click handling and merged button semantics. It then places ImageOfMagazineCard and up to two
 * MagazineCardText calls inside a Material3 Card. A text entry is skipped when its string is
 * empty, so a model with neither title nor description shows only the image area.
 */
package de.ey.opencontract.uicomponents.imagecard.magazinecard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.OCMagazineModel
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * A card that displays a magazine.
 *
 * @param modifier The modifier to apply to the card.
 * @param magazineModel The model that contains the magazine details.
 * @param content Custom content shown in place of the magazine image. If null, the ImageOfMagazineCard is shown.
 * @param onClick The action that should be done after click.
 */
@Composable
fun OCMagazineCard(
    modifier: Modifier,
    magazineModel: OCMagazineModel,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // This chain starts from a fresh Modifier rather than the caller's modifier; the caller's
    // modifier is put in front of it when outerShadowModifier is built.
    val calculatedModifier = Modifier.landscapeMargin(OCTheme.dimens.screenMargin)

    // Set default text styles if they are not overridden by the style model
    val title = magazineModel.style.titleTextStyle
    val description = magazineModel.style.descriptionTextStyle

    // A non-null style from the model is used exactly as given, with nothing merged into it; only
    // a null style falls back to the theme style with text colour, letter spacing and start
    // alignment applied.
    val titleStyle = title
        ?: OCTheme.typography.titleStyle.copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.titleLetterSpacing,
            textAlign = TextAlign.Start
        )

    val descriptionStyle = description
        ?: OCTheme.typography.descriptionStyle.copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.descriptionLetterSpacing,
            textAlign = TextAlign.Start
        )

    val gap = OCTheme.dimens.spacingSmall

    val shape = RoundedCornerShape(OCTheme.dimens.spacingSmall)

    // All four states use the same value, so the card's elevation stays the same when it is
    // pressed, focused or hovered.
    val elevation = CardDefaults.cardElevation(
        defaultElevation = OCTheme.dimens.spacingSmall,
        pressedElevation = OCTheme.dimens.spacingSmall,
        focusedElevation = OCTheme.dimens.spacingSmall,
        hoveredElevation = OCTheme.dimens.spacingSmall
    )

    val colors = CardDefaults.cardColors(
        containerColor = OCTheme.colors.cardColor
    )

    // The whole card is announced as a single button
    val innerShadowModifier = calculatedModifier
        .semantics(mergeDescendants = true) { role = Role.Button }
        .then(
            Modifier
                .fillMaxSize()
                .wrapContentSize()
                .shadow(
                    elevation = OCTheme.dimens.shadowElevation,
                    shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
                    ambientColor = OCTheme.colors.shadowColor,
                    spotColor = OCTheme.colors.shadowColor
                )
        )

    // The order is: caller modifier, landscape margin, merged button semantics, fill and wrap,
    // inner shadow, outer shadow, then clickable. Because clickable comes last, it reacts only
    // within the space left by the earlier modifiers, so moving it forward changes the tappable
    // area.
    val outerShadowModifier = modifier
        .then(
            innerShadowModifier
                .shadow(
                    elevation = OCTheme.dimens.outerShadowElevation,
                    shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
                    ambientColor = OCTheme.colors.shadowColor,
                    spotColor = OCTheme.colors.shadowColor
                )
                .clickable(
                    onClick = onClick
                )
        )

    // The Card gets the two explicit shadows through its modifier and also draws its own elevation
    // from the elevation values.
    Card(
        modifier = outerShadowModifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        // The content lambda is passed through unchanged, so when it is non-null it replaces the
        // drawable image entirely.
        ImageOfMagazineCard(
            modifier = Modifier
                .fillMaxSize()
                .height(OCTheme.dimens.magazineImageHeight),
            imageResId = magazineModel.imageResId,
            content = content
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(OCTheme.dimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(gap)
        ) {
            // An empty title emits nothing, so spacedBy adds no gap for it.
            if (magazineModel.title.isNotEmpty()) {
                // The title is limited to 2 lines and the description to 4, with an ellipsis on
                // overflow. The test tags let UI tests find each text.
                MagazineCardText(
                    text = magazineModel.title,
                    style = titleStyle,
                    maxLines = 2,
                    testTag = "MagazineCardTextTitle"
                )
            }
            if (magazineModel.description.isNotEmpty()) {
                MagazineCardText(
                    text = magazineModel.description,
                    style = descriptionStyle,
                    maxLines = 4,
                    testTag = "MagazineCardTextDescription"
                )
            }
        }
    }
}

@Composable
private fun ImageOfMagazineCard(
    modifier: Modifier,
    @DrawableRes imageResId: Int = 0,
    content: @Composable (() -> Unit)? = null
) {
    // propagateMinConstraints passes the Box's minimum size on to its child, so the image or
    // custom content is at least as large as the box. ContentScale.Crop then fills that area
    // without distorting the image.
    Box(
        modifier = modifier,
        propagateMinConstraints = true,
        contentAlignment = Alignment.Center
    ) {
        if (content != null) {
            content()
        } else {
            // imageResId 0, the default, is treated as no image and shows R.drawable.image_info
            // instead. A null contentDescription keeps the image out of accessibility, so the card
            // is announced from its merged text.
            Image(
                modifier = Modifier,
                contentDescription = null,
                painter = if (imageResId == 0) {
                    painterResource(id = R.drawable.image_info)
                } else {
                    painterResource(id = imageResId)
                },
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
private fun MagazineCardText(text: String, style: TextStyle, maxLines: Int, testTag: String) {
    // The text fills the space it is given and is cut with an ellipsis once it passes maxLines.
    ocTextFromString(
        text = text,
        modifier = Modifier
            .fillMaxSize()
            .testTag(testTag),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style
    )
}
