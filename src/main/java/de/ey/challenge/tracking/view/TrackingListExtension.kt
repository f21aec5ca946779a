/*
 * Provides stateless composable pieces for a tracker list screen: two dividers, a tracker image,
 * and text elements that each show one string from a FitnessTrackerListUiConfig or a caller-given
 * string. Every text piece follows the same path: it builds a Modifier with padding from
 * OCTheme.dimens plus a test tag, copies a theme typography style with a theme colour, and hands
 * both to ocTextFromString or OCTitle. Callers choose the order on screen. Both dividers carry the
 * same test tag, so a tag lookup in tests can match either one.
 */
package de.ey.challenge.tracking.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.model.HealthTrackerModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * Pads start, end and bottom but not top, so the line sits flush under the content above it and
 * leaves one default gap below.
 */
@Composable
internal fun DividerTrackingList() {
    OCDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = OCTheme.dimens.defaultPadding,
                end = OCTheme.dimens.defaultPadding,
                bottom = OCTheme.dimens.defaultPadding,
            )
            .testTag("TrackingListDivider"),
        type = DividerType.Horizontal,
    )
}

/**
 * Pads only left and right, so unlike DividerTrackingList it adds no gap below the line.
 */
@Composable
internal fun DividerTrackingListHorizontal() {
    OCDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = OCTheme.dimens.defaultPadding)
            .testTag("TrackingListDivider"),
        type = DividerType.Horizontal,
    )
}

@Composable
internal fun ImageForListWithoutFitnessTracker(
    model: HealthTrackerModel,
) {
    // Modifier.size with one value fixes width and height to the same theme dimension, giving a
    // square image box.
    val modifier = Modifier.size(OCTheme.dimens.imageSize)
    // The model's imageName is passed as a resource id, so it must hold a drawable resource id
    // that painterResource can load.
    Image(
        painter = painterResource(id = model.imageName),
        contentDescription = "",
        modifier = modifier,
    )
}

@Composable
internal fun TextTrackerListScreenConnectedTrackerText(
    text: String,
    color: Color,
) {
    // Only colour and letter spacing are replaced; every other attribute of the label style is
    // kept from the theme.
    val style = OCTheme.typography.label.copy(
        color = color,
        letterSpacing = OCTheme.dimens.letterSpacing,
    )

    // This text has no padding of its own, so the caller sets its spacing.
    ocTextFromString(
        text = text,
        modifier = Modifier.testTag("TrackerListScreenConnectedTrackerText"),
        style = style,
    )
}

@Composable
internal fun TextTrackingListDescription(
    config: FitnessTrackerListUiConfig
) {
    // The two padding calls add up. With a default padding of 16dp, this gives 16dp left, 16dp
    // right and 16dp below, with nothing on top.
    val modifier = Modifier
        .padding(horizontal = OCTheme.dimens.defaultPadding)
        .padding(bottom = OCTheme.dimens.defaultPadding)
        .testTag("TrackingListDescription")
    val text = config.description
    val style = OCTheme.typography
        .body
        .copy(color = OCTheme.colors.descriptionText)
    val alignment = TextAlign.Start

    ocTextFromString(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = alignment,
    )
}

@Composable
internal fun TextTrackingListHeading(
    config: FitnessTrackerListUiConfig
) {
    val modifier = Modifier
        .padding(horizontal = OCTheme.dimens.defaultPadding)
        .padding(bottom = OCTheme.dimens.defaultPadding)
        .testTag("TrackingListHeading1")
    // heading1 is the first heading. TrackingListHeading shows heading2 with the same style.
    val text = config.heading1
    val style = OCTheme.typography
        .heading
        .copy(color = OCTheme.colors.headingText)
    val alignment = TextAlign.Start

    ocTextFromString(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = alignment,
    )
}

@Composable
internal fun TextTrackingListMoreDescription(
    config: FitnessTrackerListUiConfig
) {
    // Shows description1. TextTrackingListDescription shows description and
    // TrackingListDescription shows description2, and each tag ends in the matching suffix.
    val modifier = Modifier
        .padding(horizontal = OCTheme.dimens.defaultPadding)
        .padding(bottom = OCTheme.dimens.defaultPadding)
        .testTag("TrackingListDescription1")
    val text = config.description1
    val style = OCTheme.typography
        .body
        .copy(color = OCTheme.colors.descriptionText)
    val alignment = TextAlign.Start

    ocTextFromString(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = alignment,
    )
}

@Composable
internal fun TitleTrackingListDescription(
    config: FitnessTrackerListUiConfig
) {
    val modifier = Modifier
        .padding(horizontal = OCTheme.dimens.defaultPadding)
        .padding(bottom = OCTheme.dimens.titleBottomPadding)
        .testTag("TrackingListTitle")
    val text = config.title
    val style = OCTheme.typography
        .title
        .copy(
            color = OCTheme.colors.titleText,
            fontWeight = FontWeight.SemiBold,
        )
    val alignment = TextAlign.Start
    // Together with maxLines = 2, a title longer than two lines is cut off and ends in an ellipsis
    // at the end of the second line.
    val overflow = TextOverflow.Ellipsis

    OCTitle(
        text = text,
        modifier = modifier,
        fontWeight = FontWeight.SemiBold,
        textAlign = alignment,
        overflow = overflow,
        maxLines = 2,
        style = style
    )
}

@Composable
internal fun TrackingListDescription(
    config: FitnessTrackerListUiConfig
) {
    val modifier = Modifier
        .padding(horizontal = OCTheme.dimens.defaultPadding)
        .padding(bottom = OCTheme.dimens.defaultPadding)
        .testTag("TrackingListDescription2")
    // Same layout and style as the other body descriptions; only the config field and the test tag
    // differ.
    val text = config.description2
    val style = OCTheme.typography
        .body
        .copy(color = OCTheme.colors.descriptionText)
    val alignment = TextAlign.Start

    ocTextFromString(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = alignment,
    )
}

@Composable
internal fun TrackingListHeading(
    config: FitnessTrackerListUiConfig
) {
    val modifier = Modifier
        .padding(horizontal = OCTheme.dimens.defaultPadding)
        .padding(bottom = OCTheme.dimens.defaultPadding)
        .testTag("TrackingListHeading2")
    // Shows heading2 in the same heading style and colour as the heading1 element.
    val text = config.heading2
    val style = OCTheme.typography
        .heading
        .copy(color = OCTheme.colors.headingText)
    val alignment = TextAlign.Start

    ocTextFromString(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = alignment,
    )
}
