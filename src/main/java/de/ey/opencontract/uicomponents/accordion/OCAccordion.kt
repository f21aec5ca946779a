/*
 * Draws a vertical accordion from the details list of an OCAccordionStyle, where at most one
 * enabled item is open at a time. OCAccordion holds the open index in remembered state and passes
 * the same value to every OCAccordionItem. Each item works out whether it is expanded, builds a
 * spoken label, and reports clicks through two callbacks: one updates the shared index, and the
 * other tells the caller. An expanded item draws a body chosen by its content type. The title row
 * shows the title, an optional count badge and a plus or minus icon, and dividers separate the
 * items.
 */
package de.ey.opencontract.uicomponents.accordion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Checks its inputs before drawing anything. An empty details list fails the require, and a
 * defaultIsOpen outside the list also throws IllegalArgumentException. For example, with three
 * details, 2 opens the third item and 3 throws.
 */
@Composable
fun OCAccordion(
    modifier: Modifier = Modifier.padding(
        start = OCTheme.dimens.accordionStartPadding,
        top = OCTheme.dimens.accordionPadding,
        end = 0.dp,
        bottom = OCTheme.dimens.accordionPadding
    ),
    style: OCAccordionStyle,
    defaultIsOpen: Int? = null,
    onClickTextButton: () -> Unit,
    onAccordionToggle: (Boolean, Int) -> Unit,
) {
    require(style.details.isNotEmpty()) { "AccordionDetails list must contain at least one item." }
    if (defaultIsOpen != null && (defaultIsOpen < 0 || defaultIsOpen >= style.details.size)) {
        throw IllegalArgumentException("The defaultIsOpen index is out of bounds.")
    }
    // remember has no keys, so defaultIsOpen is read only on the first composition. Later changes
    // to defaultIsOpen or to the details list do not reset which item is open.
    val selectedAccordionIndex = remember {
        mutableStateOf(defaultIsOpen?.takeIf { it in style.details.indices })
    }
    Column(
        modifier = modifier
            .background(OCTheme.colors.background, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every item gets the same selected index, which lets opening one item close another. The
        // callback receives the item's current state. If the item was open, the selection becomes
        // null. Otherwise it becomes this index. For example, with item 1 open, tapping item 2
        // sends false, so the selection becomes 2 and item 1 collapses.
        style.details.forEachIndexed { index, details ->
            OCAccordionItem(
                details = details,
                index = index,
                onClickTextButton = onClickTextButton,
                selectedAccordionIndex = selectedAccordionIndex.value,
                onAccordionToggle = onAccordionToggle,
                onSelectedAccordionIndexChange = { isExpanded ->
                    selectedAccordionIndex.value = if (isExpanded) null else index
                }
            )
        }
    }
}

/**
 * Draws one row of the accordion. The enabled or disabled state of its details decides whether
 * clicks do anything and whether the row is faded.
 */
@Composable
fun OCAccordionItem(
    details: OCAccordionDetails,
    index: Int,
    onClickTextButton: () -> Unit,
    selectedAccordionIndex: Int?,
    onAccordionToggle: (Boolean, Int) -> Unit,
    onSelectedAccordionIndexChange: (Boolean) -> Unit,
) {
    val accordionState = details.accordionState
    // A disabled item never counts as expanded, even if the shared index equals its own index.
    val isExpanded = when (accordionState) {
        is OCAccordionState.Enabled -> selectedAccordionIndex == index
        OCAccordionState.Disabled -> false
    }

    // A disabled item is drawn at the theme's alphaDisabled opacity, but it still stays in the
    // layout.
    val modifier = when (accordionState) {
        is OCAccordionState.Enabled -> Modifier.fillMaxWidth()
        OCAccordionState.Disabled -> Modifier
            .fillMaxWidth()
            .alpha(OCTheme.dimens.alphaDisabled)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Builds the text that becomes the title row's content description and test tag. For
        // example, title "Docs" with a count of 3 while collapsed gives "Docs, 3 " followed by the
        // unread label and then the expand label. With a count of 0, the expand label follows
        // "Docs" directly.
        val indicatorText = buildString {
            append(details.title)
            // Reading the count through the delegate during composition makes this label recompose
            // when the count changes.
            val indicator by details.indicator
            if (indicator > 0) {
                append(", $indicator ")
                append(stringResource(R.string.oc_accessibility_content_label_unread_items))
            }
            if (isExpanded) {
                append(stringResource(R.string.oc_accessibility_label_collapse))
            } else {
                append(stringResource(R.string.oc_accessibility_label_expand))
            }
        }
        // Disabled items keep their click handler but ignore the tap. For enabled items, the
        // shared index is updated first. The caller is then told the new state (the inverse of
        // isExpanded) and this index.
        OCAccordionTitleRow(
            onClick = {
                if (accordionState is OCAccordionState.Enabled) {
                    onSelectedAccordionIndexChange(isExpanded)
                    onAccordionToggle(!isExpanded, index)
                }
            },
            title = indicatorText,
            isExpanded = isExpanded,
            details = details
        )

        OCAccordionExpandedContent(
            isExpanded = isExpanded,
            details = details,
            onClickTextButton = onClickTextButton
        )

        // A collapsed item always ends with a divider. An expanded item shows one unless its
        // ContainerView content turns it off. The other content types always keep it.
        if (isExpanded) {
            val isDividerEnabled = when (val content = details.content) {
                is OCContentType.ContainerView -> content.isDividerEnabled
                else -> true
            }
            if (isDividerEnabled) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(OCTheme.dimens.dividerThickness),
                    color = OCTheme.colors.textColor
                )
            }
        } else {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(OCTheme.dimens.dividerThickness),
                color = OCTheme.colors.textColor
            )
        }
    }
}

