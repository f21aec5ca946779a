/*
 * Composable building blocks for a health goal card header, each reading its content from an
 * OCHealthGoalCardConfiguration2. The tags go into a slider, and a status pill takes its color
 * from the card state while its text and icon come from the configuration. A teaser appears only
 * for large cards, and a title is cut to two lines. Each visible element carries a fixed test tag
 * for UI tests.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.DeepGreen
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.OCPillColor
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.tags.OCTagSlider
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
fun GoalTags(healthGoalCardConfigValues: OCHealthGoalCardConfiguration2) {
    // The configuration's accessibility label goes to the slider together with the tags.
    OCTagSlider(
        tags = healthGoalCardConfigValues.tags,
        label = healthGoalCardConfigValues.tagAccessibilityLabel,
    )
}

@Composable
fun StateDependentPill(
    healthGoalCardConfigValues: OCHealthGoalCardConfiguration2,
    healthGoalCardState: OCHealthGoalCardState
) {
    val newModifier =
        Modifier.applyConditionalPadding(
            healthGoalCardConfigValues
        )
    // This `when` is an expression with no else branch, so any new card state must be given a
    // color here or the code won't compile. Failed maps to Red, and all four completion-style
    // states share LightGreen.
    val color: OCPillColor = when (healthGoalCardState) {
        Progress -> Blue
        Inactive -> DeepGreen
        CheckPending -> Grey
        Failed -> Red
        Completed -> LightGreen
        BonusCompleted -> LightGreen
        BonusTransfer -> LightGreen
        CompletedWithoutBonus -> LightGreen
    }
    // Only the color depends on the state; the pill's title and leading icon come from the
    // configuration.
    OCPill(
        modifier = newModifier.testTag("HealthGoalCardPillText"),
        color = color,
        style = OCTheme.typography.pillTextStyle,
        title = healthGoalCardConfigValues.statusPillConfiguration.text,
        leadingContent = healthGoalCardConfigValues.statusPillConfiguration.icon
    )
}

@Composable
fun TeaserTextView(healthGoalCardConfigValues: OCHealthGoalCardConfiguration2) {
    // The smart cast on `type` gives access to teaserText. Any other card type draws nothing,
    // including no bottom padding. The teaser is capped at four lines with an ellipsis.
    when (val type = healthGoalCardConfigValues.cardType) {
        is OCHealthGoalCardType2.Large -> ocTextFromString(
            text = type.teaserText,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.teaserBottomPadding)
                .testTag("HealthGoalTeaserText"),
            style = OCTheme.typography.teaserTextStyle
                .copy(color = OCTheme.colors.textColor),
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )

        else -> {}
    }
}

@Composable
fun TitleText(title: String) {
    // Long titles stop at two lines with an ellipsis.
    ocTextFromString(
        text = title,
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.titlePillBottomPadding)
            .testTag("HealthGoalCardPillTitle"),
        style = OCTheme.typography.titleTextStyle.copy(color = OCTheme.colors.textColor),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}
