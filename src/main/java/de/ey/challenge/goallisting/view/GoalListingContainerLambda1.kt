/*
 * Renders the goal listing body into a caller-supplied ColumnScope from one
 * GoalListingOverviewUIState. From top to bottom it draws an optional sport banner and
 * bonus-enroll dialog, the title, a block for unavailable mental goals, the intro, and one card
 * per goal configuration grouped under category headers. Every listing type except Food also gets
 * an FAQ link. No action is handled here: each click is wrapped in a small handler object built
 * from the constructor callbacks, the state and the view model, and that object is passed to the
 * component. The ColumnScope is used only for the weighted spacer in the mental case.
 */
package de.ey.challenge.goallisting.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import de.ey.challenge.R
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.goallisting.model.GoalState
import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel
import de.ey.challenge.common.view.ChallengeCommonComposable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.banner.Custom
import de.ey.opencontract.uicomponents.banner.OCBanner
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.healthgoalcard.BonusCompleted
import de.ey.opencontract.uicomponents.healthgoalcard.BonusTransfer
import de.ey.opencontract.uicomponents.healthgoalcard.CheckPending
import de.ey.opencontract.uicomponents.healthgoalcard.Completed
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.Failed
import de.ey.opencontract.uicomponents.healthgoalcard.Inactive
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCard
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardConfiguration
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardState
import de.ey.opencontract.uicomponents.healthgoalcard.Progress
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle

import java.util.LinkedHashSet

/**
 * Internal container for the goal listing containing the banner, the list of goals and the FAQ.
 * Intended to be used inside a scrollable column.
 */
