/*
 * Event sent when the repository reports the weekly goal saved.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

object MotivationWeeklyGoalSaveSuccess : MotivationWeeklyGoalSaveEvents()
