/*
 * Holds everything the history screen renders in one immutable value: which page variant to show,
 * the text for titles, dialogs, snack bars, error and motivation sections, the empty-state info
 * cards, in-app feedback state, progress and result flags, and the user's history entries. A new
 * state is made by copying an old one with some fields changed.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

import de.ey.commons.models.UserDomainHistoryModel
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainCardModel

/**
 * A default instance shows the Guest page with empty lists, all three flags false, and every text
 * empty except historyPillText. The generated equals compares list contents, so two states holding
 * equal cards and entries count as equal.
 */
data class YourDomainHistoryPageUiState(
    val pageState: YourDomainPageState = YourDomainPageState.Guest,
    val historyPageTitle: String = "",
    val historyPageGuestTitle: String = "",
    val historyPageGuestText: String = "",
    val historyPageEmptyStateTitle: String = "",
    val historyPageEmptyStateText: String = "",
    val historyPageEmptyInfoCards: ArrayList<YourDomainCardModel> = arrayListOf(),
    val historyPageDialogTitle: String = "",
    val historyPageDialogText: String = "",
    val historyPageDialogDeleteButton: String = "",
    val historyPageDialogCancelButton: String = "",
    val historyPageSnackBarSuccessText: String = "",
    val historyPageSnackBarSuccessButton: String = "",
    val historyPageSnackBarErrorText: String = "",
    val historyPageSnackBarErrorButton: String = "",
    val historyPageErrorTitle: String = "",
    val historyPageErrorText: String = "",
    val historyPillText: String = "Neu",
    val historyPageMotivationTitle: String = "",
    val historyPageMotivationCalorieUnit: String = "",
    val historyPageMotivationCalorieIcon: String = "",
    val historyPageMotivationViewAllButtonTitle: String = "",
    val historyPageMotivationWeekText: String = "",
    val historyPageMotivationEverydayActivitiesText: String = "",
    val historyPageMotivationDetailsYourActivitiesTitleText: String = "",
    val historyPageMotivationDetailsCaloriesBurnedText: String = "",
    val genericHistoryCardDescriptionText: String = "",
    val challengesOverviewDoneOn: String = "",
    val challengesOverviewEndedOn: String = "",
    val inAppFeedback: InAppFeedbackUiState = InAppFeedbackUiState(),
    val startProgress: Boolean = false,
    val hasDeleteSuccess: Boolean = false,
    val showToast: Boolean = false,
    val healthHistoryList: List<UserDomainHistoryModel> = arrayListOf()
)
