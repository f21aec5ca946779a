/*
 * Defines a closed set of navigation and message events; because the interface is sealed, a when
 * over it can cover all four cases without an else branch.
 */
package de.ey.scalablenavigation.data.repository

sealed interface ScalableNavigationEvents {
    object NavigateToChallenges : ScalableNavigationEvents

    /**
     * enabledButton is nullable, so this toast may have no extra button label, while
     * ShowSymptomCheckToast requires both of its labels.
     */
    data class ShowToast(
        val message: String,
        val okay: String,
        val enabledButton: String?,
        val isSuccess: Boolean
    ) : ScalableNavigationEvents

    data class ShowSymptomCheckToast(
        val message: String,
        val showButton: String,
        val closeButton: String
    ) : ScalableNavigationEvents

    data object DismissSnackbar : ScalableNavigationEvents
}
