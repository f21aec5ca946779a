/*
 * Renders the bonus tab of the challenge overview screen as one vertical column, driven entirely
 * by an OverviewScreenUiState, and reports clicks through OverviewScreenViewModel tracking calls.
 * BonusTab lays out the header texts and a link to the info screen. It then picks either the
 * enrolled user's action buttons or the enrollment information cards from isEnrolled, always
 * composes the external-app dialog, and ends with one card per completed goal. Web links go
 * through userCommonRepository.buildUrl before being opened, while the bonus app link is opened
 * only from the dialog's confirm button.
 */
package de.ey.challenge.overview.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.challenge.R
import de.ey.challenge.configurations.toDisplayText
import de.ey.challenge.foodie.recipe.view.foodieSandCommonWhite
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.viewmodel.OverviewScreenUiState
import de.ey.challenge.overview.viewmodel.OverviewScreenViewModel
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCard
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardConfiguration
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig

/**
 * Entry composable for the tab; it reads state from uiState and uses viewModel only for tracking,
 * loading and URL building, so the caller must pass a uiState that belongs to the same viewModel.
 */
@Composable
fun BonusTab(
    viewModel: OverviewScreenViewModel,
    uiState: OverviewScreenUiState,
    onNavigateToInfoType: (OverviewInfoType) -> Unit,
) {
    // Every section below stacks in this single column with no scroll modifier here, so any
    // scrolling has to come from the parent.
    Column(
        modifier = Modifier
            .background(color = OCTheme.foodieSandCommonWhite),
    ) {
        // The two chained padding calls add up: the top padding and the horizontal padding both
        // apply to the title.
        OCText(
            text = uiState.bonusTitle,
            modifier = Modifier
                .padding(top = OCTheme.dimens.screenPadding)
                .padding(horizontal = OCTheme.dimens.screenPadding)
                .testTag("BonusTitle"),
            color = OCTheme.colors.titleTextColor,
            style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.letterSpacing),
        )

        // The bottom padding here spaces the description from the text button that follows.
        OCText(
            text = uiState.bonusDescription,
            modifier = Modifier
                .padding(top = OCTheme.dimens.itemSpacing, bottom = OCTheme.dimens.screenPadding)
                .padding(horizontal = OCTheme.dimens.screenPadding)
                .testTag("BonusDescription"),
            color = OCTheme.colors.bodyTextColor,
            style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing),
        )

        // The arguments are positional: click handler, modifier, text, then a flag; the named icon
        // and colour arguments follow them.
        OCTextButton(
            {
                // The event is tracked before navigating, with the button text as info and null as
                // the fourth argument because this action has no URL.
                viewModel.trackGoalOverviewPageActions(
                    "Challenge_Overview_MoreAboutBonusApp_Action",
                    "Button",
                    uiState.moreAboutBonusText,
                    null,
                )
                // Navigation is handed to the caller with CHALLENGE_OVERVIEW, so this tab never
                // opens the info screen itself.
                onNavigateToInfoType(OverviewInfoType.CHALLENGE_OVERVIEW)
            },
            Modifier
                .padding(bottom = OCTheme.dimens.screenPadding)
                .padding(horizontal = OCTheme.dimens.screenPadding)
                .testTag("MoreAboutBonusProgram"),
            uiState.moreAboutBonusText,
            false,
            textButtonIcon = R.drawable.ic_ui_external_link,
            colors = OCTextButtonConfig.OCTextButtonColors(OCTheme.colors.linkTextColor),
        )

        // Enrolled users get the buttons that open the bonus app and online portal, and everyone
        // else gets the enrollment cards; both branches share the same tracking call.
        if (uiState.isEnrolled) {
            // Adapts ActionButtons' three-argument callback to the tracker, leaving out the URL
            // argument.
            ActionButtons(
                onTrackEvent = { event, click, info ->
                    viewModel.trackGoalOverviewPageActions(
                        event,
                        click,
                        info,
                    )
                },
                viewModel = viewModel,
                uiState = uiState,
            )
        } else {
            // Passes all four values, so the enrollment link's URL is recorded along with the
            // event.
            InformationBox(
                onTrackEvent = { event, click, info, url ->
                    viewModel.trackGoalOverviewPageActions(
                        event, click, info, url,
                    )
                },
                uiState = uiState,
                viewModel = viewModel,
            )
        }
        // Composed on every recomposition whatever the branch; whether it shows depends only on
        // uiState.showExternalDialog. The onConfirm passed here does nothing, so confirming only
        // runs the dialog's built-in steps.
        ShowDialog(
            viewModel = viewModel,
            uiState = uiState,
            onConfirm = {},
        )
        // Completed goals come last, for enrolled and unenrolled users alike.
        CompletedGoals(uiState = uiState)
    }
}

