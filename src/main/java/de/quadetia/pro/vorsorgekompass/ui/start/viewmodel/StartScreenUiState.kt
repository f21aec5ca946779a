/*
 * Describes the start screen's texts, gender card and option list as one immutable value; every
 * field has a default, so an empty state can be built without arguments.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.viewmodel

import de.quadetia.pro.vorsorgekompass.common.view.OptionsData

/**
 * The gender card is nested as a GenderDetailCardView, and options default to an empty list rather
 * than null.
 */
data class StartScreenUiState(
    val headingTitle: String = "",
    val howItWorksTitleText: String = "",
    val startPageAgeDetailText: String = "",
    val taskTitleText:String = "",
    val descriptionText :String ="",
    val optionsTitleText: String ="",
    val pensionPlanText :String ="",
    val submitButtonTitleText: String = "",
    val genderDetails: GenderDetailCardView = GenderDetailCardView(),
    val options: List<OptionsData> = emptyList(),
    val textGenderUnknown: String = "",
)
