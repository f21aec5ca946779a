/*
 * Runs the motivation dashboard screen by keeping one UI state object in a state flow and
 * replacing it with modified copies as data arrives. The UI starts loading with
 * fetchWeeklyTrackingList, which loads the tracked weeks and treats the first as the current week.
 * It then publishes the date range, the week list and a perseverance card state built from the
 * whole list. Two child coroutines follow: one picks a food recommendation and builds the week
 * goal card, and one loads the activity history when the motivation feature flag is on. Analytics
 * screen and button events are sent through the injected analytics manager.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel

import androidx.compose.ui.geometry.Size
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.formatter.parseDate
import de.ey.commons.utils.formatter.remainingDaysInRange
import de.ey.commons.utils.formatter.reformatDate
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceBarChartModel
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCardModel
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCardType
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceChartData
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceDataModelConfig
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardCompletionViewModel
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardDataConfig
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardEmptyViewModel
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardWithProgressModel
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardWithoutProgressModel
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeekGoalCardType
import de.quadetia.pro.komootmotivation.analytics.formatYearWeek
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepository
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDashboardRepository
import de.quadetia.pro.komootmotivation.ui.dashboard.model.ActivityHistoryState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardUIConfig
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardUIState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeekGoalCardConfigModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeekTrackingModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.PerseveranceCardState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyTrackingListState
import java.util.Calendar
import java.util.NoSuchElementException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * [KomootMotivationDashboardViewModel] class is responsible for managing screen component on the UI
 *
 * State is stored and exposed as a read-only state flow
 */
