/*
 * Exposes OCScrollableColumn_Preview to the Showkase browser by wrapping it in a file-private
 * lambda and binding that lambda to a component with key, group and name.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val previewLambda: @Composable () -> Unit = {
    OCScrollableColumn_Preview()
}

/**
 * Only the key and display name differ from the sibling column preview entries; the group is
 * shared.
 */
public val scrollableColumnPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.header_null_DefaultGroup_OCScrollableColumn_Preview_0_null",
    "Default Group",
    "OCScrollableColumn_Preview",
    "",
    previewLambda,
)
