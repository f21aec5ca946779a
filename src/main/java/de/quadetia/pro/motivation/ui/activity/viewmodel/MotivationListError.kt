/*
 * Motivation list error state; toString returns the bare object name.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

data object MotivationListError : MotivationListState {
    override fun toString(): String {
        return "MotivationListError"
    }
}
