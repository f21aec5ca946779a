/*
 * Builds a Showkase browser entry that renders InfoCardDialogWithoutCloseButton under the "Dialog
 * Combinations" group, with an empty description.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The first argument is the entry's unique key, and the lambda renders the dialog only when the
 * browser shows it.
 */
public val deeyopencontractuicomponentsdialogpreviewDialogCombinationsInfoCardDialogWithoutCloseButton: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.dialog.preview_null_DialogCombinations_InfoCardDialogWithoutCloseButton_0_null",
        "Dialog Combinations",
        "InfoCard Dialog Without Close Button",
        "",
        { InfoCardDialogWithoutCloseButton() }
    )
