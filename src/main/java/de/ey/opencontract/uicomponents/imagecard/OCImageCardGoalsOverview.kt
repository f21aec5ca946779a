/*
 * Renders a clickable goals-overview card from an OCGoalsOverviewModel: an image area on top,
 * which can carry a corner bubble icon, followed by a title and an optional pill.
 * OCImageCardGoalsOverview reads the model, picks the title style and decides which optional parts
 * appear. It passes the image to ImageCardGoalsOverViewImage and the title to
 * ImageCardGoalsOVerViewText. A caller-supplied content slot replaces the image entirely.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * Card lays out its children in a column, so the image Box comes first and the text Column sits
 * below it.
 */
@Composable
fun OCImageCardGoalsOverview(
    modifier: Modifier,
    oCGoalsOverviewModel: OCGoalsOverviewModel,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // A titleTextStyle on the model is used as-is, without the theme color, letter spacing or
    // centering. Only when it is null is the theme card title style built with those three
    // overrides.
    val textStyle = oCGoalsOverviewModel.style.titleTextStyle ?: OCTheme.typography.cardTitle.copy(
        color = OCTheme.colors.titleTextColor,
        letterSpacing = OCTheme.dimens.letterSpacing,
        textAlign = TextAlign.Center
    )

    // The caller's modifier comes first and the card's own chain is appended with then, so the
    // caller's sizing acts outside the margins, shadows and click area. Merging descendants under
    // the Button role makes accessibility services announce the card as one button, including the
    // bubble icon's description and the texts.
    Card(
        modifier = modifier
            .then(
                Modifier
                    .landscapeMargin(
                        start = OCTheme.dimens.screenMargin,
                        end = OCTheme.dimens.screenMargin
                    )
                    .semantics(mergeDescendants = true) { role = Role.Button }
                    .fillMaxSize()
                    .wrapContentHeight()
                    .shadow(
                        elevation = OCTheme.dimens.shadowElevation,
                        shape = RoundedCornerShape(OCTheme.dimens.small),
                        ambientColor = OCTheme.colors.shadowColor,
                        spotColor = OCTheme.colors.shadowColor
                    )
                    .shadow(
                        elevation = OCTheme.dimens.shadowElevationSmall,
                        shape = RoundedCornerShape(OCTheme.dimens.small),
                        ambientColor = OCTheme.colors.shadowColor,
                        spotColor = OCTheme.colors.shadowColor
                    )
                    .clickable(
                        onClick = onClick
                    )
            )
            .testTag("ImageCardGoalsOverviewCard"),
        shape = RoundedCornerShape(OCTheme.dimens.small),
        colors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackgroundColor),
        elevation = CardDefaults.cardElevation(
            defaultElevation = OCTheme.dimens.cardElevation,
            pressedElevation = OCTheme.dimens.small,
            focusedElevation = OCTheme.dimens.small,
            hoveredElevation = OCTheme.dimens.small
        ),
    ) {
        Box(
            modifier = Modifier
        ) {
            Box(
                modifier = Modifier
            ) {
                ImageCardGoalsOverViewImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(2f)
                        .size(OCTheme.dimens.imageSize),
                    resourceId = oCGoalsOverviewModel.imageResId,
                    content = content
                )
            }
            // An id of zero or below counts as unset, so no overlay is composed. A positive id is
            // drawn after the image Box at the top-end corner, inset by the small dimension on
            // both sides.
            if (oCGoalsOverviewModel.bubbleIconResId > 0) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = OCTheme.dimens.small, end = OCTheme.dimens.small)
                ) {
                    Image(
                        painter = painterResource(oCGoalsOverviewModel.bubbleIconResId),
                        contentDescription = stringResource(id = R.string.image_card_plus_tag),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        // spacedBy adds the small gap only between children that are present, so a lone title or a
        // lone pill gets no extra spacing.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(OCTheme.dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(
                OCTheme.dimens.small
            )
        ) {
            // An empty title is skipped rather than drawn as a blank line. A non-empty title is
            // capped at two lines.
            if (oCGoalsOverviewModel.title.isNotEmpty()) {
                ImageCardGoalsOVerViewText(oCGoalsOverviewModel.title, textStyle, 2)
            }
            // A null unionButtonTitle hides the pill, but an empty string still draws one.
            oCGoalsOverviewModel.unionButtonTitle?.let {
                OCPill(
                    modifier = Modifier.testTag("ImageCardGoalsOverviewOCPill"),
                    color = LightGreenBackground,
                    leadingIconRes = oCGoalsOverviewModel.unionIconResId.takeIf { id -> id > 0 },
                    style = OCTheme.typography.label.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = LocalDimensions.current.letterSpacing
                    ),
                    title = it,
                )
            }
        }
    }
}

/**
 * Fills the available space and ellipsizes text beyond maxLines. Every instance shares the same
 * test tag.
 */
@Composable
fun ImageCardGoalsOVerViewText(
    text: String,
    style: TextStyle,
    maxLines: Int,
) {
    ocTextFromString(
        text = text,
        modifier = Modifier
            .fillMaxSize()
            .testTag("ImageCardGoalsOverviewText"),
        style = style,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * propagateMinConstraints hands the Box's minimum size to its single child, so the fallback Image
 * or the slot content is stretched to at least that size and centered.
 */
@Composable
fun ImageCardGoalsOverViewImage(
    modifier: Modifier,
    resourceId: Int = 0,
    content: (@Composable () -> Unit)? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ) {
        // A non-null content slot wins even when resourceId is set, and the id is then ignored.
        if (content != null) {
            content()
        } else {
            // Falls back to the default drawable when no image resource is set
            Image(
                painter = painterResource(
                    if (resourceId == 0) R.drawable.default_background else resourceId
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}
