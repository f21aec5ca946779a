/*
 * Holds the immutable UI state of the plan-creation screen: display and accessibility texts,
 * option entries, examination card details, swipe cards and the current card position. Every field
 * has a default, so CreatePlanUiState() starts with empty strings, empty lists and an index of 0.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel

import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContentModel
import de.quadetia.pro.vorsorgekompass.common.view.OptionsData

/**
 * As a data class, it is updated through copy(), and equality compares every field, including the
 * lists. Changing any single value therefore gives a state that is not equal to the old one.
 */
data class CreatePlanUiState(
    val createPlanTitle: String = "",
    val createPlanText: String = "",
    val createPlanMoreInfo: String = "",
    val createPlanSkippedTitle: String = "",
    val createPlanSkipText: String = "",
    val createPlanSkipButton: String = "",
    val createPlanSkipButtonNo: String = "",
    val createPlanWarningScreenTitle: String = "",
    val createPlanWarningScreenDescription: String = "",
    val createPlanWarningScreenPositiveBtnText: String = "",
    val createPlanWarningScreenNegativeBtnText: String = "",
    val createPlanMaybeTitle: String = "",
    val createPlanYearListModelTitle: String = "",
    val createPlanHelpCaption: String = "",
    val startScreeningSubtitle: String = "",
    val options: List<OptionsData> = listOf(),
    val details: List<ExaminationCardDetailsUiState> = listOf(),
    val list: List<OCSwipeCardsContentModel> = arrayListOf(),
    val currentItemIndex: Int = 0,
    val optionModalTitle: String = "",
    val almostDoneTitle: String = "",
    val almostDoneDescription: String = "",
    val saveButtonTitle: String = "",
    val a11ySscreeningCompassExaminationDoneIconbuttonLabel: String = "",
    val a11yScreeningCompassExaminationNotdoneIconbuttonLabel: String = "",
    val a11yIconButtonHelpLabel: String = "",
    val a11yIconButtonCloseLabel: String = ""
)
