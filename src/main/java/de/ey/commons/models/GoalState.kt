package de.ey.commons.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a goal in the goal summary, under the backend's names.
 */
@Serializable
enum class GoalState {
    @SerialName("progress")
    Progress,

    @SerialName("inActive")
    Inactive,

    @SerialName("checkPending")
    CheckPending,

    @SerialName("completed")
    Completed,

    @SerialName("completedWithoutBonus")
    CompletedWithoutBonus,

    @SerialName("failed")
    Failed,

    @SerialName("bonusTransfer")
    BonusTransfer,

    @SerialName("bonusCompleted")
    BonusCompleted,
}
