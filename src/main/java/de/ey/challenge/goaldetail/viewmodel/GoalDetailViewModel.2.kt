package de.ey.challenge.goaldetail.viewmodel

import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.goaldetail.model.GoalDetailEvent
import de.ey.challenge.util.APIUtilChallenge
import de.ey.opencontract.module.network.core.OCResult
import unnamed.GoalDetailData

// ─── Start Goal without Assessment ───────────────────────────────────────────
// Fetches the goal detail, stores its DB id and maps the returned
// GoalDetailData into state via applyGoalDetail(). Any failure emits an error event.
internal suspend fun GoalDetailViewModel.startGoalWithoutAssessment(goalId: String) {
    try {
        emitEvent(GoalDetailEvent.Loading)
        val data = APIUtilChallenge.unwrap(repository.fetchGoalDetailById(goalId))
        // A null id becomes an empty string, so goalDbId is never null after a successful fetch.
        goalDbId = data.goalDbId ?: ""
        applyGoalDetail(data)
        // Success is emitted only after the state is applied; a throw above skips it and emits
        // Error instead.
        emitEvent(GoalDetailEvent.Success)
    } catch (e: Exception) {
        emitEvent(GoalDetailEvent.Error)
    }
}
