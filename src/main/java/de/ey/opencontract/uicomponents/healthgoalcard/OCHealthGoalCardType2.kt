/*
 * Sealed hierarchy of card layouts, each carrying the same four texts, so a when over it can be
 * exhaustive without an else branch.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

sealed class OCHealthGoalCardType2 {
    data class Thin(
        val headerImageUrl: String,
        val teaserText: String,
        val completionDateText: String,
        val bonusPointText: String
    ) : OCHealthGoalCardType2()

    data class Large(
        val headerImageUrl: String,
        val teaserText: String,
        val completionDateText: String,
        val bonusPointText: String
    ) : OCHealthGoalCardType2()

    /**
     * Only completionDateText is required here, and the other texts default to empty.
     */
    data class Small(
        val headerImageUrl: String = "",
        val teaserText: String = "",
        val completionDateText: String,
        val bonusPointText: String = ""
    ) : OCHealthGoalCardType2()
}
