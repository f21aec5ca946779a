/*
 * Draws a clickable event card in Compose: a header image, or content supplied by the caller, sits
 * above a padded column with location and date pills, then an optional title and an optional
 * description. OCEventCard takes each text style from the model's style and falls back to OCTheme
 * typography when that style is null. It builds the card's elevation, shape, colours and modifier
 * chain, then passes rendering to three private helpers: EventCardImage for the header,
 * EventCardPill for the two pills and EventCardText for the title and description. Test tags on
 * the pills and texts let UI tests find each part.
 */
package de.ey.opencontract.uicomponents.imagecard.eventcard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.OCEventCardModel
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * The content slot replaces the header image when it is not null. The maxLines parameter limits
 * only the description, because the title is fixed at two lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OCEventCard(
    modifier: Modifier,
    oCEventCardModel: OCEventCardModel,
    content : @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
    maxLines: Int
) {
    // Styles missing from the model fall back to the theme's typography
    val titleTextStyle = oCEventCardModel.style.titleTextStyle ?: OCTheme.typography.title.copy(
        color = OCTheme.colors.textPrimary,
        letterSpacing = OCTheme.dimens.letterSpacingTitle,
        textAlign = TextAlign.Start
    )
    val descriptionTextStyle = oCEventCardModel.style.descriptionTextStyle ?: OCTheme.typography.body.copy(
        color = OCTheme.colors.textPrimary,
        letterSpacing = OCTheme.dimens.letterSpacingSmall,
        textAlign = TextAlign.Start
    )
    val locationTextStyle = oCEventCardModel.style.locationTextStyle ?: OCTheme.typography.caption.copy(
        letterSpacing = OCTheme.dimens.letterSpacingSmall
    )
    val dateTextStyle = oCEventCardModel.style.dateTextStyle ?: OCTheme.typography.caption.copy(
        letterSpacing = OCTheme.dimens.letterSpacingSmall
    )

    // All four states share one elevation, so pressing, focusing or hovering leaves the card's
    // depth unchanged.
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = OCTheme.dimens.spacingSmall,
        pressedElevation = OCTheme.dimens.spacingSmall,
        focusedElevation = OCTheme.dimens.spacingSmall,
        hoveredElevation = OCTheme.dimens.spacingSmall
    )
    val cardShape = RoundedCornerShape(OCTheme.dimens.spacingSmall)
    val cardColors = CardDefaults.cardColors(
        containerColor = OCTheme.colors.cardBackground
    )
    // With mergeDescendants and Role.Button, accessibility services treat the whole card as a
    // single button and read the pill and text content together.
    val cardModifier = Modifier
        .landscapeMargin(OCTheme.dimens.horizontalMargin, OCTheme.dimens.horizontalMargin)
        .semantics(mergeDescendants = true) {
            role = Role.Button
        }
        .fillMaxWidth()
        .wrapContentHeight()

    // The caller's modifier comes first and the card's own chain follows. Two shadows with the
    // card's corner radius are stacked, one at shadowElevation and one at shadowElevationSmall,
    // and clickable is added after them so onClick fires for a tap anywhere on the card.
    Card(
        modifier = modifier.then(
            cardModifier
                .shadow(
                    elevation = OCTheme.dimens.shadowElevation, RoundedCornerShape(OCTheme.dimens.spacingSmall),
                    ambientColor = OCTheme.colors.shadow, spotColor = OCTheme.colors.shadow
                )
                .shadow(
                    elevation = OCTheme.dimens.shadowElevationSmall, RoundedCornerShape(OCTheme.dimens.spacingSmall),
                    ambientColor = OCTheme.colors.shadow, spotColor = OCTheme.colors.shadow
                )
                .clickable { onClick() }
        ),
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation,
    ) {
        // Modifier.size follows fillMaxWidth and is held to its fixed width, so the header keeps
        // the full card width while its height becomes eventImageHeight.
        EventCardImage(
            modifier = Modifier
                .fillMaxWidth()
                .size(OCTheme.dimens.eventImageHeight),
            imageRes = oCEventCardModel.imageResId,
            content = content
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(OCTheme.dimens.paddingMedium),
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall),
        ) {
            // With SpaceBetween, location and date sit at opposite edges when both fit on one
            // line. If they are too wide, the date wraps to a new line, spaced by spacingSmall.
            FlowRow(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall), content = {
                    EventCardPill(
                        text = oCEventCardModel.location,
                        style = locationTextStyle,
                        count = if (oCEventCardModel.locationIconResId != 0)
                            oCEventCardModel.locationIconResId else
                            R.drawable.baseline_location_20,
                        testTag = "EventCardLocation"
                    )
                    EventCardPill(
                        text = oCEventCardModel.date,
                        style = dateTextStyle,
                        count = if (oCEventCardModel.dateIconResId != 0)
                            oCEventCardModel.dateIconResId else
                            R.drawable.baseline_calendar_20,
                        testTag = "EventCardDate"
                    )
                })
            // An empty title is skipped entirely, so spacedBy adds no gap for it. The same applies
            // to the description below.
            if (oCEventCardModel.title.isNotEmpty()) {
                EventCardText(
                    text = oCEventCardModel.title,
                    style = titleTextStyle,
                    maxLines = 2,
                    testTag = "EventCardTitle"
                )
            }
            if (oCEventCardModel.description.isNotEmpty()) {
                EventCardText(
                    text = oCEventCardModel.description,
                    style = descriptionTextStyle,
                    maxLines = maxLines,
                    testTag = "EventCardDescription"
                )
            }
        }
    }
}

/**
 * A non-null content always wins over imageRes. propagateMinConstraints passes the box's fixed
 * width and height to the child as minimums, so the image or content fills the whole header area.
 */
@Composable
private fun EventCardImage(modifier: Modifier, @DrawableRes imageRes: Int = 0, content : @Composable (() -> Unit)? = null) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true,
    ) {
        if (content != null) {
            content()
        } else {
            // A resource id of 0 means no image was given, and default_event is used instead. Crop
            // scales the picture to cover the header and trims the overflow, and the null
            // contentDescription leaves it out of accessibility reading.
            val firstOrElse =
                if (imageRes != 0)
                    imageRes
                else
                    R.drawable.default_event
            Image(
                painter = painterResource(firstOrElse),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * The count parameter holds the drawable id for the pill's leading icon, not a number. Every pill
 * uses the LightGreenBackground colour.
 */
@Composable
private fun EventCardPill(text: String, style: TextStyle, @DrawableRes count: Int, testTag: String) {
    OCPill(
        modifier = Modifier.testTag(testTag),
        color = LightGreenBackground,
        leadingIconRes = count,
        title = text,
        style = style,
    )
}

/**
 * Filling the width lets the style's text alignment work across the whole card. Text longer than
 * maxLines is cut off with an ellipsis.
 */
@Composable
private fun EventCardText(text: String, style: TextStyle, maxLines: Int, testTag: String) {
    ocTextFromString(
        text = text,
        Modifier
            .fillMaxWidth()
            .testTag(testTag),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style
    )
}
