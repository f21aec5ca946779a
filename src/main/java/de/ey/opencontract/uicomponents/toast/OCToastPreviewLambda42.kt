/*
 * Builds a Material 3 TextButton whose content is OCToastPreviewLambda34, clicks go to
 * OCToastPreviewButtonLambda5 and semantics come from OCToastPreviewSemanticsLambda5;
 * OCToastPreviewLambda43 uses it as its action buttons.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal val OCToastPreviewLambda42: @Composable () -> Unit = {
    TextButton(
        content = OCToastPreviewLambda34, onClick = OCToastPreviewButtonLambda5, modifier = Modifier.semantics(properties = OCToastPreviewSemanticsLambda5),
    )
}
