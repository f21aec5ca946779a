/*
 * Renders the bonus tab of the mixed-goals overview screen as one Compose column driven by a
 * single OverviewScreenUiStateMixed and its view model. Texts and flags come only from the state.
 * Clicks leave in three ways: tracking calls on the view model, navigation through the
 * onNavigateToInfoType callback, and external links or app launches through the theme's
 * ExternalLinkNavigator. The showActionButtons flag chooses between the progress card with two
 * action buttons and the enrollment and important-information cards. The primary action button
 * turns the loading indicator on, and every exit from the bonus dialog turns it off again.
 */
package de.ey.challenge.overview.view.mixedgoals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.R
import de.ey.challenge.common.BonusPointsInformationBox
import de.ey.challenge.common.ImportantInformationBox
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenUiStateMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardConfiguration
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCard
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.progresscard.OCProgressCard
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig

/**
 * The child calls run top to bottom inside one Column, which fixes the on-screen order: title,
 * progress card, description, info link, the branch chosen by showActionButtons, the dialog, then
 * completed goals. Nothing is read except the passed uiState, so the screen changes only when the
 * caller passes a new state.
 */
@Composable
internal fun BonusTabMixed(
    viewModel: OverviewScreenViewModelMixed,
    uiState: OverviewScreenUiStateMixed,
    onNavigateToInfoType: (OverviewInfoType)->Unit
) {
    // The Column adds no scrolling of its own.
    Column(
        modifier = Modifier.background(color = OCTheme.colors.background, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The title and description show the state strings as given, while the cards and buttons
        // further down call localize on theirs.
        OCText(
            text = uiState.bonusTitle,
            modifier = Modifier
                .padding(top = OCTheme.dimens.contentPadding)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("BonusTitle"),
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.title.copy(
                letterSpacing = OCTheme.dimens.textLetterSpacing
            )
        )
        // ProgressCard draws nothing unless both showBonusProgressCard and showActionButtons are
        // true, so in the information-box branch there is no progress card even when
        // showBonusProgressCard is set.
        ProgressCard(uiState)
        OCText(
            text = uiState.bonusDescription,
            modifier = Modifier
                .padding(top = OCTheme.dimens.itemSpacing, bottom = OCTheme.dimens.contentPadding)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("BonusDescription"),
            color = OCTheme.colors.textSecondary,
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.textLetterSpacing
            )
        )
        // The tap is tracked before navigating, with the current moreAboutBonusProgramTitle as its
        // label, and the info screen opened is always CHALLENGE_OVERVIEW.
        OCTextButton(
            onClick = {
                viewModel.trackGoalOverviewPageActions(
                    "Challenge_Overview_MoreAboutBonusApp_Action",
                    "Button/Link",
                    uiState.moreAboutBonusProgramTitle
                )
                onNavigateToInfoType(OverviewInfoType.CHALLENGE_OVERVIEW)
            },
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentPadding)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("MoreAboutBonusProgram"),
            title = uiState.moreAboutBonusProgramTitle,
            underlined = false,
            leadingIcon = 2131231127,
            colors = OCTextButtonConfig.OCTextButtonColors(
                contentColor = OCTheme.colors.textLink
            )
        )
        // Exactly one of the two branches is composed: with showActionButtons the user gets the
        // two link buttons, otherwise the enrollment and important-information cards.
        if (uiState.showActionButtons){
            // The adapter lambda forwards the three tracking arguments unchanged. ActionButtons
            // also receives the view model itself because its primary button turns on the loading
            // indicator.
            ActionButtons(
                trackAction = { action, displayType, label ->
                    viewModel.trackGoalOverviewPageActions(action, displayType, label)
                },
                viewModel,
                uiState
            )
        }else {
            // This branch tracks through trackAnalyticsEvent instead and attaches a one-entry map
            // under the key url only when a url is passed; with a null url that argument is null,
            // not an empty map.
            InformationBox(
                viewModel = viewModel,
                uiState = uiState,
                trackAction = { action, displayType, label, url
                    ->
                    viewModel.trackAnalyticsEvent(
                        action,
                        displayType,
                        label,
                        url?.let { mapOf("url" to it) }
                    )
                }
            )

        }
        // Composed on every pass regardless of branch, so whether the dialog appears depends only
        // on uiState.showBonusDialog. With the empty onConfirm, the positive button here only
        // dismisses, clears loading and opens the external app.
        ShowDialog(
            viewModel = viewModel,
            uiState = uiState,
            onConfirm = {}
        )

        // Placed last so completed goals sit below everything else; with an empty list it adds
        // nothing.
        CompletedGoals(uiState)
    }
}

/**
 * Draws two stacked cards. In the enrollment card, only the button is interactive; the
 * important-information card's click does nothing. All their texts are localized during
 * composition.
 */
