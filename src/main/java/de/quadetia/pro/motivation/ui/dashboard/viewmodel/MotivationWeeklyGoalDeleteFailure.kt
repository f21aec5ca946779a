/*
 * Event sent when deleting the weekly goal does not return true.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

object MotivationWeeklyGoalDeleteFailure : MotivationWeeklyGoalSaveEvents()
