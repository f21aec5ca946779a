package de.ey.scalablenavigation.ui.yourdomain.common

/**
 * What a "your domain" page shows: the guest view, the empty state, or the user's entries.
 */
enum class YourDomainPageState {
    Guest,
    Empty,
    Filled,
    Active,
}
