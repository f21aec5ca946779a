/*
 * Provides a kotlinx.serialization enum serializer for GoalStateMixed through the library's
 * internal createAnnotatedEnumSerializer, which is why visibility checks are suppressed. The
 * object is itself a function, so callers get the serializer by invoking it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.ey.challenge.overview.model.mixedgoals

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Builds the enum serializer with the serial names of each GoalStateMixed entry.
internal object GoalStateMixedEnumDescriptor :
    () -> KSerializer<MixedGoalsGoalListingData.GoalStateMixed> {
    /**
     * Serial names and null annotation slots pair with values() by position, so both arrays must
     * keep its order and length of eight.
     */
    override fun invoke(): KSerializer<MixedGoalsGoalListingData.GoalStateMixed> =
        createAnnotatedEnumSerializer(
            "de.ey.challenge.overview.model.mixedgoals.MixedGoalsGoalListingData.GoalStateMixed",
            MixedGoalsGoalListingData.GoalStateMixed.values(),
            arrayOf(
                "progress",
                "inActive",
                "checkPending",
                "completed",
                "completedWithoutBonus",
                "failed",
                "bonusTransfer",
                "bonusCompleted",
            ),
            arrayOf(null, null, null, null, null, null, null, null),
        )
}
