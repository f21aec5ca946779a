/*
 * Marks the bookmark list as having no entries to show, with no data attached.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

internal object MotivationBookmarkListEmpty : MotivationBookmarkListState
