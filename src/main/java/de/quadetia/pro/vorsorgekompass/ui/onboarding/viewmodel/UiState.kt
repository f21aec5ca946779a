/*
 * Login and overview flags, both false when no arguments are given.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

data class UiState(
    val isLoggedIn: Boolean = false,
    val showOverView: Boolean = false
)
