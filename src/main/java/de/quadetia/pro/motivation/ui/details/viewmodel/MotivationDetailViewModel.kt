/*
 * Drives a motivation activity detail screen: it loads one activity by the id saved in navigation
 * state, publishes the load result and the editable content through two state flows, and handles
 * recording progress, bookmarking and analytics. fetchMotivationDetails has to complete with a
 * success first, because saveMotivation, toggleBookmark and the recommendation coroutine read the
 * fetch state as a success holding the loaded details. A successful load sets the step count to 1
 * and the calories to the activity's step calorie value, then scores food recommendations against
 * those calories. Saving posts a request built from the loaded details and the current content,
 * and on success adds the calories to the running totals.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.currentTimestamp
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.motivation.analytics.generateCalendarYearWeek
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepository
import de.quadetia.pro.motivation.data.repository.MotivationDetailRepository
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveActivityRequest
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.round
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MotivationDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    val commonRepository: MotivationCommonRepository,
    private val detailRepository: MotivationDetailRepository,
    val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * Read from the repository on first access only; saveMotivation uses its record button title
     * as the tracked content value.
     */
    val activityDetailConfig by lazy { detailRepository.getDetailUiConfig() }

    /**
     * Read once at construction; an absent argument still yields a string that
     * fetchMotivationDetails passes to the repository unchanged.
     */
    private val motivationId = savedStateHandle.get<String>("motivation_id") ?: ""

    /**
     * Starts as loading and is replaced by a success holding the details, or by the empty state,
     * once the fetch returns.
     */
    private val fetchResponseState = MutableStateFlow<FetchDetailResponseState>(FetchDetailResponseLoading)
    val fetchResponseStateFlow = fetchResponseState.asStateFlow()

    /**
     * Every update replaces the whole state with a copy, so each write reads the latest value
     * first.
     */
    val contentUiState = MutableStateFlow (DetailContentUiState())
    val contentUiStateFlow = contentUiState.asStateFlow()

    fun saveMotivation() {
        // Taken from content state when the call starts; these are the values that go into both
        // the tracking event and the request.
        val calories = contentUiStateFlow.value.calculatedCalories
        val steps = contentUiStateFlow.value.noOfSteps
        val customEvents =
            "aktivitaetErfasst | aktivitaetkCal=${calories} | pageEvent"
        val cal = Calendar.getInstance()
        val yearWeek = generateCalendarYearWeek(cal)

        trackEvent(
            action = "MotivationDetailsView_RecordProgress_Action",
            contentTypeValue = activityDetailConfig.recordButtonTitle,
            additionalMap = mapOf(
                "customEvents" to customEvents,
                "GoalWeek" to yearWeek
            )
        )

       // The tracking event above is sent whether or not the user is logged in; only logged-in
       // users post the activity.
       if(commonRepository.isLoggedIn()) {
            val item = (fetchResponseStateFlow.value as FetchDetailResponseSuccess).activityDetails

            val postActivity = MotivationSaveActivityRequest(
                bookmarkedMotivation = item.isBookmarked,
                date = currentTimestamp(),
                motivationId = item.motivationId,
                stepCalorie = item.stepCalorie,
                stepCount = steps,
                title = item.title,
                totalCalorie = calories,
                unitLabel = item.unitLabel
            )
            // The loading flag is set before the coroutine starts and cleared once the response
            // arrives, whatever the result.
            contentUiState.value = contentUiStateFlow.value.copy(isLoadingOnSuccess = true)
            viewModelScope.launch {
                with(detailRepository) {
                    val response = saveMotivationActivity(postActivity)
                    contentUiState.value = contentUiStateFlow.value.copy(isLoadingOnSuccess = false)
                    // Compared with true, so a null or false response leaves the totals unchanged.
                    if (response == true) {
                        // Reads calculatedCalories again at completion time; with totals of 300
                        // kcal and 2 activities and 150 calculated, the result is 450 kcal, 3
                        // activities and caloriesAdded 150.
                        contentUiState.value = contentUiStateFlow.value.copy(
                            totalCaloriesBurned = contentUiStateFlow.value.totalCaloriesBurned + contentUiStateFlow.value.calculatedCalories,
                            totalActivities = contentUiStateFlow.value.totalActivities + 1,
                            caloriesAdded = contentUiStateFlow.value.calculatedCalories
                        )
                    }
                }
            }
        } else {
            // Logged-out users get the login dialog flag and no request is made.
            contentUiState.value = contentUiStateFlow.value.copy(showLoginDialog = true)
        }
    }

    //region FETCH MOTIVATION
    internal fun fetchMotivationDetails() {
        viewModelScope.launch {
            val response = detailRepository.fetchMotivationDetails(motivationId)
            if (response != null) {
                fetchResponseState.value = FetchDetailResponseSuccess(response)

                // Must follow the success assignment above, because the recommendation coroutine
                // reads the details from the fetch state; it starts with one activity worth
                // stepCalorie.
                fetchFoodRecommendations(1, response.stepCalorie)
                // caloriesAdded is reset to 0 so a fresh load shows no newly added amount.
                contentUiState.value = contentUiStateFlow.value.copy(
                    totalCaloriesBurned = response.caloriesBurned,
                    totalActivities = response.activityCount,
                    caloriesAdded = 0
                )
            } else {
                fetchResponseState.value = FetchDetailResponseEmptyState
            }
            // The screen view is tracked on success and on empty results alike; the genericList
            // parameter is attached only when a title exists.
            val pageTitle = response?.title
            val mapData =
                if (pageTitle != null) mapOf("genericList" to "!4|Aktivität|" + pageTitle) else null
            val data =
                AnalyticsEvents.AnalyticsTrackScreen(
                    "Motivation_Overview_Details",
                    plugin = "de.quadetia.pro.motivation",
                    additionalParam = mapData
                )

            analyticsManager.trackEvent(data)
        }
    }
    //endregion

    fun toggleBookmark() {
        if(commonRepository.isLoggedIn()) {
            val item = (fetchResponseStateFlow.value as FetchDetailResponseSuccess).activityDetails
            viewModelScope.launch {
                // Updated immediately, before the repository call; item is the snapshot taken
                // before the toggle, so here and below true means the bookmark is being removed.
                fetchResponseState.value =
                    FetchDetailResponseSuccess(item.copy(isBookmarked = !item.isBookmarked))
                when (item.isBookmarked) {
                    true -> commonRepository.removeBookmark(item.motivationId)
                    else -> commonRepository.postBookMark(item.motivationId)
                }
            }
            // Runs synchronously right after the launch, using the same pre-toggle value as the
            // repository branch.
            if (item.isBookmarked) {
                trackEvent(
                    action = "MotivationDetailsView_Remove_BookMark_Action",
                    contentTypeValue = "Motivation_Bookmark_Button"
                )
            } else {
                trackEvent(
                    action = "MotivationDetailsView_AddBookMark_Action",
                    contentTypeValue = "Motivation_Bookmark_Button",
                    additionalMap = mapOf("customEvents" to "motivationSaveActivity")
                )
            }
        } else {
            contentUiState.value = contentUiStateFlow.value.copy(showLoginDialog = true)
        }
    }

    @Suppress("SameParameterValue")
    fun trackEvent(
        action: String,
        contentTypeValue: String,
        additionalMap: Map<String, String>? = null
    ) {
        // Every event shares this screen name, content type and display type; only action, content
        // value and extra parameters vary.
        val data = AnalyticsEventData(
            screenName = "Motivation_Overview_Details",
            action = action,
            contentType = "de.quadetia.pro.motivation",
            contentTypeValue = contentTypeValue,
            displayType = "Button/Link",
            additionalParam = additionalMap
        )
        val event = AnalyticsEvents.AnalyticsTrackEvent(eventData = data)
        analyticsManager.trackEvent(event)
    }

    fun fetchFoodRecommendations(activityCount: Int, stepCalories: Int) {
        // Stores activityCount as the step count and stepCalories directly as the calculated
        // calories, without multiplying them.
        contentUiState.value = contentUiStateFlow.value.copy(
            noOfSteps = activityCount,
            calculatedCalories = stepCalories
        )
        viewModelScope.launch {
            val response = commonRepository.fetchRecommendations()
            if (response != null) {
                // Reads the calories when the response arrives, so a later change to content state
                // is what gets scored.
                val calories = contentUiStateFlow.value.calculatedCalories
                val details =
                    (fetchResponseStateFlow.value as FetchDetailResponseSuccess).activityDetails

                // Foods the calculated calories already cover, scored to one decimal place
                val activityCardList = ArrayList<MotivationFoodRecommendationModel>()
                if (response.isNotEmpty()) {
                    for (item in response) {
                        val caloriesConsumed = calories.toDouble()
                        // For example, 300 calories against a 120 kcal food gives 2.5; against 130
                        // kcal it gives 2.307…, which rounds to 23 tenths and is stored as 2.3.
                        val ratio = caloriesConsumed / item.foodCalorie.toDouble()
                        if (ratio >= 1) {
                            activityCardList.add(
                                item.copy(
                                    imageScore = round(ratio * 10) / 10
                                )
                            )
                        }
                    }
                }
                val isLocked: Boolean
                if (activityCardList.isEmpty()) {
                    // Nothing reached yet: show the two lowest-calorie foods as locked
                    isLocked = true
                    // For example, a 250 kcal food with a stepCalorie of 100 needs ceil(2.5) = 3
                    // activities and uses the plural text; an empty response leaves the list empty
                    // but still locked.
                    val list = response.sortedBy { it.foodCalorie }
                    val lockedList = list.take(2).map {
                        val requiredActivity =
                            ceil(it.foodCalorie.toDouble() / details.stepCalorie).toInt()
                        val stepText =
                            if (requiredActivity > 1) details.stepTextPlural else details.stepText
                        MotivationFoodRecommendationModel(
                            id = it.id,
                            image = it.image,
                            portionText = it.portionText,
                            foodCalorie = it.foodCalorie,
                            lockText = it.lockText,
                            lockedState = it.lockedState,
                            imageScore = 1.toDouble(),
                            requiredActivityCount = requiredActivity,
                            stepUnitText = stepText
                        )
                    }
                    activityCardList.addAll(lockedList)
                } else {
                    isLocked = false
                    // Keeps at most the first six qualifying foods, in response order rather than
                    // by score.
                    val topList = if (activityCardList.size > 6) {
                        activityCardList.toList().take(6)
                    } else {
                        activityCardList.toList()
                    }
                    activityCardList.clear()
                    activityCardList.addAll(topList)
                }
                // Only written when recommendations were returned; a null response leaves the
                // previous food list and lock flag in place.
                contentUiState.value = contentUiStateFlow.value.copy(
                    foodList = activityCardList,
                    isFoodsLocked = isLocked
                )
            }
        }
    }
}
