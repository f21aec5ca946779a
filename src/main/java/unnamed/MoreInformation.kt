/*
 * Serializable block of four optional strings; any key may be absent or null and then decodes to
 * null, so no field is required.
 */
package unnamed

@kotlinx.serialization.Serializable()
public data class MoreInformation(
  @kotlinx.serialization.SerialName(value = "title")
  public val title: String? = null,
  @kotlinx.serialization.SerialName(value = "linkText")
  public val linkText: String? = null,
  @kotlinx.serialization.SerialName(value = "icon")
  public val icon: String? = null,
  @kotlinx.serialization.SerialName(value = "description")
  public val description: String? = null,
)
