/*
 * Drives an activity detail screen. On creation it reports a screen view, loads details for the id
 * taken from saved state, and publishes either a success model or an empty state through one flow.
 * A second flow carries calorie totals, the chosen step input, food suggestions, and dialog and
 * loading flags. Saving an activity and toggling a bookmark both check login first and raise the
 * dialog flag when logged out. Each step input change recomputes food suggestions from the
 * repository's list against the current calories, casting the detail state to success, as saving
 * and bookmarking also do.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getDeviceIdentifier
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.motivation.data.repository.MotivationRepository
import de.quadetia.pro.motivation.ui.details.model.MotivationActivityHistoryQuery
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationsModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.round

@HiltViewModel
class ActivityDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsManager: OCAnalyticsManager,
    private val repository: MotivationRepository
) : ViewModel() {

    private val activityDetailConfig by lazy { repository.getDetailUiConfig() }
    /**
     * Falls back to an empty id when the navigation argument is absent; the init fetch still runs
     * with that value.
     */
    private val motivationId: String = savedStateHandle.get<String>("motivation_id") ?: ""

    /**
     * Starts as loading and becomes success or empty once the init fetch returns; toggleBookmark
     * later replaces success values with an updated model.
     */
    private val detailState = MutableStateFlow<FetchDetailResponseState>(
        FetchDetailResponseLoading
    )
    val detailStateFlow: StateFlow<FetchDetailResponseState> = detailState.asStateFlow()

    /**
     * Holds step count, calculated calories, totals, food list, and dialog and loading flags;
     * every writer copies the current value so untouched fields survive.
     */
    private val calorieState = MutableStateFlow(MotivationDetailsCalorieState())
    val calorieStateFlow: StateFlow<MotivationDetailsCalorieState> = calorieState.asStateFlow()


    init {
        analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Motivation_Overview_Details",
                plugin = "de.quadetia.pro.motivation"
            )
        )
        // The success state is set before updateCalorieInput runs, because that method's coroutine
        // casts the detail state to success.
        viewModelScope.launch {
            val activityDetails = repository.fetchActivityDetails(motivationId)
            if (activityDetails != null) {
                detailState.value = FetchDetailResponseSuccess(activityDetails)
                // Seeds the input with one step and that step's calories, which also starts the
                // first food recommendation fetch.
                updateCalorieInput(stepCount = 1, calculatedCalories = activityDetails.stepCalorie)
                // Copies after the input update so the step values just set are kept;
                // caloriesAdded starts at 0 and changes only after a successful save.
                calorieState.value = calorieStateFlow.value.copy(
                    totalCaloriesBurned = activityDetails.totalCaloriesBurned,
                    totalActivities = activityDetails.totalActivities,
                    caloriesAdded = 0
                )
            } else {
                detailState.value = FetchDetailResponseEmptyState
            }
        }
    }

    /**
     * Sends the current model with the chosen steps and calories. On success it adds the calories
     * locally: a total of 500 with 120 calculated becomes 620, activities rise by one, and
     * caloriesAdded becomes 120.
     */
    fun saveMotivation(){
        val isLoggedIn = repository.isLoggedIn()
        if(isLoggedIn){
            val detailResponse = detailStateFlow.value as FetchDetailResponseSuccess
            val model = detailResponse.model
            val saveQuery = MotivationActivityHistoryQuery(
                activityStatus = model.isBookmarked,
                deviceIdentifier = getDeviceIdentifier(),
                externalId = model.id,
                stepCalorie =  model.stepCalorie ,
                noOfSteps = calorieStateFlow.value.noOfSteps,
                title = model.title,
                calculatedCalories = calorieStateFlow.value.calculatedCalories
            )
            // The loading flag is set before launching and cleared when the call returns, whether
            // or not the save succeeded.
            calorieState.value = calorieStateFlow.value.copy(isLoadingOnSuccess = true)
            viewModelScope.launch {
                val response = repository.saveMotivationActivity(saveQuery)
                calorieState.value = calorieStateFlow.value.copy(isLoadingOnSuccess = false)
                if (response) {
                    calorieState.value = calorieStateFlow.value.copy(
                        totalCaloriesBurned = calorieStateFlow.value.totalCaloriesBurned + calorieStateFlow.value.calculatedCalories,
                        totalActivities = calorieStateFlow.value.totalActivities + 1,
                        caloriesAdded = calorieStateFlow.value.calculatedCalories
                    )
                }
            }
        }else{
            calorieState.value = calorieStateFlow.value.copy(
                showDialog = true
            )
        }
    }

    /**
     * Flips isBookmarked in the UI immediately, then calls a repository method chosen by the old
     * value; the call's result is not read and the flip is not reverted.
     */
    fun toggleBookmark() {
        val isLoggedIn =repository.isLoggedIn()
        if (isLoggedIn) {
            viewModelScope.launch {
                val currentState =detailStateFlow.value as FetchDetailResponseSuccess
                val oldModel = currentState.model
                // Optimistic UI update before the repository call
                val updatedModel = oldModel.copy(isBookmarked = !oldModel.isBookmarked)
                detailState.value = FetchDetailResponseSuccess(updatedModel)

                if (oldModel.isBookmarked) {
                    repository.fetchActivityCount(oldModel.id)
                } else {
                    repository.fetchCalorieConsumed(oldModel.id)
                }
            }
        }else{
            calorieState.value = calorieStateFlow.value.copy(
                showDialog = true
            )
        }
    }

    /**
     * Maps the two known action labels to action texts; any other label is tracked with a null
     * actionText. The record-progress text embeds the current totalActivities.
     */
    fun trackEvent(action: String, contentTypeValue: String, displayType: String) {

        val actionText = when (action) {
            "MotivationDetailsView_AddBookMark_Action" -> "motivationSaveActivity"
            "MotivationDetailsView_RecordProgress_Action" ->
                "motivationCompleteActivity | motivationCompletedActivities : ${calorieStateFlow.value.totalActivities}"
            else -> null
        }

        analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    pageName = "Motivation_Overview_Details",
                    actionLabel = action,
                    planCode = "de.quadetia.pro.motivation",
                    elementType = contentTypeValue,
                    elementValue = displayType,
                    actionText = actionText
                )
            )
        )
    }

    /**
     * Stores the input synchronously, then fetches foods in a coroutine. The calories used are
     * read again when the response arrives, so they reflect the latest input rather than this
     * call's argument.
     */
    fun updateCalorieInput(stepCount: Int, calculatedCalories: Int) {
        calorieState.value = calorieStateFlow.value.copy(
            noOfSteps = stepCount,
            calculatedCalories = calculatedCalories
        )
        viewModelScope.launch {
            val response = repository.fetchRecommendations()
            // A null response leaves the current food list and lock flag unchanged.
            response?.let {
                val currentCalories = calorieStateFlow.value.calculatedCalories
                val detailResponse = detailStateFlow.value as FetchDetailResponseSuccess
                val model = detailResponse.model
                val perfectFoods = mutableListOf<MotivationFoodRecommendationsModel>()
                // checking if recommended foods has 1.0 servings or not
                if (response.isNotEmpty()) {
                    response.forEach { food ->
                        val servings = (currentCalories.toDouble() / food.foodCalorie.toDouble())
                        if (servings >= 1.0) {
                            // Rounds to one decimal: 2.46 becomes 24.6, then 25, then 2.5.
                            val rounded = round(servings * 10) / 10
                            perfectFoods.add(
                                MotivationFoodRecommendationsModel(
                                    id = food.id,
                                    image = food.image,
                                    portionText = food.portionText,
                                    foodCalorie = food.foodCalorie,
                                    lockText = food.lockText,
                                    lockedState = food.lockedState,
                                    servings = rounded,
                                    requiredActivityCount = food.requiredActivityCount,
                                    stepUnitText = food.stepUnitText,
                                    stepUnitTextPlural = food.stepUnitTextPlural,
                                )
                            )
                        }
                    }
                }
                // if no recommended foods founded
                val isNonRecommended = if (perfectFoods.isEmpty()) {
                    // Fall back to the two lowest-calorie foods
                    val lowestFoods = response
                        .sortedBy { it.foodCalorie }
                        .take(2)
                        .map { food ->
                            MotivationFoodRecommendationsModel(
                                id = food.id,
                                foodCalorie = food.foodCalorie,
                                lockText = food.lockText,
                                image = food.image,
                                portionText = food.portionText,
                                lockedState = food.lockedState,
                                servings = 1.0,
                                requiredActivityCount = ceil(food.foodCalorie.toDouble() / model.stepCalorie).toInt(),
                                stepUnitText = if (ceil(food.foodCalorie.toDouble() / model.stepCalorie) > 1) {
                                    // Chosen from the same ceil value as requiredActivityCount, so
                                    // a count of exactly 1 gets the singular text and any higher
                                    // count gets the plural.
                                    model.stepTextPlural
                                } else {
                                    model.stepText
                                }
                            )
                        }
                    // Reached when no food reaches one serving. The two lowest-calorie foods are
                    // shown at one serving each with the steps needed: with stepCalorie 40 and a
                    // 100-calorie food, ceil(2.5) gives 3. An empty response leaves the list
                    // empty, but the flag is still true.
                    perfectFoods.addAll(lowestFoods)
                    // True marks the list as the fallback, which reaches the UI as isFoodsLocked.
                    true // Flag for lowest calories foods logic
                } else {
                    // Limit result to a random pick of at most 6 foods
                    val finalizedList = if (perfectFoods.size > 6) perfectFoods.shuffled().take(6) else perfectFoods.toList()
                    // More than 6 matches are shuffled and cut to 6, so the pick can differ
                    // between calls; 6 or fewer keep response order.
                    perfectFoods.clear()
                    perfectFoods.addAll(finalizedList)
                    false
                }
                // Written in one copy so foodList and isFoodsLocked always change together.
                calorieState.value = calorieStateFlow.value.copy(
                    foodList = perfectFoods,
                    isFoodsLocked = isNonRecommended
                )
            }
        }
    }
}
