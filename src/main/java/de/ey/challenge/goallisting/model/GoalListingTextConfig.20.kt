package de.ey.challenge.goallisting.model

import de.ey.challenge.configurations.GoalListingTypes

/**
 * Configuration for the Goal Listing flow that provides its UI texts.
 *
 * @property goalListingTypes Goal listing entries grouped by key.
 */
class GoalListingTextConfig
/**
 * Constructs a new instance of [GoalListingTextConfig].
 *
 * @param goalListingTypes Goal listing entries grouped by key.
 */
    (
    val goalListingTypes: LinkedHashMap<String, List<GoalListingTyp>>
)

 {
  // Texts for one goal listing type. Only the parameters without a default must be given: type,
  // title, caption, both empty-list texts, detail title and headline, the four tab labels, the
  // three empty-tab texts and shareButton. Several of these come after defaulted parameters, so
  // callers that skip optional texts have to use named arguments. Optional texts fall into two
  // groups. A String default of "" leaves a text blank when it is not supplied. A nullable default
  // of null lets a caller tell a missing text from an empty one. Being a data class, equals,
  // hashCode and copy cover every property, including the nested review, info card, consent dialog
  // and feedback objects.
  data class GoalDetail(

        val goalListingType: GoalListingTypes,

        val title: String,
        val goalListingCaption: String,
        val goalListingEmptyActiveText: String,
        val goalListingEmptyArchiveText: String,

        val goalDetailTitle : String, /** Screen Title **/
        val goalDetailHeadline : String, /** Headline **/

        /** Toggle Archived Goal Headline **/
        val toggleArchivedGoalHeadline : String = "",
        val toggleArchivedGoalHeadlineActive : String = "",
        val toggleArchivedGoalHeadlineArchive : String = "",

        /** Toggle Completed Goal Label **/
        val completedGoalLabel : String = "",
        val completedGoalContent : String = "",
        val completedGoalButtonContent : String = "",

        /** Toggle Completed Goal Headline **/
        val toggleCompletedGoalHeadline : String = "",
        val toggleCompletedGoalHeadlineActive : String = "",
        val toggleCompletedGoalHeadlineArchive : String = "",

        val deleteGoalLabel : String = "",
        val deleteGoalDialogTitle : String = "",
        val deleteGoalDialogContent : String = "",
        val deleteGoalDialogConfirmButton : String = "",
        val deleteGoalDialogCancelButton : String = "",
        val archiveGoalLabel : String = "",
        val archiveGoalDialogTitle : String = "",
        val archiveGoalDialogContent : String = "",
        val archiveGoalDialogHint : String? = null,
        val archiveGoalDialogConfirmButton : String = "",
        val archiveGoalDialogCancelButton : String = "",
        val reactivateGoalLabel : String = "",
        val reactivateGoalDialogTitle : String = "",
        val reactivateGoalDialogContent : String = "",
        val reactivateGoalDialogConfirmButton : String = "",
        val reactivateGoalDialogCancelButton : String = "",
        val editGoalLabel : String = "",
        val progressLabel : String = "",
        val progressUnitLabel : String = "",
        val startDateLabel : String = "",
        val endDateLabel : String = "",
        val targetValueLabel : String = "",
        val currentValueLabel : String = "",
        val addProgressButton : String = "",
        val saveButton : String = "",
        val cancelButton : String = "",
        val errorTitle : String = "",
        val errorContent : String = "",
        val retryButton : String = "",
        val successMessage : String? = null,
        val progressUpdatedMessage : String? = null,
        val goalCompletedMessage : String? = null,
        val goalArchivedMessage : String? = null,
        val goalReactivatedMessage : String? = null,
        val overviewTabLabel : String,
        val historyTabLabel : String,
        val milestonesTabLabel : String,
        val notesTabLabel : String,
        val emptyHistoryText : String,
        val emptyMilestonesText : String,
        val emptyNotesText : String,
        val shareButton : String,
        val shareText : String? = null,
        val reminderLabel : String? = null,
        val reminderTitle : String? = null,
        val reminderContent : String? = null,
        val reminderEnableButton : String? = null,
        val reminderDisableButton : String? = null,
        val infoCardHeadline : String? = null,

        val inAppReview: InAppReview? = null,
        val inAppReviewHeadline : String? = null,

        /** Goal Info Card **/
        val infoCardDetails: GoalInfoCardDetails? = null,

        /** Push notification **/
        val pushNotificationHeadline : String? = null,
        val pushNotificationContent : String? = null,
        val pushNotificationConsentDialog: PushNotificationConsentDialog? = null,
        val inAppFeedback: InAppFeedback? = null
)
}
