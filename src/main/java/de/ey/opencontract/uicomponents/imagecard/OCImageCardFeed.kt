/*
 * Renders a feed card from an OCFeedModel: a full-width image on top, then an optional category
 * row, title and description, each shown only when its text is not empty. OCImageCardFeed takes
 * text styles and card decoration from OCTheme and passes them to ImageCardFeedImage,
 * ImageCardFeedCategory and ImageCardFeedText, which lay out the pieces. The image and the
 * category icon can be replaced through composable slots. Without a slot, drawables from the model
 * are used, with a fixed fallback drawable when a resource id is 0. The card holds the
 * accessibility text for the whole entry, while each text child clears its own semantics and keeps
 * only a test tag.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * Draws full-width text capped at maxLines and ended with an ellipsis; the opt-in is required by
 * testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ImageCardFeedText(
    text: String,
    style: TextStyle,
    maxLines: Int,
    testTag: String
) {
    // clearAndSetSemantics drops the text's own semantics, so screen readers get this text only
    // through the enclosing card's contentDescription; only the test tag is kept.
    val accessibleModifier =
        Modifier
            .fillMaxWidth()
            .testTag(testTag)
            .clearAndSetSemantics {
                // Exposes the tag as an Android resource id, so UI test tools outside Compose can
                // find the node by it.
                testTagsAsResourceId = true
                this.testTag = testTag
            }
            .testTag(testTag)

    ocTextFromString(
        text = text,
        modifier = accessibleModifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * OCImageCardFeed is a component of type card.
 * Needed and optional elements are shown below. To use a different element than the default,
 * use the content slots.
 * @param modifier applied to the card
 * @param oCFeedModel OCFeedModel should contain all necessary information for a default card view
 * @param imageContent here you can add a different implementation for image
 * @param categoryContent here you can add a different implementation for category
 * @param onClick, if you want to be able to click the whole card - per default empty
 */
