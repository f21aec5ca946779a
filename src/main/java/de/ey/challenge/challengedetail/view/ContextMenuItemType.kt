package de.ey.challenge.challengedetail.view

/**
 * The entries of a training's context menu; id is the item id that ContextMenuActivities gives
 * each menu item (1 recapture, 2 infos, 3 exercise instructions).
 */
enum class ContextMenuItemType(val id: Int) {
    ReCaptureActivity(1),
    InfoCardNotSyncedActivities(2),
    ShowExerciseDetailView(3)
}
