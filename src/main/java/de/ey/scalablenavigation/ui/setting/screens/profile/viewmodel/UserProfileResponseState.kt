/*
 * Result of loading the user profile: still loading, a loaded model, or nothing to show.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel

import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.UserProfileModel

sealed interface UserProfileResponseState {
    /**
     * Default in ProfilePageUIState; ProfileViewModel replaces it during construction.
     */
    object Loading:UserProfileResponseState
    data class Success(val userProfile: UserProfileModel) : UserProfileResponseState
    object EmptyCoursesState : UserProfileResponseState
}
