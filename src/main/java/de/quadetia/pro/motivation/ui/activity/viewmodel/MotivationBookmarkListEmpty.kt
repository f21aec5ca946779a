/*
 * Bookmark list state with no items; toString returns the bare object name.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

data object MotivationBookmarkListEmpty : MotivationBookmarkListState {
    override fun toString(): String {
        return "MotivationBookmarkListEmpty"
    }
}
