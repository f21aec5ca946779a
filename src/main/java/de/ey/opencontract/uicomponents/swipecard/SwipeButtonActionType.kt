package de.ey.opencontract.uicomponents.swipecard

/**
 * The action that OCSwipeCards performs on its top card, or reports for a swipe. Callers dispatch
 * on the order: Left (close) comes first, Right (done) second.
 */
enum class SwipeButtonActionType {
    Left,
    Right,
    None,
    Undo,
    Remove,
    Back,
}
