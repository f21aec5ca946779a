/*
 * Renders a clickable history card with a top row holding the date and an optional pill, then a
 * title, an optional caption and optional caller-supplied content. OCHistoryCard builds the outer
 * Card with margins, two stacked shadows and the click handler, and passes each row to the helper
 * composables below. Screen readers get one joined description set on the content Column, while
 * each helper clears the semantics of its own text and keeps only a test tag, so no text is
 * announced twice. Each optional part is left out together with its spacer when its value is null.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.OCPillColors
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

@Composable
public fun OCHistoryCard(
    title: String,
    caption: String? = null,
    date: String,
    pillText: String? = null,
    pillColors: OCPillColors? = null,
    pillContent: @Composable (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit,
) {
    // Chained after the caller's modifier, so anything the caller passes sits outside this margin.
    val landscapeMargin = Modifier
        .landscapeMargin(OCTheme.dimens.screenMargin, OCTheme.dimens.screenMargin)
    // Single description read by screen readers for the whole card content
    val contentDescription = listOfNotNull(pillText, date, title, caption).joinToString(", ")

    // The two shadow calls use different elevations with the same shape and color, so their
    // effects layer on the same rounded outline. The click handler and the Button role sit on the
    // Card itself, and mergeDescendants lets the whole card act as a single focusable element.
    Card(
        modifier = modifier
            .then(landscapeMargin)
            .fillMaxWidth()
            .shadow(
                elevation = OCTheme.dimens.shadowElevationPrimary,
                shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor,
            )
            .shadow(
                elevation = OCTheme.dimens.shadowElevationSecondary,
                shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor,
            )
            .clickable(onClick = onCardClick)
            .semantics(mergeDescendants = true) {
                role = Role.Button
            },
        shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = OCTheme.colors.cardBackground,

            ),
        elevation = CardDefaults.cardElevation(defaultElevation = OCTheme.dimens.spacingSmall),
    ) {
        // The content description is set here and not on the Card, so the Card's merged node takes
        // its spoken text from this one place.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(OCTheme.dimens.cardPadding)
                .semantics(mergeDescendants = false) {
                    testTag = "HistoryCardContent"
                    // Null parts are dropped before joining, so no empty items or stray commas
                    // appear. For example, pillText "P", date "D", title "T" and a null caption
                    // give "P, D, T".
                    this.contentDescription = contentDescription
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Elements always appear in this order: date row, spacer, title, then caption and
            // custom content only when they are provided.
            DateAndPillRow(date, pillText, pillColors)
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingSmall))
            TitleText(title)
            CaptionText(caption)
            PillComposable(pillContent)
        }
    }
}

@Composable
fun CaptionText(text: String?) {
    // The spacer sits inside the check so a missing caption leaves no gap under the title. The
    // caption is limited to one line.
    if (text != null) {
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingSmall))
        ocTextFromString(
            text = text,
            modifier = Modifier.clearAndSetSemantics {
                testTag = "HistoryCardTextCaption"
            },
            maxLines = 1,
            style = OCTheme.typography.caption.copy(
                color = OCTheme.colors.textPrimary,
                letterSpacing = OCTheme.dimens.letterSpacingBody,
            ),
        )
    }
}

@Composable
fun DateAndPillRow(
    date: String,
    pillText: String?,
    pillColors: OCPillColors?,
) {
    // SpaceBetween keeps the date at the start and pushes the pill to the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ocTextFromString(
            text = date,
            modifier = Modifier.clearAndSetSemantics {
                testTag = "HistoryCardTextDate"
            },
            style = OCTheme.typography.label.copy(
                color = OCTheme.colors.textPrimary,
                letterSpacing = OCTheme.dimens.letterSpacingBody,
            ),
        )

        // Without pillText no pill is drawn, even when pillColors is given.
        if (pillText != null) {
            OCPill(
                modifier = Modifier.clearAndSetSemantics {
                    testTag = "HistoryCardTextPillTitle"
                },
                color = LightGreen,
                style = OCTheme.typography.label.copy(letterSpacing = OCTheme.dimens.letterSpacingBody),
                title = pillText,
                colors = pillColors,
            )
        }
    }
}

@Composable
fun PillComposable(
    pillContent: @Composable (() -> Unit)?,
) {
    // The extra spacing comes before the custom content and is added only when that content
    // exists.
    pillContent?.let {
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.pillContentSpacing))
        it()
    }
}

@Composable
fun TitleText(
    title: String,
) {
    // The title has no maxLines limit, unlike the caption, so a long title can wrap.
    ocTextFromString(
        text = title,
        modifier = Modifier.clearAndSetSemantics {
            testTag = "HistoryCardTextTitle"
        },
        style = OCTheme.typography.title.copy(
            color = OCTheme.colors.textPrimary,
            letterSpacing = OCTheme.dimens.letterSpacingTitle,
        ),
    )
}
