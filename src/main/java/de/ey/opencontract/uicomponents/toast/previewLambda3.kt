/*
 * Wraps the previewLambda2 content in a TextButton with toastPreviewSemantics11 semantics, for use
 * as an action item in toast previews.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal val previewLambda3: @Composable () -> Unit = {
    val modifier = Modifier
        .semantics(
            properties = toastPreviewSemantics11
        )
    TextButton(
        onClick = {
        },
        modifier = modifier,
        content = previewLambda2
    )
}