@Composable
private fun InformationBox(
    trackAction: (String, String, String, String?) -> Unit,
    uiState: OverviewScreenUiStateMixed,
    viewModel: OverviewScreenViewModelMixed
) {
    // Fetched during composition so the click lambda below captures it; ActionButtons and
    // ShowDialog do the same.
    val uriHandler: ExternalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    // The tracking event records the unresolved url from the state, while the browser is given the
    // url after localize, so the two can differ.
    OCInformationCardView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = OCTheme.dimens.itemSpacing,
                start = OCTheme.dimens.contentPadding,
                end = OCTheme.dimens.contentPadding
            )
            .testTag("EnrollInformationBox"),
        description = uiState.enrollInformationBox.message.localize(),
        buttonConfig = ButtonConfig(
            text = uiState.enrollInformationBox.bonusAppButtonTitle.localize()
        ),
        image = {
            Image(
                painter = painterResource(id = R.drawable.oc_ic_trophy),
                contentDescription = null
            )
        },
        backgroundColor = CardInfoCardBackgroundSand,
        imagePosition = OCInfoCardImagePosition.CenterVertical,
        onClick = {
            trackAction(
                "Challenge_Overview_EnrollInformation_Button_Action",
                "Link",
                uiState.enrollInformationBox.bonusAppButtonTitle.localize(),
                uiState.enrollInformationBox.bonusAppLink
            )
            uriHandler.openUrl(
                url =
                uiState.enrollInformationBox.bonusAppLink.localize()
            )
        }
    )
    // This card uses sectionSpacing as its bottom padding, where the enrollment card above uses
    // itemSpacing.
    val infoBox: ImportantInformationBox =
        uiState.informationBox
    OCInformationCardView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = OCTheme.dimens.sectionSpacing,
                start = OCTheme.dimens.contentPadding,
                end = OCTheme.dimens.contentPadding
            )
            .testTag("ImportantInformationBox"),
        title = infoBox.title.localize(),
        description = infoBox.message.localize(),
        backgroundColor = CardInfoCardBackgroundBlue,
        onClick = {}
    )
}

/**
 * Renders the heading pair only for a non-empty list, then one card per completed goal in list
 * order, each followed by a spacer.
 */
@Composable
private fun CompletedGoals(uiState: OverviewScreenUiStateMixed) {
    if (uiState.completedGoalList.isNotEmpty()) {
        OCText(
            text = uiState.completedGoalsTitle,
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.contentPadding,
                    bottom = OCTheme.dimens.itemSpacing
                )
                .testTag("CompletedGoalTitle"),
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.title.copy(
                letterSpacing = OCTheme.dimens.textLetterSpacing
            )
        )
        OCText(
            text = uiState.completedGoalsDescription,
            modifier = Modifier
                .padding(
                    bottom = OCTheme.dimens.contentPadding
                )
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("CompletedGoalDescription"),
            color = OCTheme.colors.textSecondary,
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.textLetterSpacing
            )
        )
    }

    // No separate guard is needed here because forEach over an empty list draws no cards.
    uiState.completedGoalList.forEach { completedGoal ->
        val htmlRegex = "<.*?>|\n"

        // The pattern is lazy, so each tag is removed on its own rather than everything from the
        // first < to the last >: "<p>Walk <b>10k</b> steps</p>\n" becomes "Walk 10k steps".
        // Entities such as &amp; are left untouched.
        val goalText = completedGoal
            .description
            .replace(Regex(htmlRegex), "") // Remove HTML tags and newline characters

        // Built fresh for each goal. The four arguments after completionDate are positional, so
        // they bind by the constructor's parameter order and must stay in that order.
        // bonusCardText is the point value passed through toString, so 50 becomes "50".
        val healthGoalCardConfiguration = OCHealthGoalCardConfiguration(
            teaserText = goalText,
            pillTitleLeft = completedGoal.durationPillText,
            pillTitleRight = completedGoal.bonusPointPillText,
            pillLeftLeadIcon = {
                if (completedGoal.cardState == CompletedWithoutBonus) {
                    // Shown only when the card state is CompletedWithoutBonus; for any other state
                    // this slot emits nothing. The right pill follows the same rule with a
                    // different icon.
                    Image(
                        painter = painterResource(id = R.drawable.oc_ic_m_close),
                        contentDescription = "Left Pill Icon"
                    )
                }
            },
            pillRightLeadIcon = {
                if (completedGoal.cardState == CompletedWithoutBonus) {
                    Image(
                        painter = painterResource(id = R.drawable.oc_ic_secure),
                        contentDescription = "Right Pill Icon"
                    )
                }
            },
            completionDate = completedGoal.completedDateText,
            0f,
            0f,
            0,
            completedGoal.bonusPointStatusText,
            pillLeadingIcon = R.drawable.oc_ic_trophy,
            bonusCardText = completedGoal.bonusPointValue.toString()
        )

        // Coil loads the header image asynchronously from imageUrl with the shared CacheImage
        // listener attached. ContentScale.Fit scales it to fit inside the header without cropping.
        // Clicking the card does nothing.
        OCHealthGoalCard(
            title = completedGoal.title,
            modifier = Modifier
                .testTag("CompletedGoal")
                .padding(horizontal = OCTheme.dimens.contentPadding),
            headerImage = {
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(completedGoal.imageUrl)
                        .listener(CacheImage.imageRequestListener)
                        .build(),
                    contentDescription = "Health Goal Image",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            },
            healthGoalCardState = completedGoal.cardState,
            configuration = healthGoalCardConfiguration,
            onCardClick = {},
        )
        // Gives every card, the last one included, an itemSpacing gap below it.
        Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))
    }
}

