/*
 * Picks at most one home-screen popup from a goals summary: a feedback prompt for a failed food
 * challenge, a failed-activity popup, a goal-achieved dialog, or nothing.
 * checkFailedChallengeInAppFeedbackTrigger falls through to checkIfActivityFailed, which falls
 * through to checkForGoalsAchievedTrigger, so the first condition met wins. Prompt history is a
 * JSON map keyed by trigger name in the configuration store, read by parseTriggerData and
 * rewritten whole by updateTriggerData. A second stored value holds the last goal-status check
 * time in epoch milliseconds, and every path through the entry method overwrites it with the
 * current time. closeFailedChallengeInAppFeedbackDialog records how a shown prompt ended.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import de.ey.commons.data.repository.ChallengesFailedRepository
import de.ey.commons.models.ChallengeState
import de.ey.commons.models.GoalState
import de.ey.commons.utils.stripTitleAndText
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import java.lang.reflect.Type
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAccessor
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

internal class IafDelegate @Inject constructor(
    private val challengesFailedRepository: ChallengesFailedRepository,
    configurationManager: OCConfigurationManagerImpl,
    scalableNavigationRepository: ScalableNavigationRepository
) {
    private val configurationManager: OCConfigurationManager = configurationManager
    /**
     * Read once when the delegate is built, so later config changes are not seen by this instance.
     */
    private val homePluginConfig: HomePluginConfig = scalableNavigationRepository.getHomeConfig()

    /**
     * Entry point; the feedback prompt is offered only when the config flag is on, a Foodie-tagged
     * challenge has failed and the stored history allows it, otherwise the failed-activity check
     * decides.
     */
    suspend fun checkFailedChallengeInAppFeedbackTrigger(goalsSummary: List<GoalSummaryData>?): IafDelegate.Result {
        val storeTriggerDataString = getInAppFeedbackTriggerData()

        // Nothing stored yields an empty map, which reads as a trigger never shown.
        val inAppTriggerInfo =
            if (storeTriggerDataString.isNotEmpty())
                parseTriggerData(storeTriggerDataString)
            else
                mutableMapOf()

        // Evaluation of iaf trigger condition - failed challenge
        val failedChallenges = goalsSummary
            ?.flatMap { it.challenges
                ?.filter { it.tags?.any { it.group == "Foodie" } == true && it.status == ChallengeState.Failed }
                .orEmpty() }
        // A null summary, or no challenge both tagged with group "Foodie" and in Failed state,
        // gives false.
        val hasFailedFoodChallenge = !failedChallenges.isNullOrEmpty()

        if (homePluginConfig.shouldShowFailedChallengeInAppFeedback && hasFailedFoodChallenge) {

            val currentTimeStamp = Calendar.getInstance().timeInMillis
            // With no stored entry the time defaults to now, but the count is then 0, which allows
            // the prompt anyway.
            val storedTimestamp = inAppTriggerInfo[InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger.name]?.triggeredTimeStamp
                ?: Calendar.getInstance().timeInMillis
            val triggerCount = inAppTriggerInfo[InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger.name]?.triggerCount
                ?: 0

            val isFeedbackCompleted =
                inAppTriggerInfo[InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger.name]?.feedbackCompleted ?: false
            // The prompt may repeat only more than 24 hours (86,400,000 ms) after the last one;
            // e.g. count 1 and last shown 10 hours ago gives 36,000,000, which blocks it.
            val allowTriggerInSpecifiedDay =
                triggerCount == 0 || (currentTimeStamp - storedTimestamp) > (24 * 60 * 60 * 1000)
            // Caps the prompt at three showings in total.
            val maxLimitExceeded = triggerCount >= 3

            if (!isFeedbackCompleted && !maxLimitExceeded && allowTriggerInSpecifiedDay) {

                return showFeedbackDialog(InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger, inAppTriggerInfo)
            } else {

                return checkIfActivityFailed(goalsSummary)
            }
        } else {

            return checkIfActivityFailed(goalsSummary)
        }
    }

    /**
     * Marks the trigger as shown now with its count raised by one and feedback not yet completed,
     * and also advances the goal-check time.
     */
    private suspend fun showFeedbackDialog(inAppFeedbackTrigger: InAppFeedbackTrigger, triggerTabledata: MutableMap<String, InAppFeedbackTriggerData>): IafDelegate.Result {
        val timeNow = Calendar.getInstance().timeInMillis

        updateTriggerData(triggerTabledata, false, timeNow, inAppFeedbackTrigger.name, true)
        configurationManager.saveConfigToStore(timeNow.toString(), LAST_GOAL_STATUS_CHECK_TIMESTAMP)

        return Result.FeedbackTrigger(inAppFeedbackTrigger)
    }

    suspend fun checkForGoalsAchievedTrigger(goalsSummary: List<GoalSummaryData>?): IafDelegate.Result {
        val lastCheckTimeStamp: Long = getLastGoalStatusCheckTimeStamp()
        // Only Completed goals are considered; a goal with no update time is never reported.
        val goalsAchieved = goalsSummary?.filter { it.goalState == GoalState.Completed }
        val goalsToBeAchieved =
            goalsAchieved?.filter {
                if (it.updatedTimestamp == null) false
                else {
                    // Stays 0 when the time is not ISO offset date-time text, so such a goal is
                    // reported only when no earlier check time exists.
                    var updatedTimeStamp = 0L
                    try {
                        val dateTime: TemporalAccessor =
                            DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(it.updatedTimestamp)
                        updatedTimeStamp = Instant.from(dateTime).toEpochMilli()
                    } catch (e: DateTimeParseException) {
                        //fallback exception
                    }

                    // Strictly later than the last check; with no stored check every completed
                    // goal with a time counts.
                    if (lastCheckTimeStamp > 0L)
                        (updatedTimeStamp - lastCheckTimeStamp) > 0
                    else
                        true
                }
            }
        val newTimeStamp: Long = Calendar.getInstance().timeInMillis
        // Saved before the result is built, so a completed goal is reported by one call only.
        configurationManager.saveConfigToStore(newTimeStamp.toString(), LAST_GOAL_STATUS_CHECK_TIMESTAMP)

        if (!goalsToBeAchieved.isNullOrEmpty()) {
            // A title only when exactly one goal qualifies; two or more use the multiple-goal
            // description.
            val singleGoalTitle: String? = goalsToBeAchieved.singleOrNull()?.title
            val popupConfigData = homePluginConfig.goalAchievedDialog

            return Result.GoalAchieved(
                GoalAchievedDialogData(
                    popupConfigData?.title?.localize() ?: "",
                    if (singleGoalTitle != null) {
                        // The "%@" placeholder in the single-goal text is replaced by the goal
                        // title; any missing config text becomes an empty string.
                        popupConfigData?.descriptionSingleGoal?.localize()?.replace("%@", singleGoalTitle) ?: ""
                    } else {
                        popupConfigData?.descriptionMultipleGoal?.localize() ?: ""
                    },
                    popupConfigData?.primaryButtonTitle?.localize() ?: "",
                    popupConfigData?.primaryActionDeeplink ?: "",
                    popupConfigData?.secondaryButtonTitle?.localize() ?: ""
                )
            )
        }

        return Result.None
    }

    /**
     * The boolean returned by saveActivityId gates the popup together with a non-blank last failed
     * challenge id; otherwise the goal-achieved check runs.
     */
    suspend fun checkIfActivityFailed(goalsSummary: List<GoalSummaryData>?): IafDelegate.Result {
        val isSyncing = challengesFailedRepository.saveActivityId()

        val lastFailedChallengeData = challengesFailedRepository.getLastFailedTraining()

        return if (lastFailedChallengeData.challengeId.isNotBlank() && isSyncing) {
            val newTimeStamp: Long = Calendar.getInstance().timeInMillis
            // Advancing the check time here means goals completed before this popup are not
            // reported on the next call.
            configurationManager.saveConfigToStore(newTimeStamp.toString(), LAST_GOAL_STATUS_CHECK_TIMESTAMP)

            // The description is passed through stripTitleAndText with the last failed training's
            // title as replacement title and an empty replacement text.
            FailedActivityPopupUiState(
                showFailedPopup = true,
                challengeDescription = homePluginConfig.failedActivityPopUpData.failedActivityDialogDescription.localize().stripTitleAndText(
                    replacementTitle = challengesFailedRepository.getLastFailedTraining().challengeTitle,
                    replacementText = ""
                ),
            ).let { IafDelegate.Result.FailedActivity(it) }
        } else {
            checkForGoalsAchievedTrigger(goalsSummary)
        }
    }

    /**
     * Records the outcome of a closed prompt without raising its count; the stored time becomes
     * the close time, so the 24-hour wait counts from here, and true stops further prompts.
     */
    suspend fun closeFailedChallengeInAppFeedbackDialog(
        feedbackCompleted: Boolean,
        trigger: String
    ) {
        val triggerStoreData = getInAppFeedbackTriggerData()
        val triggerData = if (triggerStoreData.isNotEmpty())
                            parseTriggerData(triggerStoreData)
                        else mutableMapOf()
        val timeInMillis = Calendar.getInstance().timeInMillis
        updateTriggerData(triggerData, feedbackCompleted, timeInMillis, trigger, false)
    }

    /**
     * A missing or non-String stored value becomes an empty string.
     */
    private suspend fun getInAppFeedbackTriggerData(): String =
        configurationManager.getConfigFromStore(IN_APP_FEEDBACK_TRIGGER) as? String ?: ""

    private suspend fun getLastGoalStatusCheckTimeStamp(): Long {
        val lastCheckTimeStamp = configurationManager.getConfigFromStore(LAST_GOAL_STATUS_CHECK_TIMESTAMP) as? String
        // Missing or non-numeric text becomes 0, which the goal check treats as no earlier check.
        return if (lastCheckTimeStamp.isNullOrEmpty()) 0L else lastCheckTimeStamp.toLongOrNull() ?: 0L
    }

    /**
     * Sets time, count and completion for triggerKey, then saves the whole map as JSON under
     * IN_APP_FEEDBACK_TRIGGER.
     */
    private suspend fun updateTriggerData(
        triggerTableData: MutableMap<String, InAppFeedbackTriggerData>,
        isFeedbackCompleted: Boolean,
        timeStamp: Long,
        triggerKey: String,
        shouldIncrementCount: Boolean
    ) {
        var triggerCount = 0
        if (triggerTableData.containsKey(triggerKey)) {
            // Starts from the stored count, or 0 for a key not yet present.
            triggerCount = (triggerTableData[triggerKey]?.triggerCount ?: 0)
        }

        if (shouldIncrementCount) {
            triggerCount++
        }

        // A new entry is created only when the map is empty; if it holds other keys but not
        // triggerKey, the apply runs on null, nothing changes, and the map is saved as it was.
        if(triggerTableData.isNotEmpty()) {
            triggerTableData[triggerKey]?.apply {
                triggeredTimeStamp = timeStamp
                this.triggerCount = triggerCount
                feedbackCompleted = isFeedbackCompleted
            }
        } else {
            triggerTableData[triggerKey] = InAppFeedbackTriggerData(timeStamp, triggerCount, isFeedbackCompleted)
        }

        // The full map replaces the stored value, so entries for other triggers are kept.
        val triggerTableDataJson = Gson().toJson(triggerTableData)
        configurationManager.saveConfigToStore(triggerTableDataJson, IN_APP_FEEDBACK_TRIGGER)
    }

    @Suppress("TooGenericExceptionCaught")
    companion object {
        private const val IN_APP_FEEDBACK_TRIGGER = "InAppFeedbackTriggers"
        private const val LAST_GOAL_STATUS_CHECK_TIMESTAMP = "lastGoalStatusCheckTimestamp"

        /**
         * Turns stored JSON into a mutable map of trigger name to entry; Gson syntax or parse
         * errors, illegal-state and class-cast errors are logged and give an empty map.
         */
        fun parseTriggerData(jsonStringTriggerData: String): MutableMap<String, InAppFeedbackTriggerData> {
            var triggerData: MutableMap<String, InAppFeedbackTriggerData>
            try {
                val gson = Gson()
                val type: Type = object : TypeToken<MutableMap<String, InAppFeedbackTriggerData>>(){}.type
                triggerData = gson.fromJson(jsonStringTriggerData, type)
            }
            catch (e: JsonSyntaxException) {
                Timber.e(e)
                triggerData = mutableMapOf()
            } catch (e: JsonParseException) {
                Timber.e(e)
                triggerData = mutableMapOf()
            } catch (e: IllegalStateException) {
                Timber.e(e)
                triggerData = mutableMapOf()
            } catch (e: ClassCastException) {
                Timber.e(e)
                triggerData = mutableMapOf()
            }
            return triggerData
        }
    }

    /**
     * One outcome per call; None means no popup is due.
     */
    sealed class Result {
        data object None : Result()
        data class GoalAchieved(val goalAchievedDialogData: GoalAchievedDialogData) : Result()
        /**
         * The dialog flag defaults to true and is not set to anything else here.
         */
        data class FeedbackTrigger(val inAppFeedbackTrigger: InAppFeedbackTrigger, val showFailedChallengeIafDialog: Boolean = true) : Result()
        data class FailedActivity(val failedActivityPopupUiState: FailedActivityPopupUiState) : Result()
    }
}
