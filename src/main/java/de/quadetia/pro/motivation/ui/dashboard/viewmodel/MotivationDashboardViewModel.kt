/*
 * Turns repository data into a single dashboard UI state and records analytics for the motivation
 * dashboard. `refresh` launches a coroutine that loads the twelve-week tracking data. It publishes
 * the current week's label, the weekly list and the perseverance card from that data. It then
 * starts two more coroutines: one for food recommendations and the week-goal card, and, when the
 * feature flag is on, one for the activity history. Every update writes a `copy` of the latest
 * `uiState` value back into `uiStateFlow`, so each coroutine changes only its own fields and keeps
 * the ones written by the others. `init` seeds the state with `uiConfig` before any refresh, and
 * screen analytics are sent once per successful tracking load.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

import androidx.compose.ui.geometry.Size
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.formatter.parseDate
import de.ey.commons.utils.formatter.reformatDate
import de.ey.commons.utils.formatter.remainingDaysInRange
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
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
import de.quadetia.pro.motivation.analytics.generateCalendarYearWeek
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepository
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepository
import de.quadetia.pro.motivation.ui.dashboard.model.ActivityHistoryState
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUIState
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUiConfig
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeekGoalCardConfigModel
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeekTrackingModel
import de.quadetia.pro.motivation.ui.dashboard.model.PerseveranceCardState
import de.quadetia.pro.motivation.ui.dashboard.model.WeeklyTrackingListState
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class MotivationDashboardViewModel @Inject internal constructor(
    private val commonRepository: MotivationCommonRepository,
    private val dashboardRepository: MotivationDashboardRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Backing flow for every state write in this class; `uiState` below exposes the same value
     * read-only to observers.
     */
    val uiStateFlow: MutableStateFlow<MotivationDashboardUIState> = MutableStateFlow(MotivationDashboardUIState())
    val uiState: StateFlow<MotivationDashboardUIState> = uiStateFlow.asStateFlow()

    /**
     * Loaded from the repository once, on first access; because `init` reads it, that first access
     * happens when the view model is constructed.
     */
    val uiConfig: MotivationDashboardUiConfig by lazy {
        dashboardRepository.getDashboardUiConfig()
    }

    /**
     * Evaluated on the first refresh that gets past the tracking load; later refreshes reuse that
     * first answer, so a flag change takes effect only in a new view model instance.
     */
    val isFeatureEnabledLazy = lazy { featureFlagRepository.isEnabled(FeatureFlag.MotivationFeatureEnabled) }

    /**
     * Puts the dashboard configuration into the state before `refresh` runs, so the UI has texts
     * and images even while data is loading or when it ends up empty.
     */
    init {
        uiStateFlow.value = uiState.value.copy(
            uiConfig = uiConfig
        )
    }

    /**
     * Chooses one of four perseverance card states from the week list that `refresh` receives.
     * Only `active == 1` counts as active, and the `when` branches are tried in order, so an
     * earlier match wins. Example: six weeks with the first, fourth and fifth active gives three
     * active weeks, and neither the second nor the third is active, so the card is the last-two
     * message. If the second week were also active, it would be the bar chart with the count 4.
     */
    private fun buildPerseveranceCardState(
        currentWeekTrackings: List<MotivationWeekTrackingModel>
    ): PerseveranceCardState {
        val config = uiConfig.perseveranceCard
        // Counts active weeks over the whole list, including the current week, which the branches
        // below compare against twelve and zero.
        val activeWeekTrackings = currentWeekTrackings.filter { it.active == 1 }
        // Takes the two weeks before the current one first (the list starts with the current
        // week) and then filters, so the result is empty when both of those weeks are inactive,
        // even if earlier weeks are active.
        val lastTwoActiveWeekTrackings = currentWeekTrackings.drop(1).take(2).filter { it.active == 1 }
        return when {
            // This branch is checked before the twelve-week completion branch. So a list with
            // twelve or more active weeks still shows the last-two message when neither of the
            // two weeks before the current one is active. It needs more than two weeks in total.
            activeWeekTrackings.isNotEmpty() && currentWeekTrackings.size > 2 && lastTwoActiveWeekTrackings.isEmpty() -> {
                val data = OCPerseveranceCardModel(
                    config.title,
                    config.emptyViewInactiveTwoWeeksDescription,
                    config.buttonTitle
                )
                PerseveranceCardState.LastTwoActiveCountsEmpty(
                    OCPerseveranceDataModelConfig(
                        OCPerseveranceCardType.EmptyView,
                        data
                    )
                )
            }

            // Reached only when at least one of the two weeks before the current one is active, or
            // when the list has two or fewer entries.
            activeWeekTrackings.size >= 12 -> {
                val data = OCPerseveranceCardModel(
                    config.title,
                    config.successViewDescription,
                    config.buttonTitle
                )
                PerseveranceCardState.Completion(
                    OCPerseveranceDataModelConfig(
                        OCPerseveranceCardType.CompletionState,
                        data
                    )
                )
            }

            // The chart gets one bar per tracked week, inactive ones included. The description
            // receives only the active-week count, so with five active weeks the text is localized
            // with "5".
            activeWeekTrackings.isNotEmpty() -> {
                val chartData = currentWeekTrackings.map { data ->
                    OCPerseveranceChartData(data.totalCalorie, data.targetCalorie, data.active, data.weekCode)
                }
                val data = OCPerseveranceBarChartModel(
                    config.title,
                    config.description.localizeText(activeWeekTrackings.size.toString()),
                    config.buttonTitle,
                    ArrayList(chartData),
                    Size(16f, 81f)
                )
                PerseveranceCardState.BarChart(
                    OCPerseveranceDataModelConfig(
                        OCPerseveranceCardType.BarChart,
                        data
                    )
                )
            }

            else -> {
                // Reached when no week in the list is active, which also covers an empty list.
                val data = OCPerseveranceCardModel(
                    config.title,
                    config.emptyViewDescription,
                    config.buttonTitle
                )
                PerseveranceCardState.Empty(
                    OCPerseveranceDataModelConfig(
                        OCPerseveranceCardType.EmptyView,
                        data
                    )
                )
            }
        }
    }

    /**
     * Reloads all dashboard data; each call starts new coroutines and overwrites the matching
     * state fields as each one finishes. A null dashboard, a null tracking list or an empty
     * tracking list all end in `WeeklyTrackingListState.Empty`. The history part runs only when
     * the feature flag is on.
     */
    fun refresh() {
        viewModelScope.launch {
            try {
                // A null result is treated the same as missing tracking data, and ends in the
                // Empty branch further down.
                val dashboard = dashboardRepository.fetchMotivationTwelveWeekData()
                if (dashboard != null) {
                    val currentWeekTrackings = dashboard.motivationWeekTracking
                    if (currentWeekTrackings != null) {
                        // The first entry is used as the current week everywhere below. On an
                        // empty list `first()` throws `NoSuchElementException`, which the catch at
                        // the end of this coroutine turns into the Empty list state.
                        val weekTracking = currentWeekTrackings.first()
                        // A positive target marks a week with a goal set, and decides both which
                        // recommendation source is called and how a matching recommendation is
                        // picked.
                        val aktiv = weekTracking.targetCalorie > 0
                        // Sent before any state is written, once per refresh that has at least one
                        // week.
                        trackDashboardScreen(weekTracking)
                        // The label joins the start date without year and the end date with year,
                        // in the form "dd.MM-dd.MM.yyyy".
                        uiStateFlow.value = uiState.value.copy(
                            currentWeekLabel = reformatDate(
                                weekTracking.weekStartDate,
                                "dd.MM"
                            ) + "-" + reformatDate(weekTracking.weekEndDate, "dd.MM.yyyy"),
                            weeklyTrackingListState = WeeklyTrackingListState.Success(
                                data = currentWeekTrackings,
                                cardState = buildPerseveranceCardState(currentWeekTrackings)
                            )
                        )

                        // Started as a separate coroutine, so the week list and perseverance card
                        // above are already published while recommendations are fetched.
                        viewModelScope
                            .launch {
                                val foodRecommendations =
                                    if (!aktiv) commonRepository.fetchRecommendations() else dashboardRepository.fetchRecommendationsForWeeklyGoal()
                                // When the fetch returns null, neither the recommendation list nor
                                // the week-goal card is updated, so both keep their previous
                                // values.
                                if (foodRecommendations != null) {
                                    // Any exception during selection gives an empty default model.
                                    // This covers `first` finding no selected entry, and no entry
                                    // with the configured default id, so the card can still be
                                    // built.
                                    val matchingFoodRecommendation = try {
                                        if (aktiv) {
                                            foodRecommendations.first { it.isSelected }
                                        } else {
                                            // Truncates toward zero before the range check, so
                                            // 249.9 kcal is matched as 249.
                                            val calories =
                                                weekTracking.totalCalorie.toInt()
                                            val filteredList =
                                                foodRecommendations.filter {
                                                    // Both bounds are inclusive, so a calorie count equal
                                                    // to a lower or upper value matches. For
                                                    // example, 5 is included in a range of 5 to 10.
                                                    it.lowerCalorieValue <= calories &&
                                                            it.upperCalorieValue >= calories
                                                }
                                            // If several ranges contain the count, the first one
                                            // in list order is used. If none does, the configured
                                            // default id is looked up instead.
                                            if (filteredList.isNotEmpty()) {
                                                filteredList.first()
                                            } else {
                                                foodRecommendations.first { it.id == uiConfig.defaultDashboardFoodRecommendationId }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        MotivationFoodRecommendationModel()
                                    }
                                    // Published even when selection fell back to the default
                                    // model, because the list itself was loaded.
                                    uiStateFlow.value = uiState.value.copy(
                                        motivationFoodRecommendationsModel = foodRecommendations.toMutableList<MotivationFoodRecommendationModel?>()
                                    )

                                    val totalCals =
                                        weekTracking.totalCalorie
                                    val targetCals =
                                        weekTracking.targetCalorie
                                    val weekStart =
                                        weekTracking.weekStartDate
                                    val weekEnd = weekTracking.weekEndDate

                                    // Text & Visibility Flag ermitteln
                                    val configuration =
                                        uiConfig.weekGoalCard
                                    var weekGoalWidgetConfig: MotivationWeekGoalCardConfigModel? =
                                        null
                                    // Only the first matching branch runs. A week with a total
                                    // above zero but below 1 and no positive target matches no
                                    // inner case, and neither does a target between zero and 1.
                                    // Then `weekGoalWidgetConfig` stays null.
                                    when {
                                        // No calories burned and no goal set, so the static empty
                                        // view and its configured image are shown.
                                        totalCals <= 0 && targetCals <= 0 -> {
                                            weekGoalWidgetConfig =
                                                MotivationWeekGoalCardConfigModel(
                                                    config = OCWeakGoalCardDataConfig(
                                                        OCWeekGoalCardType.EmptyView,
                                                        OCWeakGoalCardEmptyViewModel(
                                                            title = configuration.progressTitle,
                                                            descriptionText = configuration.emptyViewDescription,
                                                            activeButtonText = configuration.emptyViewButtonTitle
                                                        ),
                                                        null
                                                    ),
                                                    imageURL = configuration.emptyViewImage,
                                                    isCircleShape = false
                                                )
                                        }

                                        // Calories burned but no goal set. The card shows the
                                        // burned amount and the matched recommendation, for
                                        // example "1 <portion text>" next to that recommendation's
                                        // portion description.
                                        totalCals >= 1f && targetCals <= 0 -> {
                                            val portionsText =
                                                "${totalCals.toInt()} ${configuration.calorieUnit}"
                                            val descriptionFormat =
                                                "1 ${configuration.portionText}"
                                            // This is the model chosen above, which may be the
                                            // empty default if selection failed.
                                            val displayPortionText = matchingFoodRecommendation
                                            val desc = displayPortionText.portionText
                                            val withoutProgressUiConfig =
                                                OCWeakGoalCardWithoutProgressModel(
                                                    calorieDetails = configuration.calorieBurnedText.localizeText(
                                                        portionsText
                                                    ),
                                                    portionText = descriptionFormat,
                                                    portionDescription = desc,
                                                    title = configuration.progressTitle
                                                )
                                            weekGoalWidgetConfig =
                                                MotivationWeekGoalCardConfigModel(
                                                    config = OCWeakGoalCardDataConfig(
                                                        OCWeekGoalCardType.WithoutProgress,
                                                        withoutProgressUiConfig,
                                                        null
                                                    ),
                                                    imageURL = displayPortionText.image,
                                                    isCircleShape = true
                                                )
                                        }

                                        else -> {
                                            // If either date cannot be parsed, the remaining-days
                                            // text is built with "0".
                                            val start = parseDate(weekStart)
                                            val end = parseDate(weekEnd)
                                            val dateRange = if (start != null && end != null) {
                                                remainingDaysInRange(start, end).toString()
                                            } else "0"

                                            val dateRangeText = configuration.remainingThisWeekTitle.localizeText(dateRange)
                                            when {
                                                // Ziel gesetzt, noch nicht erreicht
                                                targetCals >= 1f && targetCals > totalCals -> {
                                                    // Scales the ratio to 0–250 for the progress view.
                                                    // For example, 300 of 600 kcal gives 300 / 600 * 250
                                                    // = 125.
                                                    val progress = totalCals / targetCals * 250f
                                                    val countDescription = "${totalCals.toInt()} ${configuration.calorieUnit}"
                                                    val desc = "${targetCals.toInt()} ${configuration.calorieUnit}"
                                                    weekGoalWidgetConfig =
                                                        MotivationWeekGoalCardConfigModel(
                                                            config = OCWeakGoalCardDataConfig(
                                                                OCWeekGoalCardType.WithProgress,
                                                                OCWeakGoalCardWithProgressModel(
                                                                    title = configuration.progressTitle,
                                                                    calorieDetails = dateRangeText,
                                                                    portionText = "1 ${configuration.portionText}",
                                                                    portionDescription = "\n ${matchingFoodRecommendation.portionText}",
                                                                    totalCalorie = countDescription,
                                                                    targetCalorie = desc,
                                                                    progressScore = progress,
                                                                ),
                                                                null
                                                            ),
                                                            imageURL = matchingFoodRecommendation.image,
                                                            isCircleShape = true
                                                        )
                                                }
                                                // Ziel gesetzt, erreicht
                                                targetCals >= 1f && targetCals <= totalCals -> {
                                                    // Reached when the total is at least the target; an
                                                    // exact match uses the reached-target text and any
                                                    // surplus uses the outdone-target text.
                                                    val progress = "${totalCals.toInt()} ${configuration.calorieUnit}"
                                                    val description = "${targetCals.toInt()} ${configuration.calorieUnit}"
                                                    // For example, 600 of 600 kcal gives false, and 650
                                                    // of 600 kcal gives true.
                                                    val isProgressExceedTargeted = totalCals > targetCals
                                                    weekGoalWidgetConfig =
                                                        MotivationWeekGoalCardConfigModel(
                                                            config = OCWeakGoalCardDataConfig(
                                                                OCWeekGoalCardType.CompletionState,
                                                                OCWeakGoalCardCompletionViewModel(
                                                                    title = configuration.progressTitle,
                                                                    completionDescription = if (isProgressExceedTargeted) configuration.successViewDescriptionForOutdoneTarget else configuration.successViewDescriptionForReachedTarget,
                                                                    totalCalorie = progress,
                                                                    targetCalorie = description
                                                                ),
                                                                null
                                                            ),
                                                            imageURL = configuration.successViewImage,
                                                            isCircleShape = false
                                                        )
                                                }
                                            }
                                        }
                                    }
                                    // Skipping a null config keeps whatever week-goal card was
                                    // shown before.
                                    if (weekGoalWidgetConfig != null) {
                                        uiStateFlow.value = uiState.value.copy(
                                            weekGoalCardConfig = weekGoalWidgetConfig
                                        )
                                    }
                                }
                            }

                        // Reading the lazy value here is what triggers the single flag lookup.
                        if (isFeatureEnabledLazy.value) {
                            // Copied out so the history request covers exactly the current week's
                            // date range.
                            val weekStartDate = weekTracking.weekStartDate
                            val weekEndDate = weekTracking.weekEndDate
                            viewModelScope.launch {
                                // Loading is published before the fetch, so the UI can show
                                // progress until one of the outcomes below replaces it.
                                uiStateFlow.value = uiState.value.copy(
                                    activityHistoryState = ActivityHistoryState.Loading
                                )
                                val motivationHistoryDto =
                                    dashboardRepository.fetchMotivationHistory(
                                        startDate = weekStartDate,
                                        endDate = weekEndDate
                                    )
                                // A null response, a null grouped list and an empty grouped list
                                // all end in the same Empty state. Only a non-empty grouped list
                                // gives Success, which carries the whole response.
                                if (motivationHistoryDto != null) {
                                    val motivationGroupedHisDetails =
                                        motivationHistoryDto.motivationGroupedHisDetails
                                    if (motivationGroupedHisDetails != null) {
                                        if (motivationGroupedHisDetails.isEmpty()) {
                                            uiStateFlow.value = uiState.value.copy(
                                                activityHistoryState = ActivityHistoryState.Empty
                                            )
                                        } else {
                                            uiStateFlow.value = uiState.value.copy(
                                                activityHistoryState = ActivityHistoryState.Success(
                                                    motivationHistoryDto,
                                                )
                                            )
                                        }
                                    } else {
                                        uiStateFlow.value = uiState.value.copy(
                                            activityHistoryState = ActivityHistoryState.Empty
                                        )
                                    }
                                } else {
                                    uiStateFlow.value = uiState.value.copy(
                                        activityHistoryState = ActivityHistoryState.Empty
                                    )
                                }
                            }
                        }
                    } else {
                        // The dashboard loaded but had no tracking list.
                        uiStateFlow.value = uiState.value.copy(
                            weeklyTrackingListState = WeeklyTrackingListState.Empty
                        )
                    }
                } else {
                    // The repository returned no dashboard at all.
                    uiStateFlow.value = uiState.value.copy(
                        weeklyTrackingListState = WeeklyTrackingListState.Empty
                    )
                }
            } catch (exception: NoSuchElementException) {
                uiStateFlow.value = uiState.value.copy(
                    weeklyTrackingListState = WeeklyTrackingListState.Empty
                )
            }
        }
    }

    /**
     * Sends the dashboard screen view. It adds goal dimensions only when a target of at least 1 is
     * set; otherwise `additionalParam` is null and neither custom events nor the goal week are
     * sent.
     */
    private fun trackDashboardScreen(weekTracking: MotivationWeekTrackingModel) {
        val calTarget = weekTracking.targetCalorie
        val calValue = weekTracking.totalCalorie
        val customEvents = if (calTarget >= 1f) {
            // The integer percentage is truncated. For example, 450 of 600 gives 75, and because
            // 600 > 450 the open-goal format is used. `%%` prints a literal percent sign.
            val percentage = (calValue / calTarget * 100).toInt()
            val format = when {
                calTarget > calValue -> "wochenZielOffen + wochenZielErreichung=%d%% der Erreichung | pageEvent"
                // This is exact equality of the two values. Any surplus falls to the last branch,
                // with a percentage above 100.
                calTarget == calValue -> "wochenZielErreicht + wochenZielErreichung=%d%% der Erreichung | pageEvent"
                else -> "wochenZielUeber + wochenZielErreichung=%d%% der Erreichung | pageEvent"
            }
            // Formats with the JVM default locale.
            String.format(format, percentage)
        } else null
        // The goal week comes from the device's current date, not from the tracked week's start
        // and end dates.
        val goalWeek = generateCalendarYearWeek(Calendar.getInstance())
        val dimensions = customEvents?.let {
            mapOf(
                "customEvents" to it,
                "GoalWeek" to goalWeek
            )
        }
        val event = AnalyticsEvents.AnalyticsTrackScreen(
            screenName = "Motivation_Dashboard",
            pageName = "Motivation_Dashboard",
            plugin = "de.quadetia.pro.motivation",
            additionalParam = dimensions
        )
        analyticsManager.trackEvent(event)
    }

    /**
     * Sends a user-action event for this dashboard. It uses a fixed screen name and content type,
     * and the caller supplies the action, content value and display type.
     */
    fun trackEvent(action: String, contentTypeValue: String, displayType: String) {
        val event = AnalyticsEvents.AnalyticsTrackEvent(
            AnalyticsEventData(
                screenName = "Motivation_Dashboard",
                action = action,
                contentType = "de.quadetia.pro.motivation",
                contentTypeValue = contentTypeValue,
                displayType = displayType
            )
        )
        analyticsManager.trackEvent(event)
    }

}
