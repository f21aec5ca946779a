/*
 * Serializable entry of a bulk bookmark request, in which status and selectedAok have defaults.
 * Because they are marked @Required, decoding fails if either key is absent, and both are still
 * written when the format skips default values.
 */
package de.ey.commons.migration

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class BulkBookmarkRequestBodyItem(
  public val tenantId: String,
  public val userId: String,
  @Required
  public val status: String = "ACTIVE",
  @Required
  public val selectedAok: String = "",
  public val favorites: String,
)
