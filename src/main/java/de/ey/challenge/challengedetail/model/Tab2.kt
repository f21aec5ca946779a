/*
 * Holds one second-tab challenge detail item decoded from JSON.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key activityId fills planId, a String here unlike Tab1's Int; only completionState lacks a
 * default, so decoding requires it.
 */
@Serializable
public data class Tab2(
  public val title: String? = null,
  @SerialName("activityId") public val planId: String? = null,
  public val caption: String? = null,
  public val isItemLocked: Boolean? = null,
  public val iconURL: String? = null,
  public val completionState: CompletionState,
  public val activityUUID: String? = null,
  public val thumbnailId: String? = null,
  public val isRecaptureEnabled: Boolean? = null,
)
