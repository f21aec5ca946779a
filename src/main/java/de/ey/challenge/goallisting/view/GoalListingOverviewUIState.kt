/*
 * Holds the state of a goal listing overview as immutable data classes. Every property has a
 * default, so an instance built with no arguments is valid and single fields can be changed with
 * the generated copy. The top class bundles texts, flags for dialogs and banners, three goal
 * sections and a list of card configurations. Each goal section pairs a header title with a
 * nullable list of its own nested Goal type.
 */
package de.ey.challenge.goallisting.view

import de.ey.challenge.configurations.BannerConfigs
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.goallisting.model.GoalState

/**
 * With the defaults, every text is empty and isBannerVisible, isAnyDeviceRequiredBanner,
 * showBonusDialog and isLicenceAvailable are true, while fitnessConnectedStatus is DISCONNECTED.
 * healthGoalCardConfiguration is nullable but defaults to an empty list, so readers must handle
 * null and empty as separate cases.
 */
data class GoalListingOverviewUIState(
    val availability: Availability = Availability(),
    val activeGoals: ActiveGoals = ActiveGoals(),
    val inactiveGoals: InactiveGoals = InactiveGoals(),
    val historyGoals: HistoryGoals = HistoryGoals(),
    val challengesOverviewTitle: String = "",
    val challengesOverviewIntro: String = "",
    val faqTitle: String = "",
    val faqLink: String = "",
    val faqLinkText: String = "",
    val goalListingTypes: GoalListingTypes = GoalListingTypes.Sports,
    val isLicenceAvailable: Boolean = true,
    val fitnessConnectedStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED,
    val topBarTypes: TopBarTypes = TopBarTypes.FitnessTracker,
    val bannerConfigs: BannerConfigs = BannerConfigs(),
    val showDialog: Boolean = false,
    val isBannerVisible: Boolean = true,
    val isAnyDeviceRequiredBanner:Boolean=true,
    val showBonusDialog: Boolean = true,
    val bonusAppLink: String = "",
    val healthGoalCardConfiguration: List<HealthGoalCardConfiguration>? = listOf(

    )
) {

    /**
     * All three texts default to empty strings.
     */
    data class Availability(
        val overviewAvailabilityTitle: String = "",
        val overviewAvailabilityDescription: String = "",
        val overviewAvailabilityButtonTitle: String = ""
    )

    /**
     * goals may be null as well as empty, so a reader must handle both cases.
     */
    data class ActiveGoals(
        val headerTitle: String = "",
        val goals: List<Goal>? = listOf()
    ) {
        /**
         * Progress is stored as two Ints, so dividing them as Ints truncates: 3 / 5 gives 0. With
         * totalProgress at its default of 0, that division throws ArithmeticException.
         */
        data class Goal(
            val goalID: String = "",
            val imageUrl: String = "",
            val title: String = "",
            val description: String = "",
            val pillLeftTitle: String = "",
            val pillLeftImage: String = "",
            val pillRightTitle: String = "",
            val pillRightImage: String = "",
            val completedDate: String = "",
            val currentProgress: Int = 0,
            val totalProgress: Int = 0,
            val progressBarTitle: String = "",
            val statusPillText: String = "",
            val goalState: GoalState = GoalState.inActive,
            val bonusTitle: String = "",
            val numberOfPoints: Int = 0,
        )
    }

    /**
     * Has the same shape as ActiveGoals, but its Goal is a distinct nested type, so a goal moving
     * between sections must be copied field by field.
     */
    data class InactiveGoals(
        val headerTitle: String = "",
        val goals: List<Goal>? = listOf()
    ) {
        /**
         * Matches ActiveGoals.Goal field for field, and goalState also defaults to
         * GoalState.inActive.
         */
        data class Goal(
            val goalID: String = "",
            val imageUrl: String = "",
            val title: String = "",
            val description: String = "",
            val pillLeftTitle: String = "",
            val pillLeftImage: String = "",
            val pillRightTitle: String = "",
            val pillRightImage: String = "",
            val completedDate: String = "",
            val currentProgress: Int = 0,
            val totalProgress: Int = 0,
            val progressBarTitle: String = "",
            val statusPillText: String = "",
            val goalState: GoalState = GoalState.inActive,
            val bonusTitle: String = "",
            val numberOfPoints: Int = 0,
        )
    }

    data class HistoryGoals(
        val headerTitle: String = "",
        val goals: List<Goal>? = listOf()
    ) {
        /**
         * completedDate is a plain string here, as in the other Goal types.
         */
        data class Goal(
            val goalID: String = "",
            val imageUrl: String = "",
            val title: String = "",
            val description: String = "",
            val pillLeftTitle: String = "",
            val pillLeftImage: String = "",
            val pillRightTitle: String = "",
            val pillRightImage: String = "",
            val completedDate: String = "",
            val currentProgress: Int = 0,
            val totalProgress: Int = 0,
            val progressBarTitle: String = "",
            val statusPillText: String = "",
            val goalState: GoalState = GoalState.inActive,
            val bonusTitle: String = "",
            val numberOfPoints: Int = 0,
        )
    }

    /**
     * Unlike the section Goal types, progress here is Float, so 3f / 5f gives 0.6f. With both
     * values at their 0f defaults, the division gives NaN instead of throwing. goalDbID is the
     * only nullable field and defaults to null, apart from goalID, which defaults to an empty
     * string.
     */
    data class HealthGoalCardConfiguration(
        val goalCardImage: String = "",
        val goalType: GoalType = GoalType.Inactive,
        val goalID: String = "",
        val isAnyDeviceRequiredChallengeActive:Boolean=false,
        val goalDbID: String? = null,
        val headerTitle: String = "",
        val title: String = "",
        val teaserText: String = "",
        val pillTitleLeft: String = "",
        val pillTitleRight: String = "",
        val pillLeftLeadIcon: String = "",
        val pillRightLeadIcon: String = "",
        val completionDate: String = "",
        val currentProgress: Float = 0f,
        val totalProgress: Float = 0f,
        val progressBarTitle: String = "",
        val numberOfPoints: Int = 0,
        val statusPillText: String = "",
        val bonusTitle: String = "",
        val goalState: GoalState = GoalState.inActive,
        val trackGoalListingCards: String = "",
    )

}
