/*
 * Wraps the error-colored "Button1" label from previewLambda28 in a TextButton with
 * toastPreviewSemantics35 semantics, so it can serve as a toast action.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal val previewLambda29: @Composable () -> Unit = {
    val modifier = Modifier
        .semantics(
            properties = toastPreviewSemantics35
        )
    TextButton(
        onClick = {
        },
        modifier = modifier,
        content = previewLambda28
    )
}
