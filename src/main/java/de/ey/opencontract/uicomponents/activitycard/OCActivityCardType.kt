package de.ey.opencontract.uicomponents.activitycard

/**
 * Which card OCActivityCard draws: the activity card with steps and calories, or the error state.
 */
enum class OCActivityCardType {
    ActivityCard,
    ErrorState,
}
