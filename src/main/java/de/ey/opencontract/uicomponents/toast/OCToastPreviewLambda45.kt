/*
 * Builds a TextButton whose content is OCToastPreviewLambda44, clicks go to
 * OCToastPreviewButtonLambda8 and semantics come from OCToastPreviewSemanticsLambda8;
 * OCToastPreviewLambda46 uses it as its action buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal val OCToastPreviewLambda45: @Composable () -> Unit = {
    TextButton(
        content = OCToastPreviewLambda44, onClick = OCToastPreviewButtonLambda8, modifier = Modifier.semantics(properties = OCToastPreviewSemanticsLambda8),
    )
}
