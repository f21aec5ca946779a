/*
 * Stateless status singleton, so every use shares the one instance.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

object MotivationWeeklyGoalStatusLoading : MotivationWeeklyGoalStatus
