/*
 * Singleton loading state for the motivation list, carrying no data.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

object MotivationListLoading : MotivationListState
