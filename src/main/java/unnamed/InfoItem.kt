/*
 * Serializable entry whose title may be absent and decodes to null, while a missing type key fails
 * decoding.
 */
package unnamed

@kotlinx.serialization.Serializable()
public data class InfoItem(
  @kotlinx.serialization.SerialName(value = "title")
  public val title: String? = null,
  @kotlinx.serialization.SerialName(value = "type")
  public val type: InfoItemIconsType,
)
