/*
 * Content for the onboarding screen. Every field defaults to an empty string or list, so an
 * instance built without arguments shows nothing. Separate button labels serve logged-in and
 * logged-out users.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

data class VorsorgeOnboardingUIState(
    val title: String = "",
    val description: String = "",
    val screeningcompassButtonlLoggedinlabel: String = "",
    val screeningcompassButtonNotloggedinlabel: String = "",
    val listOfActions: List<Action> = emptyList(),
    val howItWorksTitle: String = "",
    val listOfFunctionalities: List<FunctionalityItemModel> = emptyList(),
    val deepLinkUrl: String = ""
)
