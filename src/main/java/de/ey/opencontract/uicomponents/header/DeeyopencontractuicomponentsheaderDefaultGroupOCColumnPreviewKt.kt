/*
 * Registers OCColumn_Preview with the Showkase browser by wrapping the preview call in a lambda
 * and pairing it with a key, group and name.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Private to this file, so sibling files in the package can reuse the name without clashing.
 */
private val previewLambda: @Composable () -> Unit = {
    OCColumn_Preview()
}

/**
 * Arguments are positional, so their order must match the constructor's parameters.
 */
public val columnPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.header_null_DefaultGroup_OCColumn_Preview_0_null",
    "Default Group",
    "OCColumn_Preview",
    "",
    previewLambda,
)
