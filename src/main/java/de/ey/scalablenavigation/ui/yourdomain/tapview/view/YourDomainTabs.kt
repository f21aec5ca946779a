/*
 * Maps each tab to its zero-based index: Resents, History and Favourites.
 */
package de.ey.scalablenavigation.ui.yourdomain.tapview.view

enum class YourDomainTabs(val index: Int) {
    Resents(0),
    History(1),
    Favourites(2),
}
