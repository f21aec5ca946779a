/*
 * Marks the bookmark list as still being fetched, which is also the view model's starting value.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

internal object MotivationBookmarkListLoading : MotivationBookmarkListState
