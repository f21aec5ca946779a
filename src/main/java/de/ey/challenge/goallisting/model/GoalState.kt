/*
 * Goal lifecycle states for kotlinx.serialization. Each SerialName equals its constant's name, so
 * renaming a constant keeps its wire string. By default, decoding any string outside these eight
 * fails.
 */
package de.ey.challenge.goallisting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Goal State Enum
@Serializable
enum class GoalState {
    @SerialName("progress")
    progress,

    @SerialName("inActive")
    inActive,

    @SerialName("checkPending")
    checkPending,

    @SerialName("completed")
    completed,

    @SerialName("completedWithoutBonus")
    completedWithoutBonus,

    @SerialName("failed")
    failed,

    @SerialName("bonusTransfer")
    bonusTransfer,

    @SerialName("bonusCompleted")
    bonusCompleted
}
