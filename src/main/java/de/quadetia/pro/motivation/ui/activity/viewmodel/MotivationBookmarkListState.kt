/*
 * Sealed root of bookmark list states, letting when checks be exhaustive.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

sealed interface MotivationBookmarkListState
