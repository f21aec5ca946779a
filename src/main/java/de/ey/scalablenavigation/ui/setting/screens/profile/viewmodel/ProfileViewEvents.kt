/*
 * One-shot events the profile view model sends to the screen, here only a logout request.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel

sealed interface ProfileViewEvents {
    object InitiateLogout : ProfileViewEvents
}
