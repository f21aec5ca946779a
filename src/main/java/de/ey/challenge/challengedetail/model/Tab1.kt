/*
 * Holds first-tab challenge detail data decoded from JSON.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key activityId fills planId; both lists lack defaults, so decoding fails when either is
 * absent.
 */
@Serializable
public data class Tab1(
  public val title: String? = null,
  public val description: String? = null,
  public val infoCardList: List<InfoCardListItem>,
  @SerialName("activityId") public val planId: Int? = null,
  public val thumbnailList: List<Thumbnail>,
)
