package de.ey.challenge.goaldetail.viewmodel

import com.google.gson.Gson
import de.ey.challenge.goaldetail.model.GoalDetailNavigationEvents
import de.ey.commons.data.repository.FeatureFlag
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import unnamed.GoalDetailData
import unnamed.GoalDetailState

/**
 * Sends LaunchInAppReviewFlow only if no true flag is stored under goalDbId, the feature
 * flag is on, the goal is Completed and completedDate is within maxDays.
 */
suspend fun GoalDetailViewModel.checkForInAppReviewTrigger(data: GoalDetailData) {
    val inAppReviewMapJson = getInAppReviewTriggerData()
    val gson = Gson()
    // An empty JSON string gives an empty map instead of being passed to Gson.
    val tempTrackingMap: MutableMap<String, Boolean> =
        if (inAppReviewMapJson.isNotEmpty()) {
            gson.fromJson(
                inAppReviewMapJson,
                InAppReviewMapTypeToken().type
            )
        } else {
            mutableMapOf()
        }

    // A stored true under goalDbId stops the check before any other condition is read.
    if (tempTrackingMap.isNotEmpty()) {
        if (tempTrackingMap.containsKey(goalDbId)) {
            if (tempTrackingMap[goalDbId] == true) {
                return
            }
        }
    }

    if (!featureFlagRepository.isEnabled(FeatureFlag.InAppReviewEnabled)) {
        return
    }

    if(data.goalState != GoalDetailState.Completed) {
        return
    }

    val completedDate = data.goalStatusDetails.completedDate
    if (completedDate.isNullOrEmpty()) {
        return
    }

    // seconds elapsed since the start of the completion day
    var differenceInTimestamps = 0L
    // completedDate must match dd.MM.yyyy; otherwise parse throws.
    val completionDay = LocalDate.parse(completedDate, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    val startOfCompletionDay = completionDay.atStartOfDay(ZoneId.systemDefault()).toLocalDateTime().toString()
    val now = LocalDateTime.now().toString()
    if (startOfCompletionDay.isNotEmpty() && now.isNotEmpty()) {
        differenceInTimestamps = ChronoUnit.SECONDS.between(
            LocalDateTime.parse(startOfCompletionDay),
            LocalDateTime.parse(now)
        )
    }

    // Counted from the start of the completion day: with maxDays 3, the limit is 259200 s. A
    // future date gives a negative difference and passes.
    if (differenceInTimestamps > uiState.value.inAppReview.reviewTimeframe * 86400) {
        return
    }

    // delaySeconds is converted to milliseconds, so 5 waits 5000 ms.
    delay(uiState.value.inAppReview.presentationDelay * 1000L)
    _navigationChannel.send(
        GoalDetailNavigationEvents.LaunchInAppReviewFlow
    )
}
