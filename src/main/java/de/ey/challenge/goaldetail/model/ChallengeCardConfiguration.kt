/*
 * Immutable bundle of what one challenge card displays: ids, image, dates, progress values,
 * titles, pill text, info items and status.
 */
package de.ey.challenge.goaldetail.model

import de.ey.challenge.goaldetail.viewmodel.InfoItem
import unnamed.ChallengeCardStatusState

/**
 * Only taskType has a default, so every other field must be passed.
 */
data class ChallengeCardConfiguration(
    val challengeId: String,
    val dbID: String,
    val imageUrl: String,
    val completionDate: String,
    val currentProgress: Float,
    val totalProgress: Float,
    val progressBarTitle: String,
    val taskType: String = "",
    val pillText: String,
    val title: String,
    val infoItemList: List<InfoItem>,
    val challengeCardStatusState: ChallengeCardStatusState,
    val trackChallengeCards: String,
    val challengeDoneOrEndedOn: String
)
