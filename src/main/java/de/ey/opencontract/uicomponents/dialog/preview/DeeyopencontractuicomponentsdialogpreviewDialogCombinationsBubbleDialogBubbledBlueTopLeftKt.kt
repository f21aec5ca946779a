/*
 * Lists one browser entry per OCDialogPreviewProvider value, and each entry draws
 * dialogPreviewBubbledBlueTopLeft with that value.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList reads the provider's values eagerly, once, when this top-level property is initialized.
 * Each id then ends with its position.
 */
val deeyopencontractuicomponentsdialogpreviewDialogCombinationsBubbleDialogBubbledBlueTopLeft: List<ShowkaseBrowserComponent> = OCDialogPreviewProvider().values.iterator().asSequence().mapIndexed() { index, it ->
ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.dialog.preview_null_DialogCombinations_BubbleDialogBubbledBlueTopLeft_0_null_$index",
    "Dialog Combinations",
    "Bubble Dialog Bubbled Blue Top Left",
    "",
    {
        dialogPreviewBubbledBlueTopLeft(data = it)
    },
)
}.toList()