internal class GoalListingContainerLambda1(

    private val state: GoalListingOverviewUIState,
    private val model: GoalListingViewModel,
    private val onGoalAction: (goalCardState: String, title: String, goalText: String) -> Unit,
    private val onBannerAction: () -> Unit,
    private val onDifferentGoalClick: () -> Unit,
    private val onGoalSelected: (String, String, GoalListingTypes) -> Unit,
    private val onFaqClick: (challengeFAQType: ChallengeFAQType) -> Unit,
) {

    /**
     * The order of calls in this body is the order on screen. It must run inside a composition
     * because it reads composition locals such as LocalContext and LocalConfiguration.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The context is read once and passed to the image and pill-icon helpers of every card.
        val context = LocalContext.current
        // The navigator is used only by the bonus dialog's primary button, which opens the bonus
        // app.
        val navigator = OCTheme.integrations.getExternalLinkNavigator()

        // Sport banner, shown only when both state flags are set.
        if (state.goalListingTypes == GoalListingTypes.Sports && state.isAnyDeviceRequiredBanner && state.isBannerVisible) {
            // The banner's text, buttons and icon all come from bannerConfigs; the flags checked
            // above only decide whether it appears.
            val bannerConfigs = state.bannerConfigs
            // requiredWidth ignores the parent's width constraints, so the banner spans the whole
            // screen width even inside a padded column. On a 360dp screen it measures 360dp. An
            // icon id of 0 is turned into null, so the banner then has no icon.
            OCBanner(
                description = bannerConfigs.descr,
                primaryButtonText = bannerConfigs.primary,
                secondaryButtonText = bannerConfigs.secondary,
                bannerType = Custom,
                iconRes = bannerConfigs.icon.takeIf { it != 0 },
                modifier = Modifier
                    .requiredWidth(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(bottom = OCTheme.dimens.spaceM)
                    .testTag("BannerChallengesSportBannerDescription"),
                onPrimaryClick = GoalListingContainerConnect(onGoalAction, state, onBannerAction),
                onSecondaryClick = GoalListingContainerBannerClose(onGoalAction, state, model),
            )
        }

        // The bonus enroll dialog is shown for sport goals when the state asks for it.
        if (state.goalListingTypes == GoalListingTypes.Sports && state.showBonusDialog) {
            // Visibility is decided by the surrounding if, so showDialog is always true here. The
            // dialog goes away only when a later composition sees showBonusDialog as false. Both
            // the secondary button and dismissing go to the view model to reset the UI state.
            ChallengeCommonComposable.ChallengeDialog(
                showDialog = true,
                challengeDialogTypes = ChallengeDialogTypes.BonusEnrollDialog,
                buttonPrimary = GoalListingContainerOpenBonusApp(navigator, state),
                buttonSecondary = GoalListingContainerResetUiState(model),
                buttonCancel = GoalListingContainerResetOnDismiss(model),
            )
        }

        // Title
        OCTitle(
            text = state.challengesOverviewTitle,
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.h2Medium.copy(
                color = OCTheme.colors.textHeadline,
                fontWeight = FontWeight.Bold,
            ),
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.spaceS)
                .testTag("TitleChallengesOverviewTitle"),
        )

        // Show illustration if mental goal unavailable
        if (state.goalListingTypes == GoalListingTypes.Mental && !state.isLicenceAvailable) {
            // This block appears only for mental listings without a licence. It shows an
            // illustration, a title, a description and a button for choosing a different goal, and
            // all text comes from state.availability.
            Column(
                modifier = Modifier.padding(
                    top = OCTheme.dimens.spaceM,
                    bottom = OCTheme.dimens.spaceXs,
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_challenge_mental_goals_unavailable_consent),
                    contentDescription = null,
                    modifier = Modifier
                        .height(160.dp)
                        .width(160.dp)
                        .padding(bottom = OCTheme.dimens.spaceL)
                        .testTag("IllustrationAvailableAgain"),
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                )
                OCText(
                    text = state.availability.overviewAvailabilityTitle,
                    color = OCTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.paragraphRegular.copy(
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.spaceXs)
                        .testTag("TextMentalAvailableAgain"),
                )
                OCText(
                    text = state.availability.overviewAvailabilityDescription,
                    color = OCTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.smallRegular.copy(
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.spaceL)
                        .testTag("TextMentalAvailableAgainDescription"),
                )

                // fillMaxWidth comes before padding, so the button takes the full width minus
                // spaceXl on each side. Its click goes straight to onDifferentGoalClick.
                OCButton(
                    text = state.availability.overviewAvailabilityButtonTitle,
                    onClick = { onDifferentGoalClick() },
                    type = Primary,
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(
                            start = OCTheme.dimens.spaceXl,
                            end = OCTheme.dimens.spaceXl,
                        )
                        .testTag("DifferentGoalMental"),
                )
            }
        }

        // Pushes the following content down for mental goals
        if (state.goalListingTypes == GoalListingTypes.Mental) {
            // weight is an extension available only in ColumnScope, which is why the passed scope
            // is needed. The spacer takes the leftover height of the column and pushes the intro,
            // cards and FAQ below it.
            Spacer(
                modifier = with(scope) {
                    Modifier.weight(1f, true)
                },
            )
        }

        // Whether the intro shows is decided by the view model's isGoalTypeEnabled check on the
        // whole state.
        if (GoalListingViewModel.isGoalTypeEnabled(state)) {
            OCText(
                text = state.challengesOverviewIntro,
                color = OCTheme.colors.textSecondary,
                style = OCTheme.typography.smallRegular.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing,
                ),
                modifier = Modifier
                    .testTag("TextChallengesOverviewIntro"),
            )
        }

        // This set holds the goalTypes that already have a header, kept in the order they were
        // first seen. A header is written only at the first occurrence of a goalType, so the list
        // should be grouped by type. For types A, A, B, A, headers appear before the first A and
        // before B, and the last A card has no header of its own. A null goalType counts as one
        // category.
        var uniqueSet = LinkedHashSet<Any?>()

        // If there is no configuration list, no headers or cards are drawn, but the FAQ section
        // and the closing spacer still are.
        state.healthGoalCardConfiguration?.forEachIndexed { index, configuration ->
            // A header is shown once per category
            if (!uniqueSet.contains(configuration.goalType)) {
                Spacer(
                    modifier = Modifier.height(
                        OCTheme.dimens.spaceM,
                    ),
                )
                OCText(
                    text = configuration.headerTitle,
                    color = OCTheme.colors.textPrimary,
                    style = OCTheme.typography.paragraphRegular.copy(
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.spaceM)
                        .testTag("TextHeaderTitle")
                )
                uniqueSet.add(configuration.goalType)
            }

            // This modifier is handed to the card image helper. Its scale factors of 1 leave the
            // image at its laid-out size.
            val leftSectionModifier = Modifier
                .fillMaxWidth()
                .then(Modifier.scale(1.0f, 1.0f))

            // This when is used as an expression with no else branch, so it must cover every
            // GoalState. A new state therefore needs a branch here before the code compiles.
            val cardState: OCHealthGoalCardState = when (configuration.goalState) {
                GoalState.progress -> Progress
                GoalState.inActive -> Inactive
                GoalState.checkPending -> CheckPending
                GoalState.completed -> Completed
                GoalState.completedWithoutBonus -> CompletedWithoutBonus
                GoalState.failed -> Failed
                GoalState.bonusTransfer -> BonusTransfer
                GoalState.bonusCompleted -> BonusCompleted
            }

            // Each composition creates new helper objects for the header image and the pill icons
            // and invokes them right away. The OCHealthGoalCardConfiguration arguments are
            // positional, so their order must match that constructor's parameters.
            OCHealthGoalCard(
                title = configuration.title,
                modifier = Modifier
                    .testTag("HealthGoalCardTitle"),
                headerImage = { GoalListingCardImage(leftSectionModifier, context, configuration)() },
                healthGoalCardState = cardState,
                configuration = OCHealthGoalCardConfiguration(
                    configuration.teaserText,
                    configuration.pillTitleLeft,
                    configuration.pillTitleRight,
                    { GoalListingCardLeftPillIcon(context, configuration)() },
                    { GoalListingCardRightPillIcon(context, configuration)() },
                    configuration.completionDate,
                    configuration.currentProgress,
                    configuration.totalProgress,
                    configuration.numberOfPoints,
                    configuration.statusPillText,
                    when (configuration.goalState) {
                        // Only the three finished states, completed, completedWithoutBonus and
                        // bonusCompleted, get the trophy icon. Every other state passes null and
                        // shows no icon.
                        GoalState.completed, GoalState.completedWithoutBonus, GoalState.bonusCompleted -> R.drawable.oc_ic_trophy
                        else -> null
                    },
                    configuration.progressBarTitle,
                    configuration.bonusTitle,
                ),
                onCardClick = GoalListingCardSelect(onGoalAction, configuration, onGoalSelected, state),
            )
            // This adds a spaceS gap after every card, including the last one.
            OCTheme.dimens.run {
                Spacer(
                    modifier = Modifier.height(
                        OCTheme.dimens.spaceS,
                    ),
                )
            }
        }

        // Food listings leave out the divider, the FAQ title and the FAQ link.
        if (state.goalListingTypes != GoalListingTypes.Food) {
            OCDivider(
                type = DividerType.Horizontal,
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(
                        top = OCTheme.dimens.spaceXs,
                        bottom = OCTheme.dimens.spaceM,
                    )
                    .testTag("Divider"),
            )

            OCText(
                text = state.faqTitle,
                color = OCTheme.colors.textSecondary,
                style = OCTheme.typography.smallRegular.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing,
                ),
                modifier = Modifier
                    .testTag("TitleFaq"),
            )
            OCTheme.dimens.run {
                Spacer(
                    modifier = Modifier.height(
                        height = OCTheme.dimens.spaceXs,
                    ),
                )
            }

            // GoalListingFaqClick receives the state and both callbacks, so onGoalAction and
            // onFaqClick are reached only through that handler.
            OCTextButton(
                title = state.faqLinkText,
                onClick = GoalListingFaqClick(state, onGoalAction, onFaqClick),
                modifier = Modifier.testTag("TextButtonFaqLinkText"),
                leadingIcon = R.drawable.ic_external_link,
            )
        }

        // This bottom spacing is added for every listing type, even when there are no cards.
        OCTheme.dimens.run {
            Spacer(
                modifier = Modifier.height(height = OCTheme.dimens.spaceM),
            )
        }
    }

}
