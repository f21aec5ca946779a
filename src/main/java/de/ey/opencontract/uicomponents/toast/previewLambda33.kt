/*
 * Places two preview action buttons side by side at the end of a full-width row, centered
 * vertically and separated by the theme's button spacing. Each button carries its own semantics
 * properties: toastPreviewSemantics39a for the first and toastPreviewSemantics39b for the second.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import de.ey.opencontract.base.theme.OCTheme

internal val previewLambda33: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Semantics for the first button, whose "Button1" label comes from previewLambda31.
        val modifier1 = Modifier
            .semantics(
                properties = toastPreviewSemantics39a
            )
        TextButton(
            onClick = {
            },
            modifier = modifier1,
            content = previewLambda31
        )
        // An empty Spacer with start padding adds buttonSpacing as the horizontal gap between the
        // two buttons.
        Spacer(modifier = Modifier.padding(start = OCTheme.dimens.buttonSpacing))
        val modifier2 = Modifier
            .semantics(
                properties = toastPreviewSemantics39b
            )
        // Placed last, so with Arrangement.End this "Button2" button sits at the row's trailing
        // edge.
        TextButton(
            onClick = {
            },
            modifier = modifier2,
            content = previewLambda32
        )
    }
}