/**
 * Shows the points bar only when both flags hold. The fraction is current over maximum progress,
 * so 150 current of 600 maximum gives 0.25; the labels come ready-made from
 * bonusPointsInformationBox rather than being computed here.
 */
@Composable
private fun ProgressCard(uiState: OverviewScreenUiStateMixed) {
    if (uiState.showBonusProgressCard && uiState.showActionButtons) {
        val bonusPointsInfoBox: BonusPointsInformationBox = uiState.bonusPointsInformationBox
        OCProgressCard(
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .padding(top = OCTheme.dimens.itemSpacing)
                .testTag("BonusPointProgressCard"),
            progress = uiState.currentBonusProgress / uiState.maximumBonusPoints,
            title = bonusPointsInfoBox.title,
            currentValueText = bonusPointsInfoBox.currentProgressText,
            maximumValueText = bonusPointsInfoBox.totalProgressText
        )
    }
}

/**
 * Two full-width buttons with the same icon and padding. The primary one opens nothing itself: it
 * tracks and then sets the loading indicator to true, and launching the app happens only in the
 * dialog's positive button, which also resets that flag. The secondary one tracks and then opens
 * its link in the browser directly.
 */
@Composable
private fun ActionButtons(
    trackAction: (String, String, String) -> Unit,
    viewModel: OverviewScreenViewModelMixed,
    uiState: OverviewScreenUiStateMixed
) {
    val uriHandler: ExternalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    OCButton(
        onClick = {
            trackAction(
                "Challenge_Overview_BonusPoint_Open_AOKBonusApp_Action",
                "Button/Link",
                uiState.bonusButtonToAokBonusApp.title.localize()
            )
            viewModel.setLoadingIndicator(true)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = OCTheme.dimens.contentPadding,
                start = OCTheme.dimens.contentPadding,
                end = OCTheme.dimens.contentPadding
            )
            .testTag("NavigateToAokBonusApp"),
        type = Primary,
        text = uiState.bonusButtonToAokBonusApp.title.localize(),
        iconRes = R.drawable.oc_ic_axt,
        iconAlignment = Leading
    )

    // Tracking uses the localized title while the browser gets the localized link, and both are
    // resolved when the click happens.
    OCButton(
        onClick = {
            trackAction(
                "Challenge_Overview_BonusPoint_Open_MyAOKOnlinePortal_Action",
                "Button/Link",
                uiState.bonusButtonToMeineAok.title.localize()
            )
            uriHandler.openUrl(
                url =
                uiState.bonusButtonToMeineAok.link.localize()
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = OCTheme.dimens.contentPadding,
                start = OCTheme.dimens.contentPadding,
                end = OCTheme.dimens.contentPadding
            )
            .testTag("NavigateToMeineAok"),
        type = Secondary,
        text = uiState.bonusButtonToMeineAok.title.localize(),
        iconRes = R.drawable.oc_ic_axt,
        iconAlignment = Leading
    )
}

/**
 * Wraps the library dialog with two buttons built from the state's dialog texts. Every way out,
 * whether positive, negative or dismissal, sets the loading indicator back to false, pairing with
 * the primary button in ActionButtons that set it to true.
 */
@Composable
private fun ShowDialog(
    viewModel: OverviewScreenViewModelMixed,
    uiState: OverviewScreenUiStateMixed,
    onConfirm: () -> Unit
) {
    val uriHandler: ExternalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    // The list entries are composable slots that receive the dialog's own onDismiss, so each
    // button closes the dialog first. The positive button then runs onConfirm, clears loading and
    // opens the external app by its Android package id, so the loading flag is already off when
    // the other app takes over.
    showDialog(
        isVisible = uiState.showBonusDialog,
        dialogType = OCDialogType.Basic,
        contentStyle = OCDialogContentStyle.Content(
            title = uiState.externalDialogTitle,
            description = uiState.externalDialogDesc,
            false
        ),
        list = listOf<@Composable (() -> Unit) -> Unit>(
            { onDismiss ->
                OCButton(
                    onClick = {
                        onDismiss()
                        onConfirm()
                        viewModel.setLoadingIndicator(false)
                        uriHandler.openExternalApp(
                            uiState.bonusButtonToAokBonusApp.androidPackageId
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("ExternalDialogPositiveBtn"),
                    type = Primary,
                    text = uiState.externalDialogPositiveButton
                )
            },
            { onDismiss ->
                OCButton(
                    onClick = {
                        onDismiss()
                        viewModel.setLoadingIndicator(false)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("ExternalDialogNegativeBtn"),
                    type = Secondary,
                    text = uiState.externalDialogNegativeButton
                )
            }
        ),
        onDismiss = {
            viewModel.setLoadingIndicator(false)
        }
    )
}