@Composable
fun OCImageCardFeed(
    modifier: Modifier,
    oCFeedModel: OCFeedModel,
    imageContent: (@Composable () -> Unit)? = null,
    categoryContent: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = {},
) {
    // Horizontal screen margin added through landscapeMargin; both branches of cardModifier build
    // on it.
    val parentModifier = Modifier
        .landscapeMargin(
            start = OCTheme.dimens.screenMargin,
            end = OCTheme.dimens.screenMargin
        )
    val segmentStyle = oCFeedModel.style
    // A style set on the model is used unchanged. Only the theme fallback gets the text color,
    // letter spacing and start alignment copied in, and the category and description styles below
    // follow the same rule.
    val titleStyle = segmentStyle.titleTextStyle ?: OCTheme.typography.feedTitle
        .copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.letterSpacingDefault,
            textAlign = TextAlign.Start
        )
    val categoryStyle = segmentStyle.categoryTextStyle ?: OCTheme.typography.feedCategory
        .copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.letterSpacingCategory,
            textAlign = TextAlign.Start
        )
    val descriptionStyle = segmentStyle.descriptionTextStyle ?: OCTheme.typography.feedDescription
        .copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.letterSpacingDefault,
            textAlign = TextAlign.Start
        )

    // Every interaction state uses the same elevation, so pressing, focusing or hovering does not
    // lift the card.
    val elevation = CardDefaults.cardElevation(
        defaultElevation = OCTheme.dimens.spacingSmall,
        pressedElevation = OCTheme.dimens.spacingSmall,
        focusedElevation = OCTheme.dimens.spacingSmall,
        hoveredElevation = OCTheme.dimens.spacingSmall,
    )
    // The card and both shadows use this one shape so their outlines match.
    val shape = RoundedCornerShape(OCTheme.dimens.spacingSmall)
    val cardColors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackgroundColor)

    // onClick defaults to an empty lambda, so the card is clickable and announced as a button
    // unless the caller passes null.
    val cardModifier = onClick?.let {
        // semantics(true) merges the children into one accessibility node, which is announced with
        // the description below.
        parentModifier
            .semantics(true) {
                // With category "News", title "T" and description "D" this reads "News, T,
                // Überschrift, D". Empty fields still leave their commas.
                contentDescription =
                    "${oCFeedModel.category}, ${oCFeedModel.title}, Überschrift, ${oCFeedModel.description}"
                role = Role.Button
            }
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = OCTheme.dimens.primaryShadowElevation,
                shape = shape,
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor
            )
            .shadow(
                elevation = OCTheme.dimens.secondaryShadowElevation,
                shape = shape,
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor
            )
            .clickable { it() }
    } ?: parentModifier
        .semantics(true) {
            // Same announced text as the clickable branch, but without the button role or click
            // handling.
            contentDescription =
                "${oCFeedModel.category}, ${oCFeedModel.title}, Überschrift, ${oCFeedModel.description}"
        }
        .fillMaxWidth()
        .wrapContentHeight()
        .shadow(
            elevation = OCTheme.dimens.primaryShadowElevation,
            shape = shape,
            ambientColor = OCTheme.colors.shadowColor,
            spotColor = OCTheme.colors.shadowColor
        )
        .shadow(
            elevation = OCTheme.dimens.secondaryShadowElevation,
            shape = shape,
            ambientColor = OCTheme.colors.shadowColor,
            spotColor = OCTheme.colors.shadowColor
        )
    // The caller's modifier comes first in the chain, so its size or padding sits outside the
    // margin, shadows and click area built here.
    Card(
        modifier = modifier.then(cardModifier),
        shape = shape,
        colors = cardColors,
        elevation = elevation,
    ) {
        // The image has no padding, so it spans the card's width at a fixed theme height above the
        // text.
        ImageCardFeedImage(
            modifier = Modifier.fillMaxWidth()
                .height(OCTheme.dimens.feedImageHeight)
                .testTag("ImageCardFeedImage"),
            imageRes = oCFeedModel.imageResId,
            content = imageContent
        )
        // Padding and spacing apply only to the text blocks, not to the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(OCTheme.dimens.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall)
        ) {
            // An empty category hides the whole row, including its icon or the categoryContent
            // slot.
            if (oCFeedModel.category.isNotEmpty()) {
                ImageCardFeedCategory(
                    text = oCFeedModel.category,
                    style = categoryStyle,
                    imageRes = oCFeedModel.categoryIconResId,
                    content = categoryContent
                )
            }

            if (oCFeedModel.title.isNotEmpty()) {
                // The title is capped at two lines, the description at four and the category at
                // one. Longer text ends with an ellipsis.
                ImageCardFeedText(
                    oCFeedModel.title,
                    titleStyle,
                    2,
                    "ImageCardFeedTextTitle"
                )
            }
            if (oCFeedModel.description.isNotEmpty()) {
                ImageCardFeedText(
                    oCFeedModel.description,
                    descriptionStyle,
                    4,
                    "ImageCardFeedTextDescription"
                )
            }
        }
    }
}

/**
 * Lays out an icon and a one-line category label in a vertically centered row.
 */
@Composable
fun ImageCardFeedCategory(
    text: String,
    style: TextStyle,
    @DrawableRes imageRes: Int = 0,
    content: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A supplied slot replaces the default icon entirely, and imageRes is then ignored.
        if (content != null) {
            content()
        } else {
            // imageRes 0 means no icon was set, since Android never assigns 0 as a resource id.
            // The fallback drawable gets the same tint as any other icon.
            Image(
                // fallback drawable when no category image is set
                painter = painterResource(id = if (imageRes != 0) imageRes else 2131231287),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.spacingExtraSmall,
                        end = OCTheme.dimens.spacingSmall
                    )
                    .size(OCTheme.dimens.spacingMedium),
                colorFilter = ColorFilter.tint(OCTheme.colors.iconTintColor)
            )
        }

        // The label follows the icon in the same row under its own test tag.
        ImageCardFeedText(text, style, 1, "ImageCardFeedTextCategory")
    }
}


/**
 * Shows either the slot content or a drawable, centered in a box sized by the caller's modifier.
 */
@Composable
fun ImageCardFeedImage(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int = 0,
    content: (@Composable () -> Unit)? = null,
) {
    // propagateMinConstraints passes the box's minimum size on to its child. With fillMaxWidth and
    // a fixed height from the caller, the image is forced to the full box size.
    Box(modifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ) {
        if (content != null) {
            content()
        } else {
            // Crop scales the drawable, keeping its aspect ratio, until it covers the box, and
            // clips whatever extends past it.
            Image(
                // fallback drawable when no image is set
                painter = painterResource(id = if (imageRes != 0) imageRes else 2131231321),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}
