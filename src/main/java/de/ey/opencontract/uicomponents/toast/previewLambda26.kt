/*
 * Wraps the action-colored "Button1" label from previewLambda25 in a TextButton with
 * toastPreviewSemantics32 semantics, so it can serve as a toast action.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal val previewLambda26: @Composable () -> Unit = {
    val modifier = Modifier
        .semantics(
            properties = toastPreviewSemantics32
        )
    TextButton(
        onClick = {
        },
        modifier = modifier,
        content = previewLambda25
    )
}
