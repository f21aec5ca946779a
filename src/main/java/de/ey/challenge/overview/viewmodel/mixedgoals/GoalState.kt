/*
 * Lists the states a goal can take, from progress through check and bonus stages, serializable
 * with kotlinx.serialization.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Each entry is serialized under the name given in its @SerialName.
@Serializable
enum class GoalState {
    @SerialName("progress")
    PROGRESS,

    /**
     * The serialized name has a capital A, so input text must match it exactly for decoding to
     * succeed.
     */
    @SerialName("inActive")
    IN_ACTIVE,

    @SerialName("checkPending")
    CHECK_PENDING,

    @SerialName("completed")
    COMPLETED,

    @SerialName("completedWithoutBonus")
    COMPLETED_WITHOUT_BONUS,

    @SerialName("failed")
    FAILED,

    @SerialName("bonusTransfer")
    BONUS_TRANSFER,

    @SerialName("bonusCompleted")
    BONUS_COMPLETED
}
