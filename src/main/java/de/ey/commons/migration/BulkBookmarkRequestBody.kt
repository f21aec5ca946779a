/*
 * Serializable request body that wraps a list of BulkBookmarkRequestBodyItem entries under the
 * favourites key.
 */
package de.ey.commons.migration

import kotlinx.serialization.Serializable

@Serializable
public data class BulkBookmarkRequestBody(
  public val favourites: List<BulkBookmarkRequestBodyItem>,
)
