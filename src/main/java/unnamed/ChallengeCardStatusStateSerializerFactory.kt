/*
 * Supplies, as a zero-argument function, the kotlinx.serialization serializer for
 * ChallengeCardStatusState; the file-level suppression permits calling the library's internal
 * createMarkedEnumSerializer, and INSTANCE is one shared instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer

/**
 * Builds the serializer for [ChallengeCardStatusState], mapping each entry to its serial name.
 */
internal class ChallengeCardStatusStateSerializerFactory :
    Lambda<KSerializer<ChallengeCardStatusState>>(0), Function0<KSerializer<ChallengeCardStatusState>> {

    override fun invoke(): KSerializer<ChallengeCardStatusState> {
        // Serial names and annotation arrays pair with values() by position, so reordering enum
        // entries shifts which name they get.
        return createMarkedEnumSerializer(
            "ChallengeCardStatusState",
            ChallengeCardStatusState.values(),
            arrayOf<String?>("inActive", "active", "checkPending", "completed", "failed", ""),
            arrayOf<Array<Annotation>?>(null, null, null, null, null, null)
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ChallengeCardStatusStateSerializerFactory()
    }
}
