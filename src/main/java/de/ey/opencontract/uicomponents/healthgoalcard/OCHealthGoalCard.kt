/*
 * Draws a clickable health goal card in Compose: a header image with an optional status pill on
 * top, a text section whose parts are chosen by the card state, and a bonus strip for the two
 * bonus states. OCHealthGoalCard resolves a fallback configuration, builds the shape, colours and
 * shadows from OCTheme, and passes the configuration down to HealthGoalCardContainer.
 * HealthGoalCardContainer then picks among ProgressView, PillView, TeaserTextView and
 * CompletionDateView. BonusView is added under the container only for BonusTransfer and
 * BonusCompleted. The whole card is merged into one accessibility node, and the progress bar and
 * bonus icon have their own semantics cleared.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.DeepGreen
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.LightRed
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.progressbar.OCProgressBarConfiguration
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Entry composable for the card; healthGoalCardState drives the pill colour, which sections appear
 * and whether the bonus strip is shown, while configuration supplies every text, icon and progress
 * value.
 */
@Composable
@Deprecated("After implementing the healthgoal card legacy implementation, the developer is lost with two" +
        "composables for healthgoal card. The old one should be removed in the next release after implementing the new card view.")
fun OCHealthGoalCard(
    title: String,
    modifier: Modifier = Modifier,
    headerImage: (@Composable () -> Unit)? = null,
    healthGoalCardState: OCHealthGoalCardState,
    configuration: OCHealthGoalCardConfiguration? = null,
    onCardClick: () -> Unit
) {
    // A null configuration becomes a blank one: empty strings, zero progress and empty icon
    // lambdas, with any field not named here taking the class's own default. Because
    // statusPillText is then empty, isNotBlank fails and the header badge is not drawn.
    val configuration = configuration ?: OCHealthGoalCardConfiguration(
        teaserText = "",
        pillTitleLeft = "",
        pillTitleRight = "",
        pillLeftLeadIcon = {},
        pillRightLeadIcon = {},
        completionDate = "",
        currentProgress = 0f,
        totalProgress = 0f,
        numberOfPoints = 0,
        statusPillText = "",
    )

    // Resolved once here, in composable scope, and handed to PillView, where it prefixes each
    // pill's spoken description.
    val healthGoalCardPillLabel = stringResource(id = R.string.semantics_health_goal_card_pill_label)

    // card
    val progressBarConfiguration = OCProgressBarConfiguration(
        progressBarColor = OCTheme.colors.progressBarIndicator,
        backgroundColor = OCTheme.colors.progressBarTrack
    )
    // The elevation and the card's corner radius reuse spacing dimensions as their dp sizes.
    val cardElevation = CardDefaults.cardElevation(defaultElevation = OCTheme.dimens.spacingXs)
    val cardShape = RoundedCornerShape(OCTheme.dimens.spacingS)
    val cardColors = CardDefaults.cardColors(
        containerColor = OCTheme.colors.cardBackground
    )

    // Two shadows are stacked on the same cardShape: a wide soft one at spacingXl and a tight one
    // at spacingXxs, both in cardShadow colour. The chain starts from a fresh Modifier, so the
    // caller's modifier is applied before it.
    val modifierWithShadow = Modifier
        .fillMaxWidth()
        .shadow(
            OCTheme.dimens.spacingXl,
            cardShape,
            ambientColor = OCTheme.colors.cardShadow,
            spotColor = OCTheme.colors.cardShadow
        )
        .shadow(
            OCTheme.dimens.spacingXxs,
            cardShape,
            ambientColor = OCTheme.colors.cardShadow,
            spotColor = OCTheme.colors.cardShadow
        )

    // Keyed on onCardClick, the wrapper lambda keeps the same identity across recompositions and
    // is rebuilt only when the caller passes a different callback.
    val onClick = remember(onCardClick) { { onCardClick() } }

    // Order matters: caller modifier, then width and shadows, then the click target, then merged
    // semantics. The merge makes a screen reader announce the card's texts as one node, and
    // children that set their own descriptions feed into it.
    val cardModifier = modifier.then(
        modifierWithShadow
            .clickable(onClick = onClick) // clickable
            // the card content is read as one accessibility node
            .semantics(mergeDescendants = true) {}
    )

    Card(
        modifier = cardModifier,
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation,
    ) {
        // Box stacks children in call order, so the header image is drawn first and the status
        // pill is laid over its top-start corner. The fixed cardHeaderHeight keeps the header the
        // same size whichever image is shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(OCTheme.dimens.cardHeaderHeight)
                .align(Alignment.CenterHorizontally)
        ) {
            // header image
            HealthGoalCardHeaderImage(headerImage = headerImage)

            // badge
            if (configuration.statusPillText.isNotBlank()) {
                val textContent = configuration.statusPillText
                // Used as a value with no else branch, this when must cover every state, so a new
                // OCHealthGoalCardState will not compile until it gets a colour here. The four
                // finished states share LightGreen.
                val pillColor = when (healthGoalCardState) {
                    CheckPending -> Grey
                    Progress -> Blue
                    BonusCompleted -> LightGreen
                    BonusTransfer -> LightGreen
                    Completed -> LightGreen
                    CompletedWithoutBonus -> LightGreen
                    Failed -> Red
                    Inactive -> DeepGreen
                }

                // Only start and top are padded, which insets the pill from the header's top-left
                // corner without stretching it.
                val pillModifier = Modifier
                    .padding(
                        start = OCTheme.dimens.spacingS,
                        top = OCTheme.dimens.spacingS,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .align(Alignment.TopStart)
                    .testTag("HealthGoalCardPillText")

                val textStyle = OCTheme.typography.labelText.copy(
                    fontWeight = FontWeight.W500,
                    letterSpacing = OCTheme.dimens.letterSpacingMedium,
                )

                // Here the pill takes its icon from the pillLeadingIcon resource, unlike the
                // bottom pills in PillView, which take composable lead content.
                OCPill(
                    modifier = pillModifier,
                    leadingIconRes = configuration.pillLeadingIcon,
                    style = textStyle,
                    color = pillColor,
                    title = textContent
                )
            }
        }

        // health goal card text
        HealthGoalCardContainer(
            title = title,
            healthGoalCardState = healthGoalCardState,
            configuration = configuration,
            progressBarConfiguration = progressBarConfiguration,
            pillLabel = healthGoalCardPillLabel
        )

        // bonus card
        if (healthGoalCardState == BonusTransfer || healthGoalCardState == BonusCompleted) {
            // The strip is placed after the container and outside its padded Column, so it spans
            // the card's full width.
            BonusView(healthGoalCardState = healthGoalCardState, configuration = configuration)
        }
    }
}

