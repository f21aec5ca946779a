/*
 * Sealed base of the one-shot save and delete outcomes sent to the screen.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

sealed class MotivationWeeklyGoalSaveEvents
