/*
 * Serializable card model for one challenge of a goal. Every field has a default, so a card can be
 * built from any subset of values.
 */
package de.ey.challenge.goaldetail.viewmodel

import de.ey.challenge.challengedetail.model.ValidatorType
import kotlinx.serialization.Serializable
import unnamed.ChallengeCardStatusState

/**
 * With no arguments this gives an InActive, repeatable card with zero progress, validated by
 * ValidatorType.GARLEREX.
 */
@Serializable
data class Challenge(
  val challengeID: String = "",
  val dbID: String = "",
  val title: String = "",
  val imageURL: String = "",
  val infoItemList: List<InfoItem> = emptyList(),
  val completedDate: String = "",
  val currentProgress: Int = 0,
  val totalProgress: Int = 0,
  val progressBarTitle: String = "",
  val statusPillText: String = "",
  val statusChallengeCard: ChallengeCardStatusState = ChallengeCardStatusState.InActive,
  val validatorId: ValidatorType = ValidatorType.GARLEREX,
  val isRepeatable: Boolean = true
)
