/*
 * Builds fixed sample data for previewing the motivation dashboard: week tracking entries, food
 * recommendations, activity histories and UI texts. These are combined into a full dashboard UI
 * state and a set-weekly-goal UI state. The tracking list and the empty perseverance card feed the
 * weekly tracking state. That state, the activity history state and the text config together form
 * the dashboard state. Object property initializers run top to bottom, so a value must be declared
 * above any value that reads it.
 */
package de.quadetia.pro.motivation.ui.dashboard.view.previewdata

import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCardModel
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCardType
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceDataModelConfig
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardDataConfig
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardWithoutProgressModel
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeekGoalCardType
import de.quadetia.pro.motivation.data.model.dashboard.DomainHistoryMotivationDetailWeeklyModelResponse
import de.quadetia.pro.motivation.data.model.dashboard.MotivationActivityHistoryResponse
import de.quadetia.pro.motivation.ui.dashboard.model.ActivityHistoryState
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUIState
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUiConfig
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeekGoalCardConfigModel
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeekTrackingModel
import de.quadetia.pro.motivation.ui.dashboard.model.PerseveranceCardState
import de.quadetia.pro.motivation.ui.dashboard.model.WeeklyTrackingListState
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalUIState
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalStatusSuccess
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

/**
 * All values are properties of this object and are created once, when the object is first
 * referenced.
 */
object MotivationDashboardPreviewParameterData {

    /**
     * Three weeks of seven days each, with each week starting the day after the previous one ends.
     * Burned calories exceed the target in KW01 (1896 vs 1300) and KW03 (3421 vs 2000) but fall
     * short in KW02 (500 vs 600).
     */
    val weekTrackingModels = listOf(
        MotivationWeekTrackingModel(
            date = "2024-04-08",
            endDate = "2024-04-14",
            calorieBurned = 1896F,
            calorieTargetValue = 1300F,
            isGoalAvailable = 1,
            weekLabel = "KW01",
        ),
        MotivationWeekTrackingModel(
            date = "2024-04-15",
            endDate = "2024-04-21",
            calorieBurned = 500F,
            calorieTargetValue = 600F,
            isGoalAvailable = 1,
            weekLabel = "KW02",
        ),
        MotivationWeekTrackingModel(
            date = "2024-04-22",
            endDate = "2024-04-28",
            calorieBurned = 3421F,
            calorieTargetValue = 2000F,
            isGoalAvailable = 1,
            weekLabel = "KW03",
        ),
    )

    /**
     * Shared German texts. The dashboard state below reuses the weekGoalCard strings, so edits
     * here also change the preview week goal card.
     */
    private val dashBoardUiConfig = MotivationDashboardUiConfig(
        headline = "Mein Dashboard",
        headlineWeekGoalTitle = "Diese Woche",
        buttonLabelSetWeekTarget = "Wochenziel bearbeiten",
        weekGoalCard = MotivationDashboardUiConfig.WeekGoalCard(
            headlineCardTitle = "Dein Fortschritt",
            descriptionCardDescription = "Pommes (125g)",
            calorieBurnedText = "Verbrannte Kalorien diese Woche",
        ),
        perseveranceCard = MotivationDashboardUiConfig.PerseveranceCard(
            title = "Dein Durchhaltevermögen",
            message = "Hurra! Du bist die 1. Woche in Folge aktiv.",
            actionTitle = "Historie ansehen",
        ),
    )

    /**
     * Both entries set isContainError. The second gives three different kcal values (972 initial,
     * 1000 total, 1020 final), so these fields can be told apart in a preview.
     */
    val foodRecommendations = listOf(
        MotivationFoodRecommendationModel(
            id = "504",
            recommendationImageStringUrl = "",
            foodAmount = "Waffel Benedict (340g)",
            totalKcal = 1021,
            isContainError = true,
            totalKcalInitial = 1021,
            finalTotalKcal = 1031,
        ),
        MotivationFoodRecommendationModel(
            id = "503",
            recommendationImageStringUrl = "",
            foodAmount = "Kaspressknödel mit Salat (530g)",
            totalKcal = 1000,
            isContainError = true,
            totalKcalInitial = 972,
            finalTotalKcal = 1020,
        ),
    )

