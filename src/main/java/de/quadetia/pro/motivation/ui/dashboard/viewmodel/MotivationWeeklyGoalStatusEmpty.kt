/*
 * Status set when fetching recommendations returns null instead of a list.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

object MotivationWeeklyGoalStatusEmpty : MotivationWeeklyGoalStatus
