/*
 * Renders a challenge as a tappable themed card, with an image on the left and a text column on
 * the right holding the title, one information row per list entry, and state-dependent extras.
 * OCChallengeCard resolves theme values and a fallback configuration, then picks which helpers to
 * show from the ChallengeCardState. The Active state gets PillView plus ProgressView. Completed,
 * Failed and CheckPending get PillView plus CompletionDateView. Inactive adds nothing beyond the
 * title and information rows. The helpers read only their OCChallengeCardConfiguration and theme
 * values.
 */
package de.ey.opencontract.uicomponents.challengecard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.progressbar.OCProgressBarConfiguration
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.utilities.GrayScaleModifier
import de.ey.opencontract.utilities.landscapeMargin

import java.util.ArrayList

@Composable
fun OCChallengeCard(
    modifier: Modifier = Modifier,
    title: String,
    challengeInformationData: ArrayList<OCChallengeInformationModel>,
    challengeCardState: ChallengeCardState,
    configuration: OCChallengeCardConfiguration? = null,
    imageComposable: @Composable () -> Unit,
    grayScaleEnabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Built from theme colors on every composition, but only ProgressView uses it, which means
    // only in the Active state.
    val progressBarConfiguration = OCProgressBarConfiguration(
        OCTheme.colors.progressBarColor,
        OCTheme.colors.progressBarTrackColor
    )
    // A null configuration is replaced by one with empty text and zero numbers, so the state views
    // below can still be composed without null checks.
    val safeConfiguration = configuration ?: OCChallengeCardConfiguration("", 0f, 0f, "", "", "", "")
    // Only finished or pending challenges are shown in gray scale
    var modifierGrayScaleIfCompleted: Modifier = Modifier
    // Both conditions must hold: with grayScaleEnabled true, an Active or Failed card stays in
    // color, and with it false no state is grayed.
    if (grayScaleEnabled && (challengeCardState == Completed || challengeCardState == CheckPending)) {
        modifierGrayScaleIfCompleted = GrayScaleModifier()
    }

    // The start and end margins are the same landscape margin from the theme, so the card is inset
    // symmetrically.
    val paddingModifier = Modifier.landscapeMargin(
        start = OCTheme.dimens.landscapeMargin,
        end = OCTheme.dimens.landscapeMargin
    )
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = OCTheme.dimens.cardElevation
    )
    val cardShape = RoundedCornerShape(OCTheme.dimens.cornerRadius)
    val cardColors = CardDefaults.cardColors(
        containerColor = OCTheme.colors.cardBackground
    )

    val sizingModifier = Modifier.fillMaxSize()

    // The caller's modifier is applied first and the landscape margin before the shadows, so both
    // shadows follow the inset card area. The two shadow layers share shape and color and differ
    // only in elevation. The Button role is set here, while the click handler sits on the inner
    // layout.
    Card(
        elevation = cardElevation,
        modifier = modifier
            .then(paddingModifier)
            .fillMaxSize()
            .shadow(
                elevation = OCTheme.dimens.shadowElevation,
                shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor
            )
            .shadow(
                elevation = OCTheme.dimens.secondaryShadowElevation,
                shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor
            )
            .testTag("ChallengeCardElevation")
            .semantics { role = Role.Button },
        colors = cardColors,
        shape = cardShape
    ) {
        // The click handler covers the whole card content because the layout fills the card, so
        // tapping either the image or the text calls onClick.
        ConstraintLayout(
            sizingModifier.clickable(
                onClick = onClick
            )
        ) {
            // Two references let the text column be anchored to the image's end edge.
            val (imageContainer, textContainer) = createRefs()

            // The gray scale modifier is chained first and wraps only the image box, so title and
            // texts keep their colors. The image's semantics are cleared so accessibility services
            // skip it.
            Box(
                modifier = modifierGrayScaleIfCompleted.then(
                    Modifier
                        .constrainAs(imageContainer) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            // Top and bottom are linked to the parent, so the image box spans the
                            // card's height between those constraints.
                            height = Dimension.fillToConstraints
                        }
                        .size(OCTheme.dimens.iconSize)
                        .clearAndSetSemantics { contentDescription = "" }
                )
            ) {
                imageComposable()
            }

            // Width fills the space between the image's end and the parent's end, so long titles
            // wrap inside that space instead of running under the image or off the card.
            Column(
                modifier = Modifier
                    .constrainAs(textContainer) {
                        start.linkTo(imageContainer.end)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = OCTheme.dimens.contentPadding,
                        top = OCTheme.dimens.contentPadding,
                        end = OCTheme.dimens.contentPaddingEnd,
                        bottom = OCTheme.dimens.contentPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OCText(
                    title,
                    Modifier.testTag("ChallengeTextTitle"),
                    style = OCTheme.typography.title.copy(
                        color = OCTheme.colors.titleTextColor,
                        letterSpacing = OCTheme.dimens.titleLetterSpacing
                    )
                )

                Spacer(Modifier.padding(top = OCTheme.dimens.contentPadding))

                // Items appear in list order; an empty list adds nothing between the title spacer
                // and the state views.
                challengeInformationData.forEach { dataItem ->
                    ChallengeInformationItem(dataItem)
                }

                // Every state except Inactive shows the pill first. Active then shows progress,
                // and the three finished-or-waiting states show the completion date.
                when (challengeCardState) {
                    Active -> {
                        PillView(challengeCardState, safeConfiguration)
                        ProgressView(safeConfiguration, progressBarConfiguration)
                    }

                    Completed -> {
                        PillView(challengeCardState, safeConfiguration)
                        CompletionDateView(safeConfiguration)
                    }

                    Failed -> {
                        PillView(challengeCardState, safeConfiguration)
                        CompletionDateView(safeConfiguration)
                    }

                    CheckPending -> {
                        PillView(challengeCardState, safeConfiguration)
                        CompletionDateView(safeConfiguration)
                    }

                    // An inactive card shows only the title and the information rows.
                    Inactive -> {
                        // Nothing to show
                    }
                }
            }
        }
    }
}

