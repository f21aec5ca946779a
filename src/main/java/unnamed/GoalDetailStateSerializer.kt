@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Builds the serializer for GoalDetailState, mapping each entry to its serial name.
internal val createGoalDetailStateSerializer: () -> KSerializer<GoalDetailState> = {
    createAnnotatedEnumSerializer(
        "GoalDetailState",
        GoalDetailState.values(),
        arrayOf<String?>("initial", "active", "completed", "failed", "noRestart", "anotherGoalActive"),
        arrayOf<Array<Annotation>?>(null, null, null, null, null, null),
        null
    )
}
