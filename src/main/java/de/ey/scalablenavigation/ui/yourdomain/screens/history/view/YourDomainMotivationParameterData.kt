/*
 * Holds fixed sample motivation-history data: three weekly entries, a list state that wraps them
 * with a star and calorie status, and a details state listing three activities for one week. Both
 * states are MutableStateFlow instances held by a singleton, so every reader shares the same two
 * flows and sees any value later set on them. The list state is built from weeklyModels, so the
 * weekly entries must exist before it.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.view

import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailWeeklyModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationWeeklyModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.MotivationStatus
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryDetailsListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryDetailsState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Kotlin initialises an object's properties in declaration order on first access, which is why
 * weeklyModels is declared above listState that reads it; moving it below would leave it null
 * during initialisation.
 */
internal object YourDomainMotivationParameterData {

    /**
     * Each entry gives a first day, a last day and a number; the three weeks are consecutive, each
     * spans seven days inclusive, and they are in ascending order.
     */
    val weeklyModels = listOf(
        DomainHistoryMotivationWeeklyModel("2024-04-08", "2024-04-14", 10222),
        DomainHistoryMotivationWeeklyModel("2024-04-15", "2024-04-21", 3007),
        DomainHistoryMotivationWeeklyModel("2024-04-22", "2024-04-28", 4000),
    )

    /**
     * The type is inferred as MutableStateFlow<MotivationHistoryListSuccess>, not the wider
     * YourDomainMotivationHistoryState, so only success values can be assigned to it and the empty
     * or loading objects cannot.
     */
    val listState = MutableStateFlow(
        MotivationHistoryListSuccess(
            motivationHistoryModel = DomainHistoryMotivationItemsModel(
                weeklyModels,
                status = MotivationStatus(
                    starCount = 5,
                    calories = 560,
                ),
            ),
        ),
    )

    /**
     * Declared with the wider details-state type so that MotivationHistoryDetailsListLoading or
     * MotivationHistoryDetailsListEmpty can later replace the initial success value; each activity
     * carries an icon id, a text, a measured value, calories and a unit label.
     */
    val detailsState: MutableStateFlow<YourDomainMotivationHistoryDetailsState> = MutableStateFlow(
        MotivationHistoryDetailsListSuccess(
            motivationHistoryDetailsModel = DomainHistoryMotivationDetailItemsModel(
                activities = listOf(
                    DomainHistoryMotivationDetailWeeklyModel(
                        iconId = 301,
                        description = "Fit im Haushalt beim Laub harken",
                        actualMetValue = 138,
                        calories = 486,
                        unit = "Minuten",
                    ),
                    DomainHistoryMotivationDetailWeeklyModel(
                        iconId = 221,
                        description = "Eine Haltestelle zu Fuß",
                        actualMetValue = 2,
                        calories = 120,
                        unit = "Minuten",
                    ),
                    DomainHistoryMotivationDetailWeeklyModel(
                        iconId = 218,
                        description = "Treppe statt Fahrstuhl",
                        actualMetValue = 15,
                        calories = 75,
                        unit = "Stockwerke",
                    ),
                ),
                weekFirstDay = "2024-02-12",
                weekLastDay = "2024-02-18",
                calories = 951,
            ),
        ),
    )

    init {
        YourDomainHistoryPageUiState(
            historyPageMotivationTitle = "Aktiv im Alltag Historie",
            historyPageMotivationCaloriesUnit = "kcal",
            historyPageMotivationIconUrl = "https://cms.example/sites/default/files/motivation-icons/calorie_icon.png",
            historyPageMotivationViewAllButtonTitle = "Alle anzeigen",
            historyPageMotivationWeekText = "Woche",
            historyPageMotivationEverydayActivitiesText = "Alltagsaktivitäten",
            historyPageMotivationDetailsYourActivitiesTitleText = "Deine Aktivitäten in der Woche vom",
            historyPageMotivationDetailsCaloriesBurnedText = "Verbrannte Kalorien",
            genericHistoryCardDescriptionText = "genericHistoryCardDescriptionText",
        )
    }
}
