/*
 * Builds a TextButton whose content is OCToastPreviewLambda5, clicks go to
 * OCToastPreviewButtonLambda14 and semantics come from OCToastPreviewSemanticsLambda14;
 * OCToastPreviewLambda7 uses it as its action buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal val OCToastPreviewLambda6: @Composable () -> Unit = {
    TextButton(
        content = OCToastPreviewLambda5, onClick = OCToastPreviewButtonLambda14, modifier = Modifier.semantics(properties = OCToastPreviewSemanticsLambda14),
    )
}
