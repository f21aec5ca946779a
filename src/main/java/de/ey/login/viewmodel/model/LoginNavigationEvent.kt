package de.ey.login.viewmodel.model

/**
 * One-shot navigation requests of the login screen.
 */
sealed class LoginNavigationEvent {
    /** Continue into the app without logging in. */
    object NavigateAsGuest : LoginNavigationEvent()
}
