/*
 * Page events are either a navigation that carries a path string or a consent prompt without data.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

sealed class YourDomainRecentPageEvent {
    data class NavigateToChallenges(val path:String) : YourDomainRecentPageEvent()
    object ShowConsent : YourDomainRecentPageEvent()
}
