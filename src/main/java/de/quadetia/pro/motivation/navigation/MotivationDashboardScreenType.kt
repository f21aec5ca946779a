package de.quadetia.pro.motivation.navigation

/**
 * The two destinations the motivation screens open from their dashboard actions: the dashboard
 * sheet/route and the weekly-goal screen.
 */
enum class MotivationDashboardScreenType {
    DashBoard,
    WeeklyGoal
}