/**
 * Builds one health goal card per entry in completedGoalList, in list order. An empty list renders
 * nothing.
 */
@Composable
private fun CompletedGoals(uiState: OverviewScreenUiState) {
    // For each goal, a configuration is built from the goal's prepared texts and then passed to
    // the card below.
    uiState.completedGoalList.forEach { completedGoal ->
        val pillConfig = OCHealthGoalCardConfiguration(
            imageConfig = completedGoal.proficiencyLevel.toDisplayText(),
            pillCount = completedGoal.bonusPointPillText,
            pillText = completedGoal.durationPillText,
            leftAdditionalIcon = {
                if (completedGoal.cardState == CompletedWithoutBonus) {
                    // The left and right icons are drawn only when the card state is
                    // CompletedWithoutBonus; otherwise the lambdas draw nothing.
                    Image(
                        painter = painterResource(id = R.drawable.ic_ui_running_information),
                        contentDescription = "Left Pill Icon",
                    )
                }
            },
            rightAdditionalIcon = {
                if (completedGoal.cardState == CompletedWithoutBonus) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_ui_info),
                        contentDescription = "Right Pill Icon",
                    )
                }
            },
            completedAt = completedGoal.completedDateText,
            0f,
            0f,
            0,
            bonusPoints = completedGoal.bonusPointStatusText,
            statusIcon = R.drawable.ic_ui_age_care,
            bonusPointBackgroundIcon = completedGoal.bonusPointValue,
        )

        // The title, image, state and configuration all come from the same completedGoal. The
        // info-bonus click is a no-op here.
        OCHealthGoalCard(
            title = completedGoal.title,
            modifier = Modifier.testTag("CompletedGoal").padding(
                horizontal = OCTheme.dimens.screenPadding,
            ),
            imageContent = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).apply {
                        // The image is loaded from the goal's URL with the shared CacheImage
                        // listener attached to the request, and cropped to fill the card's image
                        // area.
                        data(completedGoal.imageUrl)
                        listener(CacheImage.listener)
                    }.build(),
                    contentDescription = "Health Goal Image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            },
            cardState = completedGoal.cardState,
            configuration = pillConfig,
            onInfoReceiveBonusClick = {},
        )

        // A spacer follows every card, including the last one.
        Spacer(modifier = Modifier.size(OCTheme.dimens.itemSpacing))
    }
}

/**
 * Shown only to enrolled users and draws two full-width buttons, each reporting its click through
 * onTrackEvent first.
 */
@Composable
private fun ActionButtons(
    onTrackEvent: (String, String, String) -> Unit,
    viewModel: OverviewScreenViewModel,
    uiState: OverviewScreenUiState,
) {
    // The navigator is read from the theme during composition and captured by the click lambdas
    // below.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    // The click tracks the event and sets loading to true but opens nothing. The bonus app link is
    // opened only by the dialog's confirm button in ShowDialog.
    OCButton(
        title = uiState.bonusApp.buttonText.localize(),
        icon = R.drawable.ic_ui_aok,
        iconPosition = Leading,
        buttonType = Primary,
        onClick = {
            onTrackEvent(
                "Challenge_Overview_BonusPoint_Open_AOKBonusApp_Action",
                "Button",
                uiState.bonusApp.buttonText.localize(),
            )
            viewModel.setLoading(true)
        },
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(bottom = OCTheme.dimens.screenPadding)
            .padding(horizontal = OCTheme.dimens.screenPadding)
            .testTag("NavigateToAokBonusApp"),
    )

    // Unlike the bonus app button, this one opens its target at once, with no dialog.
    OCButton(
        title = uiState.onlinePortal.buttonText.localize(),
        icon = R.drawable.ic_ui_aok,
        iconPosition = Leading,
        buttonType = Secondary,
        onClick = {
            onTrackEvent(
                "Challenge_Overview_BonusPoint_Open_MyAOKOnlinePortal_Action",
                "Button",
                uiState.onlinePortal.buttonText.localize(),
            )
            viewModel.userCommonRepository.buildUrl(uiState.onlinePortal.url).let {
                // The URL from buildUrl, not the raw onlinePortal.url, is what gets opened.
                externalLinkNavigator.openLink(it)
            }
        },
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(bottom = OCTheme.dimens.screenPadding)
            .padding(horizontal = OCTheme.dimens.screenPadding)
            .testTag("NavigateToMeineAok"),
    )
}

