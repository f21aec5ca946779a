/*
 * Holds the whole symptom check home screen as one immutable value. Every field starts empty or
 * false, so the screen can render before the view model fills in the text from plugin config.
 */
package de.ey.symptomcheck.ui.homepage.viewmodel

/**
 * The view model changes it only through copy(). It never sets title1 and title2, so those keep
 * their empty defaults.
 */
data class SymptomCheckUiState(
    val title1: String = "",
    val title2: String = "",
    val title: String = "",
    val description: String = "",
    val buttonText: String = "",
    val listOfActions: List<Action> = emptyList(),
    val howItWorksTitle: String = "",
    val listOfFunctionalities: List<FunctionalityItemModel> = emptyList(),
    val navigationDialogTitle: String = "",
    val navigationDialogDescription: String = "",
    val navigationDialogPositiveAction: String = "",
    val navigationDialogNegativeAction: String = "",
    val symptomCheckUrl: String = "",
    val docyetBaseUrl: String = "",
    val isLoading: Boolean = false
)
