/*
 * Builds the kotlinx.serialization serializer for TransferStatus through the library's internal
 * enum factory, which the file-level suppression makes callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.ey.commons.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Builds the serializer for TransferStatus; entries carry no serial annotations.
internal object TransferStatusSerializerFactory : Function0<KSerializer<TransferStatus>> {
    /**
     * Names pair with values() by position, so the enum's entry order must match this array.
     */
    override fun invoke(): KSerializer<TransferStatus> =
        createAnnotatedEnumSerializer("de.ey.commons.data.model.TransferStatus", TransferStatus.values(), arrayOf<String?>("Completed", "InProgress", "CompletedWithoutBonus"), arrayOf<Array<Annotation>?>(null, null, null), null)
}
