/*
 * Describes the JSON payload for a goal listing overview as kotlinx.serialization data classes, so
 * the whole tree decodes and encodes in one call. The top-level object holds three sections
 * (active, inactive, history) plus a FAQ link and a pop-up flag, whose JSON key is "showPopUp" and
 * not the property name. Each section has a header title and its own list of goals. Every property
 * is nullable and defaults to null, so a key missing from the input decodes to null and does not
 * cause a missing-field error.
 */
package de.ey.challenge.goallisting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * Serializable model of the goal listing overview
 */
@Serializable
data class GoalListingOverviewData(
    val activeGoals: ActiveGoals? = null,
    val inactiveGoals: InactiveGoals? = null,
    val historyGoals: HistoryGoals? = null,
    val faqLink: String? = null,
    @SerialName("showPopUp")
    val showBonusPopUp: Boolean? = null
) {

    /* ---------- Active Goals Section ---------- */

    @Serializable
    data class ActiveGoals(
        val headerTitle: String? = null,
        val goals: List<Goal>? = null
    ) {
        /**
         * Goal entry of the active section, a type separate from the other sections' Goal classes
         * even though all three carry the same fields. Both progress counts are stored exactly as
         * received: nothing here checks that currentProgress stays within totalProgress or that
         * totalProgress is non-zero. Code that derives a ratio from them must handle nulls and a
         * zero total itself.
         */
        @Serializable
        data class Goal(
            val goalID: String? = null,
            val isAnyDeviceRequiredChallengeActive: Boolean? = null,
            val imageUrl: String? = null,
            val goalDbID: String? = null,
            val title: String? = null,
            val description: String? = null,

            // Pills (title + image)
            val pillLeftTitle: String? = null,
            val pillLeftImage: String? = null,
            val pillRightTitle: String? = null,
            val pillRightImage: String? = null,

            val completedDate: String? = null,
            val currentProgress: Int? = null,
            val totalProgress: Int? = null,
            val progressBarTitle: String? = null,

            val statusPillText: String? = null,

            val goalState: GoalState? = null,
            val numberOfPoints: Int? = null,
            val bonusTitle: String? = null
        )
    }

    /* ---------- Inactive Goals Section ---------- */

    @Serializable
    data class InactiveGoals(
        val headerTitle: String? = null,
        val goals: List<Goal>? = null
    ) {
        /**
         * Goal entry of the inactive section. The fields are the same as in the active Goal, but
         * imageUrl and goalDbID are declared in a different order. This does not change JSON
         * decoding, which matches keys by name.
         */
        @Serializable
        data class Goal(
            val goalID: String? = null,
            val isAnyDeviceRequiredChallengeActive: Boolean? = null,
            val goalDbID: String? = null,
            val imageUrl: String? = null,
            val title: String? = null,
            val description: String? = null,

            // Pills (title + image)
            val pillLeftTitle: String? = null,
            val pillLeftImage: String? = null,
            val pillRightTitle: String? = null,
            val pillRightImage: String? = null,

            val completedDate: String? = null,
            val currentProgress: Int? = null,
            val totalProgress: Int? = null,
            val progressBarTitle: String? = null,

            val statusPillText: String? = null,

            val goalState: GoalState? = null,
            val numberOfPoints: Int? = null,
            val bonusTitle: String? = null
        )
    }

    /* ---------- History Goals Section ---------- */
    @Serializable
    data class HistoryGoals(
        val headerTitle: String? = null,
        val goals: List<Goal>? = null
    ) {
        /**
         * Goal entry of the history section, again a distinct type, so a goal cannot be passed
         * between sections without copying its fields. completedDate is a plain String, kept in
         * whatever format the payload supplies.
         */
        @Serializable
        data class Goal(
            val goalID: String? = null,
            val isAnyDeviceRequiredChallengeActive: Boolean? = null,
            val goalDbID: String? = null,
            val imageUrl: String? = null,
            val title: String? = null,
            val description: String? = null,

            // Pills (title + image)
            val pillLeftTitle: String? = null,
            val pillLeftImage: String? = null,
            val pillRightTitle: String? = null,
            val pillRightImage: String? = null,

            val completedDate: String? = null,
            val currentProgress: Int? = null,
            val totalProgress: Int? = null,
            val progressBarTitle: String? = null,

            val statusPillText: String? = null,

            val goalState: GoalState? = null,
            val numberOfPoints: Int? = null,
            val bonusTitle: String? = null
        )
    }
}
