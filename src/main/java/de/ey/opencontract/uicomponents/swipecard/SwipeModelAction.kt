package de.ey.opencontract.uicomponents.swipecard

/**
 * The swipe directions that OCSwipeCards reports to onModelAction: LeftActions, RightActions or None.
 */
enum class SwipeModelAction {
    LeftActions,
    RightActions,
    None,
}
