/*
 * Registers OCLazyColumn_Preview as a Showkase browser entry: the private lambda calls the
 * preview, and lazyColumnPreviewComponent attaches it under a key, group and name.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

private val previewLambda: @Composable () -> Unit = {
    OCLazyColumn_Preview()
}

/**
 * The first string must stay distinct from the keys of the other preview entries.
 */
public val lazyColumnPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.header_null_DefaultGroup_OCLazyColumn_Preview_0_null",
    "Default Group",
    "OCLazyColumn_Preview",
    "",
    previewLambda,
)
