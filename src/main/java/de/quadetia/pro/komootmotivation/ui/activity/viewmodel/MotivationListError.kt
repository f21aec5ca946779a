/*
 * Singleton error state for the motivation list, carrying no details.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

object MotivationListError : MotivationListState
