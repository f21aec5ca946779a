/*
 * Draws the trailing action area of a Tab2 row inside a column. When the tab has context menu
 * types, it shows ContextMenuActivities and sends each chosen item to the view model or to the
 * caller's callbacks. Otherwise, for Sports or Food goal listings, it shows a clickable chevron
 * that opens exercise details. Both paths call openExerciseDetailsForThumbnail with the tab's
 * thumbnailId and its activityId converted to Int.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.ey.challenge.R
import de.ey.challenge.challengedetail.view.ContextMenuActivities
import de.ey.challenge.challengedetail.view.ContextMenuItemType
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.challengedetail.viewmodel.Tab2
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.commons.utils.ChallengeInfoType

@Composable
internal fun ColumnScope.renderContextMenuActionsOrFallback(
    tab2: Tab2,
    viewModel: ChallengeDetailViewModel,
    challengeDetailUIState: ChallengeDetailUIState,
    onInfoPressed: (infoType: ChallengeInfoType) -> Unit,
    onExerciseClick: (data: ExerciseDetailsNavigationData) -> Unit
) {
    // A null or empty reCapturedDate gives false, and any non-empty value gives true; the result
    // only tells the menu whether the date picker is showing.
    val isDatePickerShown = !challengeDetailUIState.reCapturedDate.isNullOrEmpty()
    val menu = tab2.contextMenuTypes
    if (menu != null) {
        ContextMenuActivities(
            menu,
            isDatePickerShown
        ) { clickedItemId ->
            when (clickedItemId) {
                ContextMenuItemType.ReCaptureActivity -> {
                    // Passes this tab's activityId with the flag true, so recapture is requested
                    // for this row only; nothing else happens in the callback.
                    viewModel.setReCaptureActivity(tab2.activityId, true)
                }

                ContextMenuItemType.InfoCardNotSyncedActivities -> {
                    onInfoPressed(ChallengeInfoType.FailedActivityInformationPage)
                }

                ContextMenuItemType.ShowExerciseDetailView -> {
                    // This is the same call as the chevron fallback below, so the menu item and
                    // the chevron open the same details for this tab.
                    openExerciseDetailsForThumbnail(
                        viewModel,
                        challengeDetailUIState,
                        onExerciseClick,
                        tab2.thumbnailId,
                        tab2.activityId.toInt()
                    )
                }
            }
        }
    } else {
        // Without a context menu, sports and mixed goals show a shortcut to the exercise details
        if (challengeDetailUIState.goalListingTypes == GoalListingTypes.Sports || challengeDetailUIState.goalListingTypes == GoalListingTypes.Food) {
            // The click handler sits on the image alone, so only the chevron itself is tappable.
            val modifier = Modifier
                .clickable {
                    openExerciseDetailsForThumbnail(
                        viewModel,
                        challengeDetailUIState,
                        onExerciseClick,
                        tab2.thumbnailId,
                        tab2.activityId.toInt()
                    )
                }
            // Goal listing types other than Sports and Food draw nothing here.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "Training Screen",
                modifier = modifier
            )
        }
    }
}
