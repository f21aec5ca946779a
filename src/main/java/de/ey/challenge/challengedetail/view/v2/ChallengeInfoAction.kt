/*
 * Handles the top-bar info tap by logging one analytics event and then opening the rules info that
 * matches the goal listing type. The state is read through uiState.value when the click happens,
 * so the choice follows the latest state rather than the state at construction.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.runtime.State
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.commons.utils.ChallengeInfoType

/** Click action of the info button in the top app bar. */
internal class ChallengeInfoAction(
    private val trackAction: (method: String, elementType: String, screenName: String, message: String?) -> Unit,
    private val onInfoSelected: (ChallengeInfoType) -> Unit,
    private val uiState: State<ChallengeDetailUIState>
) : () -> Unit {
    override fun invoke() {
        // Mixed and Sports both map to InformationRulesInfo, and Mental maps to
        // MentalHealthGoalRulesInfo. The info type's name is also sent as the analytics screen
        // name, so each string must stay in step with the type opened right after it.
        when (uiState.value.goalListingType) {
            GoalListingTypes.Mixed -> {
                trackAction(
                    "Challenge_Details_InfoButton_TopAppBar_Action",
                    "Icon",
                    "InformationRulesInfo",
                    null
                )
                onInfoSelected.invoke(ChallengeInfoType.InformationRulesInfo)
            }
            GoalListingTypes.Mental -> {
                trackAction(
                    "Challenge_Details_InfoButton_TopAppBar_Action",
                    "Icon",
                    "MentalHealthGoalRulesInfo",
                    null
                )
                onInfoSelected.invoke(ChallengeInfoType.MentalHealthGoalRulesInfo)
            }
            GoalListingTypes.Sports -> {
                trackAction(
                    "Challenge_Details_InfoButton_TopAppBar_Action",
                    "Icon",
                    "InformationRulesInfo",
                    null
                )
                onInfoSelected.invoke(ChallengeInfoType.InformationRulesInfo)
            }
        }
    }
}