/**
 * Shown to users who are not enrolled: an enrollment card with a button, then an information card
 * with no button.
 */
@Composable
private fun InformationBox(
    onTrackEvent: (String, String, String, String) -> Unit,
    uiState: OverviewScreenUiState,
    viewModel: OverviewScreenViewModel,
) {
    // Read once per composition and used only by the enrollment card's click handler.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    // The envelope icon sits in a top-aligned column, while imagePosition centres the image area
    // vertically within the card.
    OCInformationCardView(
        startIcon = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.annotation_envelop),
                    contentDescription = "My Bonus Information Card",
                )
            }
        },
        description = uiState.enrollInformationBox.description.localize(),
        button = ButtonConfig(
            text = uiState.enrollInformationBox.buttonText.localize(),
        ),
        showButton = true,
        imagePosition = OCInfoCardImagePosition.CenterVertical,
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = OCTheme.dimens.itemSpacing)
            .padding(horizontal = OCTheme.dimens.screenPadding)
            .testTag("EnrollInformationBox"),
        containerBackgroundColour = CardInfoCardBackgroundSand,
        onButtonClick = {
            onTrackEvent(
                "Challenge_Overview_EnrollInformation_Button_Action",
                "Link",
                uiState.enrollInformationBox.buttonText.localize(),
                uiState.enrollInformationBox.url,
            )
            viewModel.userCommonRepository.buildUrl(uiState.enrollInformationBox.url).let {
                // Tracking gets the raw enrollInformationBox.url, while the link that opens is the
                // one built by buildUrl, so the two can differ.
                externalLinkNavigator.openLink(it)
            }
        },
    )
    // This card only shows a title and description; its onButtonClick does nothing, and the larger
    // sectionSpacing bottom padding separates it from the completed goals.
    OCInformationCardView(
        title = uiState.importantInformationBox.title.localize(),
        description = uiState.importantInformationBox.description.localize(),
        containerBackgroundColour = CardInfoCardBackgroundBlue,
        onButtonClick = {},
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = OCTheme.dimens.sectionSpacing)
            .padding(horizontal = OCTheme.dimens.screenPadding)
            .testTag("ImportantInformationBox"),
    )
}

/**
 * Dialog that asks before opening the bonus app. All three exits (dismiss, confirm and cancel) set
 * loading back to false.
 */
@Composable
private fun ShowDialog(
    viewModel: OverviewScreenViewModel,
    uiState: OverviewScreenUiState,
    onConfirm: () -> Unit,
) {
    // Captured by the confirm button. It uses openExternal here, while the other links in this
    // file use openLink.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    // The show flag is the only visibility control; the dialog's title, description and button
    // texts all come from uiState.
    OCDialog(
        show = uiState.showExternalDialog,
        type = OCDialogType.Basic,
        onDismiss = {
            viewModel.setLoading(false)
        },
        contentStyle = OCDialogContentStyle.Content(
            title = uiState.dialogTitle,
            description = uiState.dialogDescription,
        ),
        buttons = { onDismiss: () -> Unit ->
            OCButton(
                buttonType = Primary,
                title = uiState.dialogPositiveButtonText,
                modifier = Modifier.fillMaxWidth().testTag("ExternalDialogPositiveBtn"),
                onClick = {
                    onDismiss()
                    onConfirm()
                    viewModel.setLoading(false)
                    externalLinkNavigator.openExternal(uiState.bonusApp.link)
                },
            )
            OCButton(
                buttonType = Secondary,
                modifier =
                Modifier.fillMaxWidth().testTag("ExternalDialogNegativeBtn"),
                title = uiState.dialogNegativeButtonText,
                onClick = {
                    onDismiss()
                    viewModel.setLoading(false)
                },
            )
        },
    )
}
