/*
 * Event sent when the repository reports the weekly goal deleted.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

object MotivationWeeklyGoalDeleteSuccess : MotivationWeeklyGoalSaveEvents()
