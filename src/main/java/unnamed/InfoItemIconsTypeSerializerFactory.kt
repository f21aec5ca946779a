/*
 * Builds the InfoItemIconsType enum serializer by calling the library's internal
 * createAnnotatedEnumSerializer, which the file-level Suppress permits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

internal class InfoItemIconsTypeSerializerFactory : () -> KSerializer<InfoItemIconsType> {
  /**
   * Serial names match values() by index, so adding or reordering constants needs the same change
   * here.
   */
  override fun invoke(): KSerializer<InfoItemIconsType> = createAnnotatedEnumSerializer("InfoItemIconsType",
      InfoItemIconsType.values(),
      arrayOf<String?>("time", "calender", "wearable", "clock", "mobilePlus", ""),
      arrayOf<Array<Annotation>?>(null, null, null, null, null, null),
        null)

  companion object {
    @JvmField
    val INSTANCE: InfoItemIconsTypeSerializerFactory = InfoItemIconsTypeSerializerFactory()
  }
}
