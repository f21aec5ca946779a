/*
 * Holds fixed composable lambdas: a snackbar body that shows the app exit warning, and two
 * previews of the login screen. The previews use no-op callbacks, a fresh SnackbarHostState and
 * hard-coded German texts. They differ only in LoginType (SecurityReLogin versus ReLogin) and in
 * the second and last texts of LoginUIState. Because these are @JvmField values on an object, each
 * lambda is created once and shared by every caller.
 */
package de.ey.login.view

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.commons.utils.ShowAppExitWarningSnackBar
import de.ey.login.viewmodel.LoginType
import de.ey.login.viewmodel.model.LoginUIState

/**
 * Both previews fill LoginUIState by position with plain strings. If that class's parameters were
 * reordered, the displayed texts would swap without any compile error.
 */
public object ComposableSingletonsLoginHomePage {
    // Content of the snackbar host
    @JvmField
    public val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        ShowAppExitWarningSnackBar(snackbarData)
    }

    // Login page after a security logout
    @JvmField
    public val securityReLoginPreview: @Composable () -> Unit = {
        LoginScreen(
            onLoginClick = {},
            onNavigateAsAGuestUser = {},
            LoginType.SecurityReLogin,
            loginState = LoginUIState(
                "App ohne Anmeldung nutzen",
                "login  message",
                "Anmelden",
                "Bitte melde Dich mit Deinen „Beispielportal“ Benutzerdaten an, um BEISPIELAPP wie gewohnt nutzen zu können.",
                "Du wurdest aus Sicherheitsgründen abgemeldet.",
                "ABC",
                "ABC",
                "Bitte melde Dich erneut an def"
            ),
            { _, _ -> },
            snackbarHostState = SnackbarHostState()
        )
    }

    // Login page for a regular re-login
    @JvmField
    public val reLoginPreview: @Composable () -> Unit = {
        LoginScreen(
            onLoginClick = {},
            onNavigateAsAGuestUser = {},
            LoginType.ReLogin,
            loginState = LoginUIState(
                "App ohne Anmeldung nutzen",
                "Bitte melde Dich erneut an",
                "Anmelden",
                "Bitte melde Dich mit Deinen „Beispielportal“ Benutzerdaten an, um BEISPIELAPP wie gewohnt nutzen zu können.",
                "Du wurdest aus Sicherheitsgründen abgemeldet.",
                "ABC",
                "ABC",
                "Bitte melde Dich erneut an"
            ),
            { _, _ -> },
            snackbarHostState = SnackbarHostState()
        )
    }
}
