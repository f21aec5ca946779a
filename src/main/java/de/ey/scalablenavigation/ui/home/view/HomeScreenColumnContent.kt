/*
 * Draws the home screen body: a padded header column with the greeting and reminders, then the
 * content feed, then at most one dialog from the new-features, in-app feedback, failed activity
 * and goal achieved group. The class takes config, callbacks and state once, when it is built, and
 * is itself a composable function of ColumnScope, so an instance can be passed where column
 * content is expected. The deeplink error dialog is decided on its own and can show together with
 * any of the others. A non-null new-features state takes priority and hides the feedback, failed
 * activity and goal dialogs for as long as it is set.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.ey.commons.ui.dialog.InAppFeedbackDialog
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.opencontract.base.theme.OCTheme
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

@Suppress("LongMethod")
internal class HomeScreenColumnContent(
	private val pluginConfig: HomePluginConfig,
	private val lambdas: HomeScreenLambdas,
	private val pageState: HomePageUIState,
	private val remindersState: HomeViewModel.RemindersState,
	private val newFeaturesState: NewFeaturesDialogUiState?,
	private val onTrackEvent: (eventName: String) -> Unit,
	private val showFeedback: Boolean,
) : @Composable (ColumnScope) -> Unit {

	@Suppress("LongMethod")
	@Composable
	override fun invoke(scope: ColumnScope) {
		// The header gets only top and start padding, so its end edge has no inset, and the screen
		// background colour covers only this header column.
		Column(
			modifier =
				Modifier
					.fillMaxWidth()
					.background(color = OCTheme.colors.screenBackground)
					.padding(top = OCTheme.dimens.verticalPadding, start = OCTheme.dimens.horizontalPadding),
		) {
			Greeting(pluginConfig)

			Spacer(modifier = Modifier.padding(top = OCTheme.dimens.horizontalPadding))
			Reminders(
				pluginConfig,
				remindersState,
				lambdas,
			)

			Spacer(modifier = Modifier.padding(top = OCTheme.dimens.sectionSpacing))
		}

		// The feed is emitted after the header column rather than inside it, so it does not get
		// the header's padding or background.
		ContentFeed(pluginConfig, showFeedback, lambdas.homePageImageCardClick)

		when {
			// Any state other than Empty shows the dialog, even while a new-features or goal
			// dialog is also shown.
			lambdas.deeplinkErrorStates != DeeplinkErrorStates.Empty -> {
				DeeplinkErrorDialog(
					lambdas.deeplinkErrorStates,
					pluginConfig,
					lambdas.onDeeplinkErrorDialogDismissed,
					lambdas.trackAction,
				)
			}
		}

		// The new-features state comes first, so while it is non-null none of the failed challenge
		// or goal flags below are checked.
		if (newFeaturesState != null) {
			// Runs once each time the dialog enters the composition.
			LaunchedEffect(Unit) {
				lambdas.trackHomePageDialogState()
			}
			NewFeaturesDialog(
				newFeaturesState,
				lambdas.onNewFeaturesDialogDismissed,
				lambdas.trackAction,
			)
		} else {
			// Only the first true case is shown: in-app feedback, then the failed activity popup, then
			// the goal achieved dialog.
			when {
				pageState.showFailedChallengeIafDialog -> {
					// Runs once each time the dialog enters the composition.
					LaunchedEffect(Unit) {
						lambdas.trackScreenEvent("ScalableNavigation_Home_IAF_Trigger_4")
					}
					// The dismiss handler is remembered per lambdas instance, so it keeps the same
					// identity across recompositions, while the submit and close handlers are
					// built again on each recomposition.
					InAppFeedbackDialog(
						pageState.failedChallengeInAppFeedbackDialogData.dialogTitle,
						pageState.failedChallengeInAppFeedbackDialogData.dialogDescription,
						pageState.failedChallengeInAppFeedbackDialogData.primaryButtonTitle,
						pageState.failedChallengeInAppFeedbackDialogData.secondaryButtonTitle,
						true,
						remember(lambdas) { HomeScreenDismissFailedChallengeIaf(lambdas) },
						HomeScreenSubmitFeedback(lambdas, pageState, onTrackEvent),
						HomeScreenCloseFeedback(lambdas, pageState),
					)
				}

				pageState.failedActivityPopupUiState.showFailedPopup -> {
					// The Unit key means the popup is tracked once each time this branch enters
					// the composition, not on every recomposition.
					LaunchedEffect(Unit) {
						lambdas.trackFailedActivityPopupDialogState()
					}
					// The first callback only hides the popup, and the second starts failed
					// activity navigation without hiding it.
					ShowFailedActivityPopup(
						{ lambdas.showFailedPopup(false) },
						{ lambdas.initiateFailedActivityNavigation() },
						{
							// The popup is hidden before the navigation to the information page is
							// started.
							lambdas.showFailedPopup(false)
							lambdas.initiateFailedActivityInfoNavigation(ChallengeInfoType.FailedActivityInformationPage)
						},
						pluginConfig,
						pageState.failedActivityPopupUiState,
					)
				}

				// Unlike the other dialog branches, this one starts no tracking effect.
				pageState.showGoalAchievedDialog -> {
					GoalAchievedDialog(
						pageState,
						lambdas.closeGoalAchievedDialog,
						lambdas.handleGoalAchievedDialogPrimaryButtonClick,
					)
				}

				else -> {
					// do nothing
				}
			}
		}

		Spacer(modifier = Modifier.padding(top = OCTheme.dimens.verticalPadding))
	}
}
