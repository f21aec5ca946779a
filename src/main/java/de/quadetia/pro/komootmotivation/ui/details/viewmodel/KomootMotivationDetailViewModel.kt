/*
 * ViewModel for a motivation detail screen. It loads one motivation by the id in saved state,
 * turns an optional calorie total into a step count, and builds food recommendations from the
 * resulting calories. It also saves activity records and toggles the bookmark. Two flows carry the
 * shared state: responseState (Loading, Success or Failure) and contentState (portions, calories,
 * foods, dialog and loading flags). fetchMotivationDetails has to produce Success before
 * saveMotivation, toggleBookmark or the recommendation step run, because each of them casts
 * responseState to Success.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.currentTimestamp
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepository
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDetailRepository
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationRecordType
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveActivityRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * All three navigation arguments come from SavedStateHandle, and each falls back to an empty
 * string when its key is absent.
 */
@HiltViewModel
class KomootMotivationDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    val commonRepository: KomootMotivationCommonRepository,
    private val detailRepository: KomootMotivationDetailRepository,
    val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    val uiConfig by lazy { detailRepository.detailUiConfig }
    /**
     * An absent key passes an empty id to the repository fetch.
     */
    private val motivationId: String = savedStateHandle.get<String>("motivation_id") ?: ""

    /**
     * Mutable on purpose: the save coroutine rewrites it after every save response. It is sent as
     * the record id only for Completed saves, and only when it is non-empty and digits only.
     */
    private var activityId = savedStateHandle.get<String>("id") ?: ""

    /**
     * Empty means no recorded calories were passed in, which selects the minimum-portion branch in
     * fetchMotivationDetails; otherwise it is parsed with toInt.
     */
    private val totalCalorie = savedStateHandle.get<String>("total_calorie") ?: ""

    private val mutableResponseState =
        MutableStateFlow<DetailResponseState>(Loading)
    val responseState = mutableResponseState.asStateFlow()

    val mutableContentState = MutableStateFlow(DetailContentUiState())
    val contentState = mutableContentState.asStateFlow()

    fun fetchMotivationDetails() {
        viewModelScope.launch {
            val details = detailRepository.fetchMotivationDetails(motivationId)
            details?.let {
                mutableResponseState.value = Success(it)

                val noOfSteps: Int
                val calculatedCalories: Int

                // If activity is recorded already, would contain total calorie, show the portions of it
                if (totalCalorie.isEmpty()) {
                    // If total calorie is empty means calorie for minimum portion of the step
                    // is to be populated.
                    noOfSteps = it.minValue * it.unitValue
                    // Worked example with minValue 2, unitValue 500 and stepCalorie 30: noOfSteps
                    // is 1000, and the calories are (1000 / 500) * 30 = 60.
                    calculatedCalories = (noOfSteps / it.unitValue) * it.stepCalorie
                } else {
                    // Integer division snaps the passed total to whole units. With total "100",
                    // stepCalorie 30 and unitValue 500: 100 / 30 = 3 units, so noOfSteps is 1500
                    // and the recalculated calories are 90, not 100.
                    noOfSteps = (totalCalorie.toInt() / it.stepCalorie) * it.unitValue

                    // Since we are setting noOfSteps in terms of units, it is possible that it
                    // would increase or decrease the total calorie that was passed to the screen
                    // as parameter. So recalculating it according to that.
                    calculatedCalories = (noOfSteps / it.unitValue) * it.stepCalorie
                }

                // updatePortionsAndFetch writes noOfSteps and calculatedCalories synchronously
                // before it launches its coroutine. The copy below therefore keeps those values
                // and only adds the burned and added calories.
                updatePortionsAndFetch(noOfSteps, calculatedCalories)
                // Update the burned calories; nothing has been added on this screen yet
                mutableContentState.value = contentState.value.copy(
                    totalCaloriesBurned = it.caloriesBurned,
                    caloriesAdded = 0
                )

            } ?: run {
                // With no details, the portion and recommendation step is skipped entirely.
                mutableResponseState.value = Failure
            }

            // The screen event is tracked on both success and failure; on failure additionalParam
            // is null.
            val selectedTitle = if (details != null) "!4|Komoot Aktivität|${details.title}" else null
            val additionalInfo = selectedTitle?.let { mapOf("genericList" to it) }

            val analyticsEvent = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "KomootMotivation_Overview_Details",
                plugin = "de.quadetia.pro.komootmotivation",
                additionalParam = additionalInfo
            )
            analyticsManager.trackEvent(analyticsEvent)

        }
    }

    fun saveMotivation(recordType: KomootMotivationRecordType) {
        if (commonRepository.shouldShowLoginPrompt()) {
            // Precondition: the cast needs a prior successful fetch; any other response state
            // makes it throw.
            val successState = responseState.value as Success
            // InProgress saves, and Completed saves without a numeric stored id, send a null id.
            val recordId =
                if (recordType == KomootMotivationRecordType.Completed &&
                    activityId.isNotEmpty() && TextUtils.isDigitsOnly(
                        activityId
                    )
                ) {
                    activityId.toInt()
                } else {
                    null
                }
            val details = successState.activityDetails
            // Converts the raw step count back into units, so 1500 steps with unitValue 500 become
            // stepCount 3.
            val noOfSteps = contentState.value.noOfSteps / details.unitValue
            val request = KomootMotivationSaveActivityRequest(
                id = recordId,
                bookmarkedMotivation = details.isBookmarked,
                date = currentTimestamp(),
                motivationId = details.motivationId,
                stepCalorie = details.stepCalorie,
                stepCount = noOfSteps,
                title = details.title,
                totalCalorie = when (recordType) {
                    // In-progress records always store zero calories; every other record type
                    // stores the current calculatedCalories.
                    KomootMotivationRecordType.InProgress -> 0
                    else -> contentState.value.calculatedCalories
                },
                unitLabel = details.unitLabel,
                minValue = details.minValue,
                maxValue = details.maxValue,
                unitValue = details.unitValue,
                isKomoot = true,
                status = recordType.name.uppercase()
            )
            // Set before launching so the UI shows progress at once. It is cleared once the save
            // call returns, whatever the outcome.
            mutableContentState.value = contentState.value.copy(isLoadingOnSuccess = true)
            viewModelScope.launch {
                val response = detailRepository.saveMotivationActivity(request)
                mutableContentState.value = contentState.value.copy(isLoadingOnSuccess = false)

                // Only a successful Completed save adds its calories to the running total and
                // clears the stored activity id.
                if (recordType == KomootMotivationRecordType.Completed &&
                    response.isSuccess
                ) {
                    // Update the calories and added activity count
                    val totalCalories = contentState.value.totalCaloriesBurned +
                            contentState.value.calculatedCalories
                    // caloriesAdded now holds this save's calories.
                    val caloriesAdded = contentState.value.calculatedCalories
                    mutableContentState.value = contentState.value.copy(
                        totalCaloriesBurned = totalCalories,
                        caloriesAdded = caloriesAdded
                    )

                    // Once saved as completed the activity id is reset, otherwise the returned
                    // record id is kept for further saves.
                    activityId = ""
                } else {
                    // Reached for any non-Completed save and for a failed Completed one. The
                    // returned record id is stored so that a later Completed save sends it as id.
                    activityId = response.recordId.toString()
                }
            }
        } else {
            showError()
        }
    }

    /**
     * Flags the login dialog in content state; the UI reacts to showLoginDialog.
     */
    fun showError() {
        // Show the login dialog
        mutableContentState.value =
            contentState.value.copy(showLoginDialog = true)
    }

    /**
     * Flips the bookmark at once in the UI by replacing Success with a copy whose isBookmarked is
     * inverted, then calls the repository. Each field is copied by hand, so a new detail field
     * must be added here too.
     */
    fun toggleBookmark() {
        if (commonRepository.shouldShowLoginPrompt()) {
            val successState = responseState.value as Success
            val details = successState.activityDetails
            viewModelScope.launch {
                mutableResponseState.value =
                    Success(
                        KomootMotivationDetailModel(
                            motivationId = details.motivationId,
                            motivationExternalId = details.motivationExternalId,
                            title = details.title,
                            description = details.description,
                            isBookmarked = !details.isBookmarked,
                            stepText = details.stepText,
                            stepTextPlural = details.stepTextPlural,
                            stepCalorie = details.stepCalorie,
                            totalCalorie = details.totalCalorie,
                            stepCount = details.stepCount,
                            maxCalorie = details.maxCalorie,
                            activityCount = details.activityCount,
                            caloriesBurned = details.caloriesBurned,
                            unitLabel = details.unitLabel,
                            minValue = details.minValue,
                            maxValue = details.maxValue,
                            unitValue = details.unitValue,
                            sport = details.sport
                        )
                    )

                // Update the bookmark state in the repository
                if (details.isBookmarked) {
                    // Branches on the captured pre-toggle value: a bookmarked item is removed, an
                    // unbookmarked one is posted.
                    commonRepository.removeBookmark(details.motivationId)
                } else {
                    commonRepository.postBookMark(details.motivationId)
                }
            }

            // Runs outside the coroutine, so tracking happens right away and also uses the
            // pre-toggle value to pick the event name.
            if (details.isBookmarked) {
                trackEvent(
                    "KomootMotivationDetailsView_Remove_BookMark_Action",
                    "KomootMotivation_Bookmark_Button",
                    null
                )
            } else {
                trackEvent(
                    "KomootMotivationDetailsView_AddBookMark_Action",
                    "KomootMotivation_Bookmark_Button",
                    mapOf("customEvents" to "komootMotivationSaveActivity")
                )
            }
        } else {
            showError()
        }
    }

    /**
     * Tracks a button interaction with a fixed screen name, plugin content type and display type;
     * only the action, content value and extra parameters vary.
     */
    fun trackEvent(
        interactionType: String,
        contentType: String,
        additionalInfo: Map<String, String>?
    ) {

        val eventData = AnalyticsEventData(
            screenName = "KomootMotivation_Overview_Details",
            contentType = "de.quadetia.pro.komootmotivation",
            action = interactionType,
            contentTypeValue = contentType,
            displayType = "Button/Link",
            additionalParam = additionalInfo
        )
        val event = AnalyticsEvents.AnalyticsTrackEvent(eventData)
        analyticsManager.trackEvent(event)
    }

    /**
     * Stores the portion values first, then fetches foods asynchronously. The recommendations read
     * calculatedCalories back from content state when the fetch returns, not from the parameter.
     */
    fun updatePortionsAndFetch(noOfSteps: Int, calculatedCalories: Int) {
        mutableContentState.value = contentState.value.copy(
            noOfSteps = noOfSteps,
            calculatedCalories = calculatedCalories
        )
        // A null result from fetchRecommendations leaves the food list and lock flag unchanged.
        viewModelScope.launch {
            commonRepository.fetchRecommendations()?.let {
                val calories = contentState.value.calculatedCalories
                val activityInfo = responseState.value as Success
                val total = calories.toDouble()
                val foods = mutableListOf<KomootMotivationFoodRecommendationModel>()
                if (it.isNotEmpty()) {
                    it.forEach { food ->
                        val imageScore = total / food.foodCalorie
                        // Only foods that can be earned at least once are kept; the rest are
                        // dropped.
                        if (imageScore >= 1) {
                            val score =
                                kotlin.math.round(imageScore * 10).toDouble() / 10
                            foods.add(
                                KomootMotivationFoodRecommendationModel(
                                    id = food.id,
                                    image = food.image,
                                    portionText = food.portionText,
                                    foodCalorie = food.foodCalorie,
                                    lockText = food.lockText,
                                    lockedState = food.lockedState,
                                    imageScore = score,
                                    requiredActivityCount = food.requiredActivityCount,
                                    stepUnitText = food.stepUnitText,
                                    stepUnitTextPlural = food.stepUnitTextPlural,
                                    isSelected = food.isSelected,
                                    lowerCalorieValue = food.lowerCalorieValue,
                                    upperCalorieValue = food.upperCalorieValue
                                )
                            )
                        }
                    }
                }
                // With no affordable food, the two lowest-calorie foods are shown locked
                val isFoodsLocked = if (foods.isEmpty()) {
                    // Fallback when nothing is affordable: the two lowest-calorie foods are shown
                    // with score 1.0 and the number of activity units needed. For example
                    // foodCalorie 100 with stepCalorie 30 gives ceil(3.33) = 4 units.
                    foods.addAll(
                        it.sortedBy { food ->
                            food.foodCalorie
                        }.take(2).map { food ->
                            val count =
                                Math.ceil(food.foodCalorie.toDouble() / activityInfo.activityDetails.stepCalorie)
                                    .toInt()
                            // The plural step text is used when more than one unit is required;
                            // otherwise the singular text is used.
                            val text = if (Math.ceil(food.foodCalorie.toDouble() / activityInfo.activityDetails.stepCalorie)
                                    .toInt() > 1
                            ) {
                                activityInfo.activityDetails.stepTextPlural
                            } else {
                                activityInfo.activityDetails.stepText
                            }
                            KomootMotivationFoodRecommendationModel(
                                id = food.id,
                                image = food.image,
                                portionText = food.portionText,
                                foodCalorie = food.foodCalorie,
                                lockText = food.lockText,
                                lockedState = food.lockedState,
                                imageScore = 1.0,
                                requiredActivityCount = count,
                                stepUnitText = text
                            )
                        })
                    true
                } else {
                    // More than six affordable foods are cut to the last six in fetch order,
                    // reversed. For eight foods, the eighth down to the third are kept.
                    if (foods.size > 6) {
                        val recommendations = foods.reversed().take(6)
                        foods.clear()
                        foods.addAll(recommendations)
                    }
                    false
                }
                // Publishes the food list together with the lock flag, so the UI can tell fallback
                // suggestions from earned ones.
                mutableContentState.value = contentState.value.copy(
                    foodList = foods,
                    isFoodsLocked = isFoodsLocked
                )
            }
        }
    }
}
