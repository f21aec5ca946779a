package de.ey.opencontract.uicomponents.challengecard

/**
 * Configuration of a challenge card.
 * @param currentProgress progress made so far
 * @param totalProgress progress needed in total
 */
data class OCChallengeCardConfiguration(
    val completionDate: String,
    val currentProgress: Float,
    val totalProgress: Float,
    val taskType: String,
    val pillText: String,
    val progressTitle: String,
    val doneOrEndedOn: String,
)
