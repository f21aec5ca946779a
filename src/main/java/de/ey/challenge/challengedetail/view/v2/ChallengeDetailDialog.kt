/*
 * Renders the challenge detail dialog when the UI state asks for it and turns its primary,
 * secondary and cancel buttons into tracking calls, view model calls, navigation or deep links.
 * The goal listing type decides which dialog type field of ChallengeDetailUIState drives the
 * dialog. A LaunchedEffect reports the shown dialog through trackDialogState, and
 * ChallengeCommonComposable.ChallengeDialog then gets one lambda per button. The reCapturedDate
 * list decides whether the secondary button is shown and, for RecordTrainingConsent, what it does.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
 * Button clicks are routed to the view model or to the fitness overview. Mental (Mindshine) uses its
 * own dialog type and deep link, while Sports and Food share the challenge dialog handling.
 */
@Composable
internal fun ChallengeDetailDialog(
    challengeDetailUIState: ChallengeDetailUIState,
    viewModel: ChallengeDetailViewModel,
    onFitnessOverviewClick: (FitnessOverViewOrListing) -> Unit,
    trackAction: (String, String, String, String?) -> Unit,
    trackDialogState: (String) -> Unit,
    trackActionKomoot: (String) -> Unit
) {
    // When showDialog is false nothing below is composed, so the effect, the context and the
    // coroutine scope leave composition and any coroutine launched from that scope is cancelled.
    if (challengeDetailUIState.showDialog) {
        val context = LocalContext.current
        // Used only by the KomootVoucherRedeem primary button, which runs validateKomootVoucher in
        // a coroutine tied to this composition.
        val coroutineScope = rememberCoroutineScope()
        // Mental (Mindshine) goals keep their own dialog type, all others share the challenge dialog type
        val dialogType = when (challengeDetailUIState.goalListingTypes) {
            GoalListingTypes.Sports ->
                challengeDetailUIState.challengeDialogTypesForSports
            GoalListingTypes.Mental ->
                challengeDetailUIState.challengeDialogTypesForMindShine
            GoalListingTypes.Food ->
                challengeDetailUIState.challengeDialogTypesForSports
        }
        // The keys leave out challengeDialogTypesForMindShine, so a change to that field alone
        // does not rerun the tracking. Mental always reports the same name, so nothing is lost for
        // Mental.
        LaunchedEffect(challengeDetailUIState.goalListingTypes, challengeDetailUIState.challengeDialogTypesForSports) {
        when {
            // This runs once each time the dialog is shown or its type changes, not on every
            // recomposition. Dialog types that match no branch here, such as
            // KomootVoucherRedeem, report nothing.
            challengeDetailUIState.goalListingTypes == GoalListingTypes.Mental ->
                trackDialogState("Challenge_Details_PerformExerciseInMindShineDialog")
            (challengeDetailUIState.goalListingTypes == GoalListingTypes.Sports || challengeDetailUIState.goalListingTypes == GoalListingTypes.Food) && (
                    challengeDetailUIState.challengeDialogTypesForSports == ChallengeDialogTypes.NoTrackerAnyChallenge ||
                            challengeDetailUIState.challengeDialogTypesForSports == ChallengeDialogTypes.NoTrackerButKomootChallenges ||
                            challengeDetailUIState.challengeDialogTypesForSports == ChallengeDialogTypes.SomeTrackersButKomootChallenges ||
                            challengeDetailUIState.challengeDialogTypesForSports == ChallengeDialogTypes.KomootTrackerButOtherChallenges) ->
                trackDialogState("Challenge_Details_ConnectFitnessAppDialog")
            (challengeDetailUIState.goalListingTypes == GoalListingTypes.Sports || challengeDetailUIState.goalListingTypes == GoalListingTypes.Food) && challengeDetailUIState.challengeDialogTypesForSports == ChallengeDialogTypes.RecordTrainingConsent ->
                trackDialogState("Challenge_Details_RecordTrainingConsentDialog")
            (challengeDetailUIState.goalListingTypes == GoalListingTypes.Sports || challengeDetailUIState.goalListingTypes == GoalListingTypes.Food) && challengeDetailUIState.challengeDialogTypesForSports == ChallengeDialogTypes.ChallengeResetConsent ->
                trackDialogState("Challenge_Details_ChallengeResetConsentDialog")
        }
        }
        // Null and empty both count as false. For example, null gives false, an empty list gives
        // false, and one recaptured date gives true. The same value later sets showSecondary.
        val hasDatePickerDays = challengeDetailUIState.reCapturedDate?.isNotEmpty() ?: false
        // showDialog passed here is always true, because the outer check already returned nothing
        // when it was false.
        ChallengeCommonComposable.ChallengeDialog(
            showDialog = challengeDetailUIState.showDialog,
            challengeDialogTypes = dialogType,
            buttonPrimary = {
                when (challengeDetailUIState.goalListingTypes) {
                    GoalListingTypes.Mental -> {
                        // The tracked caption comes from challengeDialogTypesForMindShine, because
                        // dialogType holds that field for Mental.
                        trackAction(
                            "Challenge_Details_PerformExerciseInMindShine_Action",
                            "Button/Link",
                            dialogType.caption,
                            null
                        )
                        // The stored deep link is opened when deepLinkUrl is non-null. When
                        // deepLinkUrl is null, the Play Store link is opened instead.
                        challengeDetailUIState.deepLinkUrl?.let {
                            ChallengeHelperUtil.openDeepLink(
                                context = context,
                                deepLink = it
                            )
                        } ?: kotlin.run {
                            ChallengeHelperUtil.openDeepLink(
                                context = context,
                                deepLink = challengeDetailUIState.mindShinePlayStoreLink
                            )
                        }
                    }
                    GoalListingTypes.Food, GoalListingTypes.Sports -> {
                        // This switches on challengeDialogTypesForSports while the negative handler switches
                        // on dialogType. For Sports and Food the two are the same value.
                        when (challengeDetailUIState.challengeDialogTypesForSports) {
                            // The four tracker-related types share one path. The action is tracked
                            // first and then the user goes to the fitness overview described by
                            // challengeDetailUIState.fitnessOverview.
                            ChallengeDialogTypes.NoTrackerAnyChallenge,
                            ChallengeDialogTypes.NoTrackerButKomootChallenges,
                            ChallengeDialogTypes.SomeTrackersButKomootChallenges,
                            ChallengeDialogTypes.KomootTrackerButOtherChallenges -> {
                                trackAction(
                                    "Challenge_Details_To_Fitness_Page_Action",
                                    "Button/Link",
                                    dialogType.caption,
                                    null
                                )
                                onFitnessOverviewClick(challengeDetailUIState.fitnessOverview)
                            }
                            // The capture tap is tracked before onChallengeButtonClick. The
                            // activity id is null when there is no current activity, and the
                            // caption is passed as the button title.
                            ChallengeDialogTypes.RecordTrainingConsent -> {
                                viewModel.trackCaptureTrainingTap(dialogType.caption)
                                viewModel.onChallengeButtonClick(
                                    challengeDetailUIState.challengeStatus,
                                    challengeDetailUIState.currentActivity?.activityId,
                                    dialogType.caption
                                )
                            }
                            // The reset action is tracked before the view model is asked to reset
                            // the challenge.
                            ChallengeDialogTypes.ChallengeResetConsent -> {
                                trackAction(
                                    "Challenge_Details_Reset_Action",
                                    "Button/Link",
                                    dialogType.caption,
                                    null
                                )
                                // The reset passes an empty string and null as the last two
                                // arguments.
                                viewModel.resetOrRestartChallenge(
                                    ChallengeResetRestartTypes.Reset,
                                    "",
                                    null
                                )
                            }
                            // Any dialog type not listed in this when falls to the empty else. Its
                            // primary button does nothing and does not hide the dialog.
                            ChallengeDialogTypes.KomootVoucherRedeem -> {
                                // launch returns at once, so trackActionKomoot below runs before
                                // validation has finished. If this composable leaves composition,
                                // the validation coroutine is cancelled.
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
            buttonSecondary = {
                when (challengeDetailUIState.goalListingTypes) {
                    // For Mental (Mindshine) the negative button only hides the dialog, using the Mindshine
                    // dialog type.
                    GoalListingTypes.Mental -> viewModel.showChallengeDialog(
                        false,
                        challengeDetailUIState.challengeDialogTypesForMindShine
                    )
                    // The Mental branch above closes with the Mindshine type. Food and Sports
                    // switch on dialogType, which here holds challengeDialogTypesForSports.
                    GoalListingTypes.Food, GoalListingTypes.Sports -> {
                        when (dialogType) {
                            // With no picker days the negative button only closes the dialog. With
                            // picker days it opens the date picker for the current activity, using
                            // an empty id when there is none.
                            ChallengeDialogTypes.RecordTrainingConsent -> {
                                when {
                                    // This branch reads the same hasDatePickerDays flag that sets
                                    // showSecondary.
                                    !hasDatePickerDays -> {
                                        // Only hides the dialog. dialogType is passed back so the
                                        // view model receives the type that was shown.
                                        viewModel.showChallengeDialog(false, dialogType)
                                    }
                                    else -> {
                                        // The capture tap is tracked the same way as on the
                                        // primary RecordTrainingConsent path, and then the
                                        // recapture dialog is opened for the current activity.
                                        viewModel.trackCaptureTrainingTap(dialogType.caption)
                                        val activityId =
                                            challengeDetailUIState.currentActivity?.activityId ?: ""
                                        viewModel.setReCaptureActivity(
                                            reCaptureActivityId = activityId,
                                            isDialogVisible = true
                                        )
                                    }
                                }
                            }
                            // For reset consent and voucher redemption, the negative button only
                            // hides the dialog and does not track anything.
                            ChallengeDialogTypes.ChallengeResetConsent,
                            ChallengeDialogTypes.KomootVoucherRedeem -> viewModel.showChallengeDialog(
                                false,
                                dialogType
                            )
                            // For these types the negative button goes on with the challenge
                            // action (a start for an inactive challenge), passing the type's
                            // buttonText as the tracked title.
                            ChallengeDialogTypes.NoTrackerAnyChallenge,
                            ChallengeDialogTypes.NoTrackerButKomootChallenges,
                            ChallengeDialogTypes.SomeTrackersButKomootChallenges,
                            ChallengeDialogTypes.KomootTrackerButOtherChallenges ->
                                viewModel.onChallengeButtonClick(
                                    challengeDetailUIState.challengeStatus,
                                    buttonTitle = dialogType.buttonText
                                )
                            else -> {}
                        }
                    }
                    else -> viewModel.showChallengeDialog(false, challengeDetailUIState.challengeDialogTypesForSports)
                }
            },
            buttonCancel = {
                viewModel.showChallengeDialog(false, dialogType)
            },
            showSecondary = hasDatePickerDays
        )
    }
}
