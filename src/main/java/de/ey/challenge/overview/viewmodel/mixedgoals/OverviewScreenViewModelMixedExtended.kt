/*
 * Turns a network result for the challenges overview into the view-layer CompletedGoalsOverview,
 * copying each completed goal field by field into the view's own CompletedGoal type. On success
 * every entry of completedGoals is mapped in order and the bonus app flag is kept. On failure the
 * caller gets an empty list with the flag false, so it receives a usable value instead of the
 * error.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import de.ey.challenge.overview.view.mixedgoals.CompletedGoalsOverview
import de.ey.commons.data.model.ChallengesOverviewEntity
import de.ey.opencontract.module.network.core.OCResult

fun toCompletedGoalsOverview(result: OCResult<ChallengesOverviewEntity>): CompletedGoalsOverview {
    return when (result) {
        is OCResult.Success -> {
            val data = result.result
            // Only completedDate gets a fallback: a null date becomes an empty string through
            // orEmpty, while every other field is passed through unchanged.
            CompletedGoalsOverview(
                completedGoals =
                    data.completedGoals.map { completedGoal ->
                        de.ey.challenge.overview.view.mixedgoals.CompletedGoal(
                            bonusPointPillText = completedGoal.bonusPointPillText,
                            bonusPointStatusText = completedGoal.bonusPointStatusText,
                            bonusPointValue = completedGoal.bonusPointValue,
                            bonusPointTransferStatus = completedGoal.bonusPointTransferStatus,
                            completedDateText = completedGoal.completedDateText,
                            completedDate = completedGoal.completedDate.orEmpty(),
                            description = completedGoal.description,
                            durationPillText = completedGoal.durationPillText,
                            imageUrl = completedGoal.imageUrl,
                            proficiencyLevel = completedGoal.proficiencyLevel,
                            title = completedGoal.title,
                        )
                    },
                isBonusAppActivated = data.isBonusAppActivated,
            )
        }
        is OCResult.Failure -> CompletedGoalsOverview(completedGoals = emptyList(), isBonusAppActivated = false)
    }
}