/**
 * Draws nothing while collapsed. Once expanded, it picks the body layout from the content type.
 */
@Composable
fun OCAccordionExpandedContent(
    isExpanded: Boolean,
    details: OCAccordionDetails,
    onClickTextButton: () -> Unit
) {
    if (isExpanded) {
        when (val contentState = details.content) {
            is OCContentType.Text -> {
                ocTextFromString(
                    text = contentState.detail,
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.accordionPadding)
                        .testTag("AccordionDetailsText"),
                    color = OCTheme.colors.accordionContentText,
                    style = OCTheme.typography.body
                )
            }

            is OCContentType.TextWithButton -> {
                OCAccordionTextWithButton(
                    textWithButton = contentState,
                    onClick = onClickTextButton
                )
            }

            is OCContentType.TextWithButtonAndIcon -> {
                OCAccordionTextWithButtonAndIcon(
                    textWithButtonAndIcon = contentState,
                    onClick = onClickTextButton
                )
            }

            is OCContentType.ContainerView -> {
                // The container content is a composable lambda, called here in place as the body.
                contentState.containerView()
            }

            // None content leaves the expanded area empty, so only the divider rule applies.
            OCContentType.None -> Unit
        }
    }
}

/**
 * clearAndSetSemantics replaces the semantics of the children. Accessibility services therefore
 * hear only the combined label as one button, while the visible text shows just details.title.
 */