/**
 * Shows the caller's header slot if one is given. Otherwise it shows a default drawable that
 * FillBounds stretches to the full width and the Box height, ignoring its aspect ratio. The null
 * contentDescription marks the fallback image as decorative.
 */
@Composable
fun HealthGoalCardHeaderImage(headerImage: (@Composable () -> Unit)?) {
    if (headerImage != null) {
        headerImage()
    } else {
        Image(
            painter = painterResource(id = R.drawable.oc_ic_default_header_progress_bar),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Picks sections by state. Progress and CheckPending get progress and pills. The bonus states get
 * teaser and date. Failed, CompletedWithoutBonus and Completed get teaser, date and pills.
 * Inactive gets teaser and pills. The Column has no bottom padding, so the bottom gap comes from
 * PillView or from CompletionDateView's trailing spacer.
 */
@Composable
fun HealthGoalCardContainer(
    title: String,
    healthGoalCardState: OCHealthGoalCardState,
    configuration: OCHealthGoalCardConfiguration,
    progressBarConfiguration: OCProgressBarConfiguration,
    pillLabel: String
) {
    Column(
        modifier = Modifier.padding(
            start = OCTheme.dimens.spacingL,
            top = OCTheme.dimens.spacingL,
            end = OCTheme.dimens.spacingL
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // health goal title
        ocTextFromString(
            text = title,
            modifier = Modifier.testTag("HealthGoalCardPillTitle"),
            style = OCTheme.typography.titleText.copy(
                color = OCTheme.colors.textPrimary,
                letterSpacing = OCTheme.dimens.letterSpacingSmall
            ),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        // The branches cover the eight states named in the pill colour mapping; a state matching
        // none of them would show only the title.
        if (healthGoalCardState == Progress || healthGoalCardState == CheckPending) {
            // progress section
            ProgressView(configuration = configuration, progressBarConfiguration = progressBarConfiguration)
            PillView(healthGoalCardState = healthGoalCardState, configuration = configuration, pillLabel = pillLabel)
        } else if (healthGoalCardState == BonusTransfer || healthGoalCardState == BonusCompleted) {
            // bonus section
            TeaserTextView(configuration = configuration)
            CompletionDateView(configuration = configuration)
        } else if (healthGoalCardState == Failed || healthGoalCardState == CompletedWithoutBonus || healthGoalCardState == Completed) {
            // teaser section for failed card and non bonus completion
            TeaserTextView(configuration = configuration)
            CompletionDateView(configuration = configuration)
            PillView(healthGoalCardState = healthGoalCardState, configuration = configuration, pillLabel = pillLabel)
        } else if (healthGoalCardState == Inactive) {
            // general health goal text - inactive state, no progress
            TeaserTextView(configuration = configuration)
            PillView(healthGoalCardState = healthGoalCardState, configuration = configuration, pillLabel = pillLabel)
        }
    }
}

/**
 * Each Spacer here is a zero-size box whose top padding alone gives the vertical gap: spacingL
 * before the headline and spacingS before the bar.
 */
@Composable
fun ProgressView(
    configuration: OCHealthGoalCardConfiguration,
    progressBarConfiguration: OCProgressBarConfiguration
) {
    Spacer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = OCTheme.dimens.spacingL,
            end = 0.dp,
            bottom = 0.dp
        )
    )

    // progress section headline
    ocTextFromString(
        text = configuration.progressTitle,
        modifier = Modifier.testTag("HealthGoalCardProgressTitle"),
        style = OCTheme.typography.captionText.copy(
            color = OCTheme.colors.textPrimary,
            letterSpacing = OCTheme.dimens.letterSpacingMedium
        )
    )
    Spacer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = OCTheme.dimens.spacingS,
            end = 0.dp,
            bottom = 0.dp
        )
    )

    // progress bar
    OCProgressBar(
        modifier = Modifier
            .clearAndSetSemantics {
                // Clearing the semantics and setting an empty description keeps the bar out of the
                // merged card announcement. The bar still draws currentProgress against
                // totalProgress, for example 3f of 10f.
                contentDescription = ""
            }
            .testTag("HealthGoalCardProgressBar"),
        currentProgress = configuration.currentProgress,
        totalProgress = configuration.totalProgress,
        configuration = progressBarConfiguration
    )
}

/**
 * FlowRow with SpaceBetween pushes the left pill to the start edge and the right pill to the end
 * edge. If both do not fit on one line, the right pill wraps to a new row spacingS below. The left
 * pill turns LightRed only for CompletedWithoutBonus and is Green otherwise, while the right pill
 * is always Green.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PillView(
    healthGoalCardState: OCHealthGoalCardState,
    configuration: OCHealthGoalCardConfiguration,
    pillLabel: String
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = OCTheme.dimens.spacingL,
                bottom = OCTheme.dimens.spacingL
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingS)
    ) {
        // pill start title, end title
        val color = if (healthGoalCardState == CompletedWithoutBonus) LightRed else Green
        OCPill(
            modifier = Modifier
                .clearAndSetSemantics {
                    // Each pill's spoken text replaces its own semantics with the label, a space
                    // and the title. For example, a label "L" with pillTitleLeft "20" is read as
                    // "L 20".
                    contentDescription = "$pillLabel ${configuration.pillTitleLeft}"
                }
                .testTag("HealthGoalCardPillTitleLeft"),
            title = configuration.pillTitleLeft,
            color = color,
            leadingContent = configuration.pillLeftLeadIcon,
            style = OCTheme.typography.labelText.copy(
                fontWeight = FontWeight.W500,
                letterSpacing = OCTheme.dimens.letterSpacingSmall
            )
        )

        OCPill(
            modifier = Modifier
                .clearAndSetSemantics {
                    contentDescription = "$pillLabel ${configuration.pillTitleRight}"
                }
                .testTag("HealthGoalCardPillTitleRight"),
            title = configuration.pillTitleRight,
            color = Green,
            leadingContent = configuration.pillRightLeadIcon,
            style = OCTheme.typography.labelText.copy(fontWeight = FontWeight.W500, letterSpacing = OCTheme.dimens.letterSpacingSmall)
        )
    }
}

/**
 * A small spacingXs gap sits above the teaser, which is cut off with an ellipsis after four lines.
 */
@Composable
fun TeaserTextView(configuration: OCHealthGoalCardConfiguration) {
    Spacer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = OCTheme.dimens.spacingXs,
            end = 0.dp,
            bottom = 0.dp
        )
    )
    ocTextFromString(
        text = configuration.teaserText,
        modifier = Modifier.testTag("HealthGoalTeaserText"),
        style = OCTheme.typography.paragraphText.copy(
            color = OCTheme.colors.textPrimary,
            letterSpacing = OCTheme.dimens.letterSpacingMedium
        ),
        maxLines = 4,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * The date string is shown exactly as supplied, with no formatting. It has spacingM above it and
 * spacingXs below it, and the lower gap is the bottom margin of the text section in the bonus
 * states.
 */
@Composable
fun CompletionDateView(configuration: OCHealthGoalCardConfiguration) {
    Spacer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = OCTheme.dimens.spacingM,
            end = 0.dp,
            bottom = 0.dp
        )
    )
    ocTextFromString(
        text = configuration.completionDate,
        modifier = Modifier.testTag("HealthGoalCardCompletionDate"),
        style = OCTheme.typography.captionText.copy(
            color = OCTheme.colors.textPrimary,
            letterSpacing = OCTheme.dimens.letterSpacingSmall
        )
    )
    Spacer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = OCTheme.dimens.spacingXs
        )
    )
}

