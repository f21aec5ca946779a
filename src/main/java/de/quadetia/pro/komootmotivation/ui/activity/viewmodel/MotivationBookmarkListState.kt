/*
 * Marker type for the states a bookmark list screen can show.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

sealed interface MotivationBookmarkListState
