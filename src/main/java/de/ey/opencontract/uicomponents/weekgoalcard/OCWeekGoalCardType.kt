package de.ey.opencontract.uicomponents.weekgoalcard

/**
 * Which week goal card OCWeekGoalCard draws; each type expects its own model class.
 */
enum class OCWeekGoalCardType {
    WithoutProgress,
    WithProgress,
    EmptyView,
    CompletionState,
}
