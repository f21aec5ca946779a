package de.ey.login.viewmodel

/**
 * Kind of login the login screen is opened for; its name is the `login_type` route argument.
 */
enum class LoginType {
    ReLogin,
    SecurityReLogin,
    ForcedPostLogoutReLogin,
}
