package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.ey.commons.ui.dialog.InAppFeedbackDialog
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.opencontract.base.theme.OCTheme
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

/**
 * Draws the home sections in its own full-width Column; the ColumnScope it receives is not used
 * for them.
 */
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
		Column(
			modifier =
				Modifier
					.fillMaxWidth()
					.background(color = OCTheme.colors.screenBackground)
					.padding(top = OCTheme.dimens.verticalPadding, start = OCTheme.dimens.horizontalPadding),
		) {
			HomeGoalsDetail(pluginConfig)

			Spacer(modifier = Modifier.padding(top = OCTheme.dimens.horizontalPadding))
			Reminders(
				pluginConfig,
				remindersState,
				lambdas,
			)

			Spacer(modifier = Modifier.padding(top = OCTheme.dimens.sectionSpacing))
		}

		// Drawn outside the Column, so it does not take up space between the home sections.
		MandatoryFeedbackPopup(pluginConfig, showFeedback, lambdas.onContentFeedAction)

		when {
			// Shown whenever a deeplink error is set, whatever the dialog branch below shows.
			lambdas.deeplinkErrorState != DeeplinkErrorStates.Empty -> {
				ChallengeCompletedPopup(
					lambdas.deeplinkErrorState,
					pluginConfig,
					lambdas.onDeeplinkErrorAction,
					lambdas.onAction,
				)
			}
		}

		// The new-features dialog takes priority: none of the other dialogs below is shown while
		// it is present.
		if (newFeaturesState != null) {
			// Called during composition, so it runs again on each recomposition while the state is
			// not null.
			lambdas.onNewFeaturesDialogShown()
			NewFeaturesDialog(
				newFeaturesState,
				lambdas.onNewFeaturesDialogDismiss,
				lambdas.onAction,
			)
		} else {
			// Only the first true case is shown: in-app feedback, then the disclaimer, then the
			// info dialog.
			when {
				pageState.showInAppFeedbackDialog -> {
					// Runs on every composition while the flag stays set.
					lambdas.onInAppFeedbackTriggered("ScalableNavigation_Home_IAF_Trigger_4")
					InAppFeedbackDialog(
						pageState.inAppFeedbackDialogData.title,
						pageState.inAppFeedbackDialogData.message,
						pageState.inAppFeedbackDialogData.positiveButtonText,
						pageState.inAppFeedbackDialogData.negativeButtonText,
						true,
						remember(lambdas) { { lambdas.onHomeInAppFeedbackRoute() } },
						{ feedbackEvent ->
							lambdas.onInAppFeedbackSubmit(feedbackEvent, pageState, onTrackEvent)
						},
						{ eventName ->
							lambdas.onInAppFeedbackSubmitEvent(eventName, pageState)
						},
					)
				}

				pageState.disclaimerState.isVisible -> {
					lambdas.onInAppFeedbackDisclaimerShown()
					InAppFeedbackDisclaimerDialog(
						lambdas.onDisclaimerEvent,
						lambdas.onDisclaimerVisibilityUpdate,
						lambdas.onDisclaimerAction,
						pluginConfig,
						pageState.disclaimerState,
					)
				}

				pageState.showInfoDialog -> {
					HomeInfoDialog(
						pageState,
						lambdas.onInfoDialogAction,
						lambdas.onInfoDialogDismiss,
					)
				}

				else -> {
					// do nothing
				}
			}
		}

		// Placed after the Column in the caller's scope, so it pads below the whole block.
		Spacer(modifier = Modifier.padding(top = OCTheme.dimens.verticalPadding))
	}
}
