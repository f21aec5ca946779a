/*
 * Builds the PillTypeGoalDetail enum serializer through the library's internal
 * createAnnotatedEnumSerializer, which the file-level Suppress makes callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

internal class PillTypeGoalDetailSerializerFactory : () -> KSerializer<PillTypeGoalDetail> {
  /**
   * Names pair with values() by index, so the constants and both arrays must keep the same order
   * and count.
   */
  override fun invoke(): KSerializer<PillTypeGoalDetail> = createAnnotatedEnumSerializer("PillTypeGoalDetail",
      PillTypeGoalDetail.values(),
      arrayOf<String?>("point", "days", "level", "gift", ""),
      arrayOf<Array<Annotation>?>(null, null, null, null, null),
        null)

  companion object {
    @JvmField
    val INSTANCE: PillTypeGoalDetailSerializerFactory = PillTypeGoalDetailSerializerFactory()
  }
}
