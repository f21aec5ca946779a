/*
 * Holds a goal listing as two serializable lists, active and inactive goals. Each entry carries
 * one goal's texts, image URLs, tags, partner and footer labels, progress counts and bonus points.
 * Every property has a default, so kotlinx.serialization treats each field as optional when
 * decoding and fills gaps with empty strings, zeros or empty lists. ActiveGoal and InactiveGoal
 * nest separate but identical helper classes, so their values must be copied field by field
 * between them.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import kotlinx.serialization.Serializable


/**
 * Shares its simple name with the model class whose nested GoalState is imported, so code
 * using both must qualify one. Every property has a default, so a no-argument instance holds two
 * empty lists.
 */
@Serializable
data class MixedGoalsGoalListingData(
    val activeGoals: List<ActiveGoal> = emptyList(),
    val inactiveGoals: List<InactiveGoal> = emptyList()
) {
    /**
     * Only the default goalState, PROGRESS, sets it apart from InactiveGoal. A decoded entry keeps
     * whatever state its input names, so being in activeGoals does not by itself fix the state.
     */
    @Serializable
    data class ActiveGoal(
        val goalID: String = "",
        val goalDbID: String = "",
        val goalState: GoalState = GoalState.PROGRESS,
        val isAnyDeviceRequiredChallengeActive: Boolean = false,
        val tags: List<Tag> = emptyList(),
        val title: String = "",
        val teaserText: String = "",
        val statusPillText: String = "",
        val remainingDays: Int = 0,
        val headerImage: HeaderImage = HeaderImage(),
        val partnerInfo: PartnerInfo = PartnerInfo(),
        val footerInfo: List<FooterInfo> = emptyList(),
        val progressBarInfo: ProgressBarInfo = ProgressBarInfo(),
        val completedDate: String = "",
        val bonusPoint: Int = 0
    ) {
        /**
         * bgColor is a plain String with no format check here; an absent value stays empty.
         */
        @Serializable
        data class Tag(
            val label: String = "",
            val iconUrl: String = "",
            val altText: String = "",
            val bgColor: String = ""
        )

        /**
         * Three URL variants of one image; any variant left out of the input decodes as an empty
         * string.
         */
        @Serializable

        data class HeaderImage(
            val largeUrl: String = "",
            val smallUrl: String = "",
            val thinUrl: String = ""
        )

        @Serializable

        data class FooterInfo(
            val label: String = "",
            val iconUrl: String = "",
            val altText: String = ""
        )

        @Serializable

        data class PartnerInfo(
            val label: String = "",
            val iconUrl: String = "",
            val altText: String = ""
        )

        /**
         * Both counts default to 0, so a missing value yields zero of zero challenges; nothing
         * here ties completedChallenges to totalChallenges.
         */
        @Serializable
        data class ProgressBarInfo(
            val completedChallenges: Int = 0,
            val totalChallenges: Int = 0,
            val progressBarTitle: String = ""
        )
    }

    /**
     * Defaults goalState to IN_ACTIVE; otherwise its fields and defaults match ActiveGoal one for
     * one.
     */
    @Serializable

    data class InactiveGoal(
        val goalID: String = "",
        val goalDbID: String = "",
        val goalState: GoalState = GoalState.IN_ACTIVE,
        val isAnyDeviceRequiredChallengeActive: Boolean = false,
        val tags: List<Tag> = emptyList(),
        val title: String = "",
        val teaserText: String = "",
        val statusPillText: String = "",
        val remainingDays: Int = 0,
        val headerImage: HeaderImage = HeaderImage(),
        val partnerInfo: PartnerInfo = PartnerInfo(),
        val footerInfo: List<FooterInfo> = emptyList(),
        val progressBarInfo: ProgressBarInfo = ProgressBarInfo(),
        val completedDate: String = "",
        val bonusPoint: Int = 0
    ) {
        /**
         * This Tag is a distinct type from ActiveGoal.Tag despite identical fields, so moving a
         * goal between lists needs a new instance.
         */
        @Serializable
        data class Tag(
            val label: String = "",
            val iconUrl: String = "",
            val altText: String = "",
            val bgColor: String = ""
        )

        @Serializable

        data class HeaderImage(
            val largeUrl: String = "",
            val smallUrl: String = "",
            val thinUrl: String = ""
        )

        @Serializable

        data class FooterInfo(
            val label: String = "",
            val iconUrl: String = "",
            val altText: String = ""
        )

        @Serializable

        data class PartnerInfo(
            val label: String = "",
            val iconUrl: String = "",
            val altText: String = ""
        )

        /**
         * Same zero defaults as ActiveGoal.ProgressBarInfo, so a missing value for an inactive
         * goal also decodes as zero of zero challenges.
         */
        @Serializable
        data class ProgressBarInfo(
            val completedChallenges: Int = 0,
            val totalChallenges: Int = 0,
            val progressBarTitle: String = ""
        )
    }
}
