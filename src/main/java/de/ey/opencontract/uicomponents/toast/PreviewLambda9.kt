/*
 * Draws a Material 3 text button with a no-op click handler whose content comes from the singleton
 * holder's previewLambda8.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

internal object PreviewLambda9 {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = PreviewLambda17Click,
            modifier = Modifier.clearAndSetSemantics(
                PreviewLambda17Semantics
            ),
            content = ComposableSingletonsOCToastPreviewKt.previewLambda8
        )
    }
}
