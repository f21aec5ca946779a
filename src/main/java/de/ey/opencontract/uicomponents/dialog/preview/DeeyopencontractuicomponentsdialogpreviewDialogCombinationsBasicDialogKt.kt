/*
 * Builds one browser entry per OCDialogPreviewProvider value, and each entry renders
 * dialogPreviewBasic with that value.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps every entry's id distinct, even though the entries share group and name.
 */
val deeyopencontractuicomponentsdialogpreviewDialogCombinationsBasicDialog: List<ShowkaseBrowserComponent> = OCDialogPreviewProvider().values.iterator().asSequence().mapIndexed() { index, it ->
ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.dialog.preview_null_DialogCombinations_BasicDialog_0_null_$index",
    "Dialog Combinations",
    "Basic Dialog",
    "",
    {
        dialogPreviewBasic(data = it)
    },
)
}.toList()