@Composable
fun CompletionDateView(configuration: OCChallengeCardConfiguration) {
    Spacer(Modifier.padding(top = OCTheme.dimens.cardElevation))
    // The label and date are joined with one space. For example, label "Ended on" and date "X"
    // produce "Ended on X"; empty fields still leave the single space.
    val text = buildString {
        append(configuration.doneOrEndedOn)
        append(" ")
        append(configuration.completionDate)
    }
    OCText(
        text,
        Modifier.testTag("ChallengeTextDate"),
        style = OCTheme.typography.body.copy(
            color = OCTheme.colors.secondaryTextColor,
            letterSpacing = OCTheme.dimens.titleLetterSpacing
        )
    )
}

@Composable
fun PillView(challengeCardState: ChallengeCardState, configuration: OCChallengeCardConfiguration) {
    // This is an expression, so it must cover every ChallengeCardState, and adding a state forces
    // a color choice here. CheckPending and Inactive share Grey. OCChallengeCard never calls this
    // for Inactive.
    val pillColor = when (challengeCardState) {
        CheckPending -> Grey
        Active -> Blue
        Completed -> LightGreen
        Failed -> Red
        Inactive -> Grey
    }

    // The pill text comes from the configuration and is the same for every state; only the color
    // depends on the state.
    val text = configuration.pillText
    val style = OCTheme.typography.caption.copy(
        color = OCTheme.colors.pillTextColor,
        letterSpacing = OCTheme.dimens.captionLetterSpacing
    )

    OCPill(
        modifier = Modifier.testTag("ChallengePillView"),
        color = pillColor,
        style = style,
        title = text
    )
}

@Composable
fun ProgressView(configuration: OCChallengeCardConfiguration, progressBarConfiguration: OCProgressBarConfiguration) {
    Spacer(Modifier.padding(top = OCTheme.dimens.contentPadding))

    val text = configuration.progressTitle
    val style = OCTheme.typography.caption.copy(
        color = OCTheme.colors.secondaryTextColor,
        letterSpacing = OCTheme.dimens.captionLetterSpacing
    )

    OCText(text, Modifier.testTag("ChallengeTextProgress"), style = style)

    Spacer(Modifier.padding(top = OCTheme.dimens.cornerRadius))

    // Both values are passed to the progress bar unchanged, with no clamping or check that current
    // is at most total.
    val currentProgress = configuration.currentProgress
    val totalProgress = configuration.totalProgress

    // Semantics are cleared so the bar itself is not announced; the progress title text above is
    // what accessibility services read.
    OCProgressBar(
        Modifier.clearAndSetSemantics { contentDescription = "" }.testTag("ChallengeProgress"),
        currentProgress,
        totalProgress,
        progressBarConfiguration
    )
}
