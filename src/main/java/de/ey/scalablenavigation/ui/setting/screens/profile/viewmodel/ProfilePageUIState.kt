/*
 * Profile page screen state: the profile load result plus whether the logout dialog shows.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel

data class ProfilePageUIState(
    val userProfileState: UserProfileResponseState = UserProfileResponseState.Loading,
    val showLogoutDialog: Boolean = false,
)