@Composable
fun OCAccordionTitleRow(
    onClick: () -> Unit,
    title: String,
    isExpanded: Boolean,
    details: OCAccordionDetails
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = onClick
            ).clearAndSetSemantics {
                role = Role.Button
                testTag = title
                contentDescription = title
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top

    ) {
        ocTextFromString(
            text = details.title,
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = OCTheme.dimens.accordionPadding,
                    end = OCTheme.dimens.accordionPadding,
                    bottom = OCTheme.dimens.accordionPadding
                )
                .testTag("AccordionDetailsTitle"),
            color = OCTheme.colors.accordionContentText,
            style = OCTheme.typography.body1SemiBold.copy(
                letterSpacing = OCTheme.dimens.letterSpacing
            )
        )


        // Check if the content is a ContainerView and show the indicator if needed
        if (details.content is OCContentType.ContainerView) {
            // The count badge appears only for ContainerView content and only when the count is
            // above zero. A count of zero or less shows nothing.
            if (details.indicator.value > 0) {
                OCAccordionIndicator(details)
            }
        }


        // A minus icon marks an expanded item and a plus icon a collapsed one. The image has no
        // description because the row's label already says whether it will expand or collapse.
        val animatedIcon =
            if (isExpanded) painterResource(id = R.drawable.ic_minus) else painterResource(id = R.drawable.ic_plus_with_circle_sign)
        Image(
            painter = animatedIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = OCTheme.dimens.accordionPadding,
                    bottom = OCTheme.dimens.accordionPadding
                )
        )
    }
}

/**
 * Lays out the detail text, then a text button with a trailing arrow, then a spacer of
 * accordionPadding height. The button calls the one onClickTextButton handler that OCAccordion
 * passes to every item.
 */
@Composable
fun OCAccordionTextWithButton(
    textWithButton: OCContentType.TextWithButton,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            text = textWithButton.detail,
            modifier = Modifier
                .padding(
                    end = OCTheme.dimens.accordionHorizontalPadding,
                    bottom = OCTheme.dimens.accordionPadding
                )
                .testTag("AccordionDetailsTextWithButton"),
            color = OCTheme.colors.accordionContentText,
            style = OCTheme.typography.body
        )
        // The wrapper lambda calls onClick each time the button is pressed, with no extra state.
        OCTextButton(onClick = {
            onClick()
        }, title = textWithButton.buttonTitle, trailingIcon = R.drawable.ic_arrow_right)
        Spacer(modifier = Modifier.height(OCTheme.dimens.accordionPadding))
    }
}

/**
 * Matches the text-with-button layout, except the button has no trailing icon and an information
 * icon sits beside it. The detail text uses the same test tag as that layout.
 */
@Composable
fun OCAccordionTextWithButtonAndIcon(
    textWithButtonAndIcon: OCContentType.TextWithButtonAndIcon,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            text = textWithButtonAndIcon.detail,
            modifier = Modifier
                .padding(end = OCTheme.dimens.accordionHorizontalPadding, bottom = OCTheme.dimens.accordionPadding)
                .testTag("AccordionDetailsTextWithButton"),
            color = OCTheme.colors.accordionContentText,
            style = OCTheme.typography.body
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            OCTextButton(onClick = {
                onClick()
            }, title = textWithButtonAndIcon.buttonTitle)
            // accordionSpacing sets the horizontal gap between the button and the information
            // icon.
            Spacer(modifier = Modifier.width(OCTheme.dimens.accordionSpacing))
            Image(
                painter = painterResource(id = R.drawable.ic_information),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(OCTheme.dimens.accordionPadding))
    }
}


/**
 * Draws the count as a circular badge. Its size comes from accordionStartPadding, and zIndex
 * places it above overlapping siblings in the row.
 */
@Composable
fun OCAccordionIndicator(
    details: OCAccordionDetails
) {

    Box(
        modifier = Modifier
            .padding(end = OCTheme.dimens.accordionPadding, bottom = OCTheme.dimens.accordionPadding, top = OCTheme.dimens.accordionPadding)
            .size(OCTheme.dimens.accordionStartPadding)
            .background(
                color = OCTheme.colors.background,
                shape = CircleShape
            )
            .zIndex(1f),
        contentAlignment = Alignment.Center
    ) {
        // The text is re-read from the count state each time this composes, so the badge shows the
        // current number.
        ocTextFromString(
            text = details.indicator.value.toString(),
            modifier = Modifier
                .testTag("AccordionIndicator"),
            color = OCTheme.colors.accordionHeaderText,
            style = OCTheme.typography.body1SemiBold.copy(letterSpacing = OCTheme.dimens.letterSpacing)
        )
    }
}