@HiltViewModel
class KomootMotivationDashboardViewModel @Inject internal constructor(
    private val commonRepository:KomootMotivationCommonRepository,
    private val dashboardRepository: KomootMotivationDashboardRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * Only this class writes the state. Every update copies the current value and changes one or a
     * few fields, so the child coroutines each touch only their own part of the state.
     */
    private val mutableUiState = MutableStateFlow(KomootMotivationDashboardUIState())
    /**
     * Read-only view of the same state for the UI to collect.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Read from the repository once, on first access, and cached for the lifetime of the view
     * model.
     */
    val uiConfig: KomootMotivationDashboardUIConfig by lazy {
        dashboardRepository.dashboardUiConfig
    }

    /**
     * Evaluated on first read, inside fetchWeeklyTrackingList, and cached afterwards, so a flag
     * change after that read has no effect until a new view model is created.
     */
    val isFeatureEnabled : Boolean by lazy {
         featureFlagRepository.isEnabled(FeatureFlag.MotivationFeatureEnabled)
    }

    init {
        // Putting the config into the state here gives the UI its texts before any data is
        // fetched. This is also the first access, so the repository config is read during
        // construction.
        mutableUiState.value = uiState.value.copy(uiConfig = uiConfig)
    }

    /**
     * Each call starts a new set of coroutines and does not cancel earlier ones. The catch below
     * covers only the code that runs directly in this coroutine. Exceptions inside the child
     * coroutines launched further down are not handled by it.
     */
    fun fetchWeeklyTrackingList(){

        viewModelScope.launch {

            try {
                // A null result, or a null week list inside it, leads to the Empty state in the
                // run block below.
                val dashboard = dashboardRepository.fetchMotivationTwelveWeekData()
                dashboard?.motivationWeekTracking?.let {
                    // The list is expected to start with the current week. On an empty list,
                    // first() throws NoSuchElementException, which the outer catch turns into the
                    // Empty state.
                    val currentWeek = it.first()
                    // Any positive target counts as a set goal. This decides both where
                    // recommendations come from and how one is picked below.
                    val isGoalSet = currentWeek.targetCalorie> 0
                    trackScreenWithGoalWeek(currentWeek)

                    // The range shows the start as day and month and the end as day, month and
                    // year, joined by a hyphen. The perseverance card is built from the full list
                    // in the same update.
                    mutableUiState.value = uiState.value.copy(currentWeekRange = "${reformatDate(currentWeek.weekStartDate, "dd.MM")}-${reformatDate(currentWeek.weekEndDate, "dd.MM.yyyy")}", weeklyTrackingListState = WeeklyTrackingListState.Success(data = it, cardState = buildPerseveranceCardState(it))
                    )


                    // Launched separately, so the week list is shown without waiting for
                    // recommendations, and the week goal card is filled in later.
                    viewModelScope.launch{

                        // With a goal, the weekly-goal recommendation list is used, and the user's
                        // selected item is expected in it. Without a goal, the common list is used
                        // and matched by calorie range.
                        val foodRecommendationList = if(isGoalSet)
                            dashboardRepository.fetchRecommendationsForWeeklyGoal()
                        else
                            commonRepository.fetchRecommendations()

                        // A null list leaves the week goal card as it was.
                        foodRecommendationList?.let {

                            val foodRecommendationDetails =
                                try {
                                    // When no item is selected, first throws
                                    // NoSuchElementException, and the catch falls back to the
                                    // default recommendation id.
                                    if (isGoalSet)
                                        foodRecommendationList.first { it.isSelected }
                                    else {
                                        // The bounds are inclusive and the total is truncated
                                        // first. With a range of 100 to 200, a total of 150.7 is
                                        // compared as 150 and matches, and so does a total of 200.
                                        val foodRecommendations = foodRecommendationList.filter { it.lowerCalorieValue <= currentWeek.totalCalorie.toInt() && it.upperCalorieValue >= currentWeek.totalCalorie.toInt() }
                                        // When several ranges contain the total, the first in list
                                        // order wins. When none does, the default id is looked up.
                                        // If it is absent, first throws and the catch tries the
                                        // same id again with firstOrNull.
                                        if (!foodRecommendations.isEmpty()) foodRecommendations.first() else foodRecommendationList.first { it.id == uiConfig.defaultDashboardFoodRecommendationId }
                                    }
                                }
                                catch (e: Exception) {
                                    // Used when no item is selected, or when the range lookup
                                    // throws. If the default id is also absent, the week goal card
                                    // update is skipped.
                                    foodRecommendationList.firstOrNull { it.id == uiConfig.defaultDashboardFoodRecommendationId} ?: return@launch
                                }

                            // Branches are checked in order. A fractional total or target can
                            // reach none of the card types. For example, a total of 0.5 with a
                            // target of 0 fails both outer branches and both inner ones, so the
                            // result is null and the card is not updated.
                            val weekGoalCardConfig = when {

                                // Nothing burned and no goal: a prompt card with the configured
                                // texts and image, with no recommendation content.
                                currentWeek.totalCalorie <= 0 && currentWeek.targetCalorie <= 0 -> {
                                    KomootMotivationWeekGoalCardConfigModel(
                                        config = OCWeakGoalCardDataConfig(
                                            type = OCWeekGoalCardType.EmptyView,
                                            model = OCWeakGoalCardEmptyViewModel(
                                                title = uiConfig.weekGoalCard.progressTitle,
                                                descriptionText = uiConfig.weekGoalCard.emptyViewDescription,
                                                activeButtonText = uiConfig.weekGoalCard.emptyViewButtonTitle
                                            ),
                                            styleConfig = null
                                        ),
                                        imageURL = uiConfig.weekGoalCard.emptyViewImage,
                                        isCircleShape = false
                                    )
                                }

                                // Calories burned but no goal: the burned total is truncated, so
                                // 350.9 is shown as 350 with the unit. The picture is the
                                // recommendation's image in a circle.
                                currentWeek.totalCalorie >= 1 && currentWeek.targetCalorie <= 0 -> {
                                    KomootMotivationWeekGoalCardConfigModel(
                                        config = OCWeakGoalCardDataConfig(
                                            type = OCWeekGoalCardType.WithoutProgress,
                                            model = OCWeakGoalCardWithoutProgressModel(
                                                title = uiConfig.weekGoalCard.progressTitle,
                                                portionText = "1 ${uiConfig.weekGoalCard.portionText}",
                                                portionDescription = foodRecommendationDetails.portionText,
                                                calorieDetails = uiConfig.weekGoalCard.calorieBurnedText.localizeText(
                                                    "${currentWeek.totalCalorie.toInt()} ${uiConfig.weekGoalCard.calorieUnit}"
                                                )
                                            ),
                                            styleConfig = null
                                        ),
                                        imageURL = foodRecommendationDetails.image,
                                        isCircleShape = true
                                    )
                                }

                                else -> {
                                    when {

                                        // A goal exists and is not yet reached. The remaining days
                                        // come from both parsed week dates. If either date fails
                                        // to parse, "0" is shown. The progress score scales the
                                        // ratio to 250, so a total of 300 against a target of 600
                                        // gives 0.5 × 250 = 125.
                                        currentWeek.targetCalorie >= 1 && currentWeek.targetCalorie > currentWeek.totalCalorie -> {

                                            KomootMotivationWeekGoalCardConfigModel(
                                                config = OCWeakGoalCardDataConfig(
                                                    type = OCWeekGoalCardType.WithProgress,
                                                    model = OCWeakGoalCardWithProgressModel(
                                                        title = uiConfig.weekGoalCard.progressTitle,
                                                        calorieDetails = uiConfig.weekGoalCard.remainingThisWeekTitle.localizeText(
                                                            parseDate(currentWeek.weekStartDate)?.let { startDate ->
                                                                parseDate(currentWeek.weekEndDate)?.let { endDate ->
                                                                    remainingDaysInRange(startDate, endDate)
                                                                }
                                                            }?.toString() ?: "0"
                                                        ),
                                                        totalCalorie = "${currentWeek.totalCalorie.toInt()} ${uiConfig.weekGoalCard.calorieUnit}",
                                                        targetCalorie = "${currentWeek.targetCalorie.toInt()} ${uiConfig.weekGoalCard.calorieUnit}",
                                                        portionDescription = "\n ${foodRecommendationDetails.portionText}",
                                                        portionText = "1 ${uiConfig.weekGoalCard.portionText}",
                                                        progressScore = ((currentWeek.totalCalorie / currentWeek.targetCalorie) * 250).toFloat()
                                                    ),
                                                    styleConfig = null
                                                ),
                                                imageURL = foodRecommendationDetails.image,
                                                isCircleShape = true
                                            )
                                        }

                                        // A goal exists and is reached or exceeded. The outdone
                                        // text is used only when the total is strictly above the
                                        // target. At exact equality the reached text is used. This
                                        // card uses the configured success image rather than a
                                        // recommendation.
                                        currentWeek.targetCalorie >= 1 && currentWeek.targetCalorie <= currentWeek.totalCalorie -> {
                                            KomootMotivationWeekGoalCardConfigModel(
                                                config = OCWeakGoalCardDataConfig(
                                                    type = OCWeekGoalCardType.CompletionState,
                                                    model = OCWeakGoalCardCompletionViewModel(
                                                        title = uiConfig.weekGoalCard.progressTitle,
                                                        completionDescription = if (currentWeek.totalCalorie > currentWeek.targetCalorie)
                                                            uiConfig.weekGoalCard.successViewDescriptionForOutdoneTarget
                                                        else
                                                            uiConfig.weekGoalCard.successViewDescriptionForReachedTarget,
                                                        totalCalorie = "${currentWeek.totalCalorie.toInt()} ${uiConfig.weekGoalCard.calorieUnit}",
                                                        targetCalorie = "${currentWeek.targetCalorie.toInt()} ${uiConfig.weekGoalCard.calorieUnit}"
                                                    ),
                                                    styleConfig = null
                                                ),
                                                imageURL = uiConfig.weekGoalCard.successViewImage,
                                                isCircleShape = false
                                            )
                                        }

                                        else -> {
                                            // Reached only with a target between 0 and 1, since
                                            // every target of at least 1 falls into one of the
                                            // branches above.
                                            null
                                        }
                                    }
                                }
                            }

                            // A null config leaves the previously shown card unchanged.
                            weekGoalCardConfig?.let {
                                mutableUiState.value = uiState.value.copy(weekGoalCardConfig = it)
                            }
                        }

                    }

                    // The history is requested only for the current week's start and end dates.
                    if(isFeatureEnabled) {
                        viewModelScope.launch {

                            // Loading is published before the request, so the UI can show progress
                            // while it runs.
                            mutableUiState.value =
                                uiState.value.copy(activityHistoryState = ActivityHistoryState.Loading)
                            dashboardRepository.fetchMotivationHistory(
                                currentWeek.weekStartDate,
                                currentWeek.weekEndDate
                            ).let {

                                // A null response and a response with an empty activity list both
                                // map to Empty, and only a non-empty list gives Success.
                                mutableUiState.value =
                                    uiState.value.copy(activityHistoryState = if (it == null || it.motivationActivityHistory.isEmpty()) ActivityHistoryState.Empty else ActivityHistoryState.Success(
                                        it
                                    )
                                    )
                            }
                        }

                    }

                } ?: run {
                    // Reached when the repository returned null or had no week list.
                    mutableUiState.value =
                        uiState.value.copy(weeklyTrackingListState = WeeklyTrackingListState.Empty)
                }
            } catch (e: NoSuchElementException) {
                // Catches the empty-list case from first() on the week list and shows the same
                // Empty state as a missing list.
                mutableUiState.value =
                    uiState.value.copy(weeklyTrackingListState = WeeklyTrackingListState.Empty)
            }
        }
    }

    /**
     * Track [Motivation_Dashboard] page with target goal
     * @param weekTrackingModel [KomootMotivationWeekTrackingModel]
     */
    private fun trackScreenWithGoalWeek(weekTrackingModel:KomootMotivationWeekTrackingModel) {

        // Goal status is built only for targets of at least 1. Otherwise it is null, so extraData
        // is null and the screen is tracked without extra parameters. The percentage is truncated.
        // For example, 450 of 600 gives 75, written as "75%" because "%%" is a literal percent
        // sign.
        val goalStatus = if(weekTrackingModel.targetCalorie >= 1)
        {
            val scoreProgress = ((weekTrackingModel.totalCalorie / weekTrackingModel.targetCalorie) * 100).toInt()
            when
            {
                // The three labels follow the comparison: target above total (open), equal
                // (reached), and total above target (over).
                weekTrackingModel.targetCalorie >  weekTrackingModel.totalCalorie ->"wochenZielOffen + wochenZielErreichung=%d%% der Erreichung | pageEvent".format(scoreProgress)
                weekTrackingModel.targetCalorie ==  weekTrackingModel.totalCalorie ->"wochenZielErreicht + wochenZielErreichung=%d%% der Erreichung | pageEvent".format(scoreProgress)
                else ->"wochenZielUeber + wochenZielErreichung=%d%% der Erreichung | pageEvent".format(scoreProgress)
            }
        }else
            null

        // The goal week comes from the device's current time, not from the dates of the tracked
        // week.
        val goalWeek = formatYearWeek(Calendar.getInstance())

        val extraData = goalStatus?.let {
            mapOf("customEvents" to goalStatus,
                "GoalWeek" to goalWeek)
        }

        // The screen name and content type are fixed strings, and the same values are used by
        // trackButtonEvent.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Motivation_Dashboard",
                "Motivation_Dashboard",
                "de.quadetia.pro.komootmotivation",
                additionalParam = extraData
            )
        )
    }

    /**
     * Only changes the progress flag. All other state fields are kept.
     */
    fun showHideProgressView(isShow: Boolean) {
        mutableUiState.value = uiState.value.copy(isShowProgressView = isShow)
    }

    /**
     * Wraps a button or link tap into an analytics event. Only the action and its value vary,
     * while screen, content type and display type are fixed.
     */
    fun trackButtonEvent(action:String, contentTypeValue:String)
    {
        val eventData = AnalyticsEventData(
            screenName =  "Motivation_Dashboard",
            action = action,
            contentType = "de.quadetia.pro.komootmotivation",
            contentTypeValue = contentTypeValue,
            displayType = "Button/Link"
        )
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(eventData))
    }

    /**
     * Build [PerseveranceCardState] model to show on UI
     * @param weekData [List] of [KomootMotivationWeekTrackingModel]
     * @return [PerseveranceCardState]
     **/
    private fun buildPerseveranceCardState(weekData: List<KomootMotivationWeekTrackingModel>): PerseveranceCardState {

        // Weeks count as active only when active equals 1. takeIf turns an empty result into null,
        // so the branches below can test for null instead of emptiness.
        val activeWeek = weekData.filter { it.active == 1 }.takeIf { it.isNotEmpty() }
        // Looks only at the two weeks before the current one (the list starts with the current
        // week), not at the whole history. It is null when neither of them has active == 1.
        val lastTwoActiveWeeks = weekData.drop(1).take(2).filter { it.active == 1 }.takeIf { it.isNotEmpty() }

        // Branch order matters. With more than two weeks and both weeks before the current one
        // inactive, this state wins even over 12 or more active weeks. For example, 14 weeks with
        // 12 active, where the two weeks before the current one are inactive, gives
        // LastTwoActiveCountsEmpty.
        return if (activeWeek != null && weekData.size > 2 && lastTwoActiveWeeks == null ) {
            // Shown when some week is active but both weeks right before the current one are not.
            // With two weeks or fewer this branch never applies, because at most one earlier week
            // exists to inspect.
            PerseveranceCardState.LastTwoActiveCountsEmpty(OCPerseveranceDataModelConfig(
                type = OCPerseveranceCardType.EmptyView,
                model = OCPerseveranceCardModel(
                    title = uiConfig.perseveranceCard.title,
                    description = uiConfig.perseveranceCard.emptyViewInactiveTwoWeeksDescription,
                    buttonText = uiConfig.perseveranceCard.buttonTitle
                )
            ))

        } else if(activeWeek !=null && activeWeek.size >= 12){
            // Needs at least 12 active weeks anywhere in the list, as long as the first branch did
            // not match.
            PerseveranceCardState.Completion(OCPerseveranceDataModelConfig(
                type = OCPerseveranceCardType.CompletionState,
                model = OCPerseveranceCardModel(
                    title = uiConfig.perseveranceCard.title,
                    description = uiConfig.perseveranceCard.successViewDescription,
                    buttonText = uiConfig.perseveranceCard.buttonTitle
                )
            ))
        } else if(activeWeek !=null)
        {
            // The description receives the active-week count, so 5 active weeks inserts "5". The
            // chart still plots every week, inactive ones included, each with a fixed bar size of
            // 16 by 81.
            PerseveranceCardState.BarChart (OCPerseveranceDataModelConfig(
                type = OCPerseveranceCardType.BarChart,
                model = OCPerseveranceBarChartModel(
                    title = uiConfig.perseveranceCard.title,
                    description = uiConfig.perseveranceCard.description.localizeText(activeWeek.size.toString()),
                    buttonText = uiConfig.perseveranceCard.buttonTitle,
                    chartData = ArrayList(weekData.map { OCPerseveranceChartData(totalCalorie = it.totalCalorie, targetCalorie = it.targetCalorie, active = it.active, weekCode = it.weekCode) }),
                    barSize = Size(16f,81f)
                )
            ))
        }else{
            // Reached only when no week in the list is active.
            PerseveranceCardState.Empty(OCPerseveranceDataModelConfig(
                type = OCPerseveranceCardType.EmptyView,
                model = OCPerseveranceCardModel(
                    title = uiConfig.perseveranceCard.title,
                    description = uiConfig.perseveranceCard.emptyViewDescription,
                    buttonText = uiConfig.perseveranceCard.buttonTitle
                )
            ))
        }

    }
}
