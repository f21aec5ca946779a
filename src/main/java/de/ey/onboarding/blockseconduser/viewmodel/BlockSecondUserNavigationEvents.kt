/*
 * Navigation targets the block-second-user screen can request: login or onboarding.
 */
package de.ey.onboarding.blockseconduser.viewmodel

sealed interface BlockSecondUserNavigationEvents {
    object NavigateToOGSLogin : BlockSecondUserNavigationEvents
    object NavigateToOnboarding : BlockSecondUserNavigationEvents
}