/**
 * The bonus strip uses successBackground and the success icon for BonusCompleted, and
 * bonusBackground with the medal icon for any other state; the card only calls it for
 * BonusTransfer.
 */
@Composable
fun BonusView(
    healthGoalCardState: OCHealthGoalCardState,
    configuration: OCHealthGoalCardConfiguration
) {
    Spacer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = OCTheme.dimens.spacingS,
            end = 0.dp,
            bottom = 0.dp
        )
    )

    // bonus card
    val backgroundColor = if (healthGoalCardState == BonusCompleted) OCTheme.colors.successBackground else OCTheme.colors.bonusBackground

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                backgroundColor, shape = RectangleShape
            )
            .padding(all = OCTheme.dimens.spacingL),
        horizontalArrangement = Arrangement.Start
    ) {
        // success icon for a completed bonus, medal icon otherwise
        Icon(
            painter = painterResource(
                id = if (healthGoalCardState == BonusCompleted) R.drawable.oc_ic_success_health_goal_card else R.drawable.oc_ic_medal_part_bonus
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clearAndSetSemantics {
                    // The icon's description is set to empty so it adds nothing to the merged card
                    // announcement and only bonusCardText is read.
                    contentDescription = ""
                },
            tint = OCTheme.colors.iconPrimary
        )
        // Horizontal gap between icon and text, made from start padding on an empty Spacer.
        Spacer(
            modifier = Modifier.padding(
                start = OCTheme.dimens.spacingL,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            )
        )
        // No maxLines is set, so long bonus text wraps and the strip grows in height.
        ocTextFromString(
            text = configuration.bonusCardText,
            modifier = Modifier.testTag("HealthGoalCardBonusCardText"),
            style = OCTheme.typography.bodyText.copy(
                color = OCTheme.colors.textPrimary,
                letterSpacing = OCTheme.dimens.letterSpacingSmall
            ),
        )
    }
}
