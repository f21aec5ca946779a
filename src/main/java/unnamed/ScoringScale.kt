/*
 * Serializable scale of three required lists; a missing high, low or medium key fails decoding,
 * while an empty list is accepted.
 */
package unnamed

@kotlinx.serialization.Serializable()
public data class ScoringScale(
  @kotlinx.serialization.SerialName(value = "high")
  public val high: List<ScoringScaleItem>,
  @kotlinx.serialization.SerialName(value = "low")
  public val low: List<ScoringScaleItem>,
  @kotlinx.serialization.SerialName(value = "medium")
  public val medium: List<ScoringScaleItem>,
)
