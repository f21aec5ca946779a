/*
 * Bookmark list loading state; toString returns the bare object name.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

data object MotivationBookmarkListLoading : MotivationBookmarkListState {
    override fun toString(): String {
        return "MotivationBookmarkListLoading"
    }
}
