package de.ey.challenge.challengedetail.view.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.common.view.ChallengeCommonComposable
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.util.ChallengeHelperUtil
import kotlinx.coroutines.launch

/**
 * Shows the challenge detail dialog for the current goal listing type and sends tracking events.
 * Button clicks are routed to the view model or to the fitness overview. Mindshine uses its own
 * dialog type and deep link, while Sports and Mindsteps share the challenge dialog handling.
 */
@Composable
fun ChallengeDetailDialog(
    challengeDetailUIState: ChallengeDetailUIState,
    viewModel: ChallengeDetailViewModel,
    onFitnessOverviewClick: (FitnessOverViewOrListing) -> Unit,
    trackAction: (String, String, String, String?) -> Unit,
    trackDialogState: (String) -> Unit,
    trackActionKomoot: (String) -> Unit
) {
    // Nothing is composed while showDialog is false, so the context and coroutine scope below
    // exist only while the dialog is shown. The scope is cancelled when the dialog leaves
    // composition.
    if (challengeDetailUIState.showDialog) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Mindshine goals keep their own dialog type, all others share the challenge dialog type
        val dialogType = when (challengeDetailUIState.goalListingType) {
            GoalListingTypes.Sports ->
                challengeDetailUIState.challengeDialogType
            GoalListingTypes.Mindshine ->
                challengeDetailUIState.mindShineDialogType
            GoalListingTypes.Mindsteps ->
                challengeDetailUIState.challengeDialogType
        }
        when {
            // This runs in the composable body, so it reports again on each recomposition while
            // the dialog is shown. Dialog types that match no branch here, such as
            // KomootGutscheinTip, report nothing.
            challengeDetailUIState.goalListingType == GoalListingTypes.Mindshine ->
                trackDialogState("Challenge_Details_PerformExerciseInMindShineDialog")
            (challengeDetailUIState.goalListingType == GoalListingTypes.Sports || challengeDetailUIState.goalListingType == GoalListingTypes.Mindsteps) && (
                    challengeDetailUIState.challengeDialogType == ChallengeDialogTypes.ShowConnectToWearables ||
                            challengeDetailUIState.challengeDialogType == ChallengeDialogTypes.ShowRestartConsentPopup ||
                            challengeDetailUIState.challengeDialogType == ChallengeDialogTypes.ShowResetConsentPopup ||
                            challengeDetailUIState.challengeDialogType == ChallengeDialogTypes.ShowCaptureTrainings) ->
                trackDialogState("Challenge_Details_ConnectFitnessAppDialog")
            (challengeDetailUIState.goalListingType == GoalListingTypes.Sports || challengeDetailUIState.goalListingType == GoalListingTypes.Mindsteps) && challengeDetailUIState.challengeDialogType == ChallengeDialogTypes.ShowRecordTrainingConsentPopup ->
                trackDialogState("Challenge_Details_RecordTrainingConsentDialog")
            (challengeDetailUIState.goalListingType == GoalListingTypes.Sports || challengeDetailUIState.goalListingType == GoalListingTypes.Mindsteps) && challengeDetailUIState.challengeDialogType == ChallengeDialogTypes.ShowResetChallengeConsentPopup ->
                trackDialogState("Challenge_Details_ChallengeResetConsentDialog")
        }
        // Both a null list and an empty list count as having no picker days.
        val hasDatePickerDays = challengeDetailUIState.datePickerDays?.isNotEmpty() ?: false
        ChallengeCommonComposable.ChallengeDialog(
            showDialog = challengeDetailUIState.showDialog,
            challengeDialogType = dialogType,
            onPositiveClick = {
                when (challengeDetailUIState.goalListingType) {
                    GoalListingTypes.Mindshine -> {
                        trackAction(
                            "Challenge_Details_PerformExerciseInMindShine_Action",
                            "Button/Link",
                            dialogType.caption,
                            null
                        )
                        // The fallback URL is opened when no Mindshine deep link is set.
                        challengeDetailUIState.mindShineDeepLink?.let {
                            ChallengeHelperUtil.openDeepLink(
                                context = context,
                                url = it
                            )
                        } ?: kotlin.run {
                            ChallengeHelperUtil.openDeepLink(
                                context = context,
                                url = challengeDetailUIState.mindShineFallbackUrl
                            )
                        }
                    }
                    GoalListingTypes.Mindsteps, GoalListingTypes.Sports -> {
                        // This switches on challengeDialogType while the negative handler switches
                        // on dialogType. For Sports and Mindsteps the two are the same value.
                        when (challengeDetailUIState.challengeDialogType) {
                            ChallengeDialogTypes.ShowConnectToWearables,
                            ChallengeDialogTypes.ShowRestartConsentPopup,
                            ChallengeDialogTypes.ShowResetConsentPopup,
                            ChallengeDialogTypes.ShowCaptureTrainings -> {
                                trackAction(
                                    "Challenge_Details_To_Fitness_Page_Action ",
                                    "Button/Link",
                                    dialogType.caption,
                                    null
                                )
                                onFitnessOverviewClick(challengeDetailUIState.fitnessOverViewOrListing)
                            }
                            ChallengeDialogTypes.ShowRecordTrainingConsentPopup -> {
                                // The tap is recorded before the action is handled, and the
                                // caption comes from the resolved dialog type.
                                viewModel.trackCaptureTrainingTap(dialogType.caption)
                                viewModel.handleChallengeAction(
                                    isSubmitButton = challengeDetailUIState.isSubmitButton,
                                    stepPartnerUrl = challengeDetailUIState.stepPartner.url
                                )
                            }
                            ChallengeDialogTypes.ShowResetChallengeConsentPopup -> {
                                trackAction(
                                    "Challenge_Details_Reset_Action",
                                    "Button/Link",
                                    dialogType.caption,
                                    null
                                )
                                // A reset passes an empty string and null for the two remaining
                                // arguments.
                                viewModel.resetOrRestartChallenge(
                                    ChallengeResetRestartTypes.RESET,
                                    "",
                                    null
                                )
                            }
                            ChallengeDialogTypes.KomootGutscheinTip -> {
                                // The validation runs in the dialog's remembered scope and is
                                // cancelled if the dialog leaves composition. trackActionKomoot
                                // runs without waiting for it to finish.
                                coroutineScope.launch {
                                    viewModel.validateKomootVoucher()
                                }
                                trackActionKomoot("Challenge_Detail_Komoot_Gutschein")
                            }
                            else -> {}
                        }

                    }
                }
            },
            onNegativeClick = {
                when (challengeDetailUIState.goalListingType) {
                    // For Mindshine the negative button only hides the dialog, using the Mindshine
                    // dialog type.
                    GoalListingTypes.Mindshine -> viewModel.setDialogVisibility(
                        false,
                        challengeDetailUIState.mindShineDialogType
                    )
                    GoalListingTypes.Mindsteps, GoalListingTypes.Sports -> {
                        when (dialogType) {
                            // With no picker days the negative button only closes the dialog. With
                            // picker days it recaptures the selected tab's activity, using an
                            // empty id when no tab is selected.
                            ChallengeDialogTypes.ShowRecordTrainingConsentPopup -> {
                                when {
                                    !hasDatePickerDays -> {
                                        viewModel.setDialogVisibility(false, dialogType)
                                    }
                                    else -> {
                                        viewModel.trackCaptureTrainingTap(dialogType.caption)
                                        val activityId =
                                            challengeDetailUIState.selectedTab?.activityId ?: ""
                                        viewModel.setReCaptureActivity(
                                            activityId = activityId,
                                            isSubmitButton = true
                                        )
                                    }
                                }
                            }
                            // For these two types the negative button only closes the dialog.
                            ChallengeDialogTypes.ShowResetChallengeConsentPopup,
                            ChallengeDialogTypes.KomootGutscheinTip -> viewModel.setDialogVisibility(
                                false,
                                dialogType
                            )
                            // For these types the negative button also goes through
                            // handleChallengeAction, passing the type's buttonText instead of
                            // closing the dialog.
                            ChallengeDialogTypes.ShowConnectToWearables,
                            ChallengeDialogTypes.ShowRestartConsentPopup,
                            ChallengeDialogTypes.ShowResetConsentPopup,
                            ChallengeDialogTypes.ShowCaptureTrainings ->
                                viewModel.handleChallengeAction(
                                    isSubmitButton = challengeDetailUIState.isSubmitButton,
                                    isButtonClick = dialogType.buttonText
                                )
                            else -> {}
                        }
                    }
                    else -> viewModel.setDialogVisibility(false, challengeDetailUIState.challengeDialogType)
                }
            },
            onDismissClick = {
                viewModel.setDialogVisibility(false, dialogType)
            },
            noRecordedTraining = hasDatePickerDays
        )
    }
}
