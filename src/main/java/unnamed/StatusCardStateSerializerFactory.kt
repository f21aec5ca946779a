/*
 * Builds the kotlinx.serialization enum serializer for StatusCardState. The file-level suppression
 * lets it call the library-internal createMarkedEnumSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.internal.createMarkedEnumSerializer

internal class StatusCardStateSerializerFactory : Lambda<Any>(0), Function0<Any> {
    companion object {
        val INSTANCE = StatusCardStateSerializerFactory()
    }

    override fun invoke(): Any {
        // The serial names and annotation slots pair with values() by position, so they must match
        // the enum's constants in count and order.
        return createMarkedEnumSerializer(
            "StatusCardState",
            StatusCardState.values(),
            arrayOf<String?>("pending", "success", "failed", ""),
            arrayOf<Array<Annotation>?>(null, null, null, null)
        )
    }
}