    /**
     * One entry has a null noOfMinutes and two are minute-based, so the history covers the
     * nullable case.
     */
    private val activityHistoryResponse = MotivationActivityHistoryResponse(
        activityHistory = listOf(
            DomainHistoryMotivationDetailWeeklyModelResponse(
                id = 218,
                activityName = "Treppe statt Fahrstuhl",
                activityCount = 2,
                targetValue = 2,
                activityHistoryDescription = "Stockwerke",
                noOfMinutes = null,
            ),
            DomainHistoryMotivationDetailWeeklyModelResponse(
                id = 301,
                activityName = "Fit im Haushalt beim Laub harken",
                activityCount = 3,
                targetValue = 216,
                activityHistoryDescription = "Minuten",
                noOfMinutes = 30,
            ),
            DomainHistoryMotivationDetailWeeklyModelResponse(
                id = 302,
                activityName = "Fit im Haushalt beim Power-Aufräumen",
                activityCount = 53,
                targetValue = 150,
                activityHistoryDescription = "Minuten",
                noOfMinutes = 530,
            ),
        ),
        dateRange = "2024-07-15",
        toDate = "2024-07-21",
        kcalBurnForWeek = 368,
    )

    /**
     * Empty perseverance card variant with the EmptyView type and three empty strings in its card
     * model. It is nested into the weekly tracking state below.
     */
    val emptyPerseveranceCardState = PerseveranceCardState.Empty(
        uiConfig = OCPerseveranceDataModelConfig(
            perseveranceCardType = OCPerseveranceCardType.EmptyView,
            perseveranceCardModel = OCPerseveranceCardModel("", "", ""),
        ),
    )

    /**
     * Success state that pairs the three tracking weeks with the empty perseverance card.
     */
    val weeklyTrackingListState = WeeklyTrackingListState.Success(
        trackingList = weekTrackingModels,
        perseveranceCardState = emptyPerseveranceCardState,
    )

    /**
     * Wraps the sample history above in a success state, which the dashboard preview uses as its
     * activityHistory.
     */
    val activityHistoryState = ActivityHistoryState.Success(activityHistoryResponse)

    /**
     * The week goal card uses the WithoutProgress type. Its infoText appends a bold HTML fragment
     * to the config text, so the tags become part of the string itself. The unnamed null is the
     * card config's second argument.
     */
    private val previewDashboardUiState = MotivationDashboardUIState(
        uiConfig = dashBoardUiConfig,
        weekGoalUiConfig = MotivationWeekGoalCardConfigModel(
            uiConfig = OCWeakGoalCardDataConfig(
                weakGoalCardType = OCWeekGoalCardType.WithoutProgress,
                weakGoalCardModel = OCWeakGoalCardWithoutProgressModel(
                    headline = dashBoardUiConfig.weekGoalCard.headlineCardTitle,
                    subHeadline = "1 Portion",
                    mainText = dashBoardUiConfig.weekGoalCard.descriptionCardDescription,
                    infoText = dashBoardUiConfig.weekGoalCard.calorieBurnedText + ": <b> 512 kcal</b>",
                ),
                null,
            ),
            weeklyGoalImage = "https://cms.example/sites/default/files/food-recommendations/Ramen-Nudeln-Gemuse.png",
            isTargetWeekLoadedSuccessfully = true,
        ),
        weeklyTrackingList = weeklyTrackingListState,
        activityHistory = activityHistoryState,
    )

    /**
     * Success status carrying both food recommendations. Its texts come from the config's
     * weeklyGoalUiConfig, which is not set explicitly above.
     */
    private val previewSetWeeklyGoalUiState = MotivationSetWeeklyGoalUIState(
        uiConfig = dashBoardUiConfig.weeklyGoalUiConfig,
        weeklyGoalStatus = MotivationWeeklyGoalStatusSuccess(foodRecommendations),
    )

    /**
     * Same date range and 368 kcal as the populated response, but with an empty activity list for
     * the empty history case.
     */
    private val emptyActivityHistoryResponse = MotivationActivityHistoryResponse(
        activityHistory = emptyList(),
        dateRange = "2024-07-15",
        toDate = "2024-07-21",
        kcalBurnForWeek = 368,
    )
}
