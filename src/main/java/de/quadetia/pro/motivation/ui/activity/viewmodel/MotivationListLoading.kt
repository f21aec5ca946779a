/*
 * Motivation list loading state; toString returns the bare object name.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

data object MotivationListLoading : MotivationListState {
    override fun toString(): String {
        return "MotivationListLoading"
    }
}
