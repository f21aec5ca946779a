/*
 * Sealed set of statuses for the weekly goal recommendation load.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

sealed interface MotivationWeeklyGoalStatus
