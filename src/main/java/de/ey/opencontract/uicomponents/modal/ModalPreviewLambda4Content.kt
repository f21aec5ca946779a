/*
 * Supplies padded screen content as a composable function object: a white, full-size box with a
 * centred secondary button that sets the shared flag to true. The caller owns the MutableState, so
 * this write recomposes whatever reads it, and ModalPreviewLambda4Dismiss sets the same state back
 * to false.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary

class ModalPreviewLambda4Content(
    private val showBottomSheet2: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Padding comes before background and size, so the white fill sits inside the insets
        // passed in by the host layout instead of under them.
        Box (
            modifier = Modifier
                .padding(innerPadding)
                .background(color = Color.White, shape = RectangleShape)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The click only sets the flag to true, so pressing again while it is already true
            // changes nothing.
            OCButton(
                onClick = {
                    showBottomSheet2.value = true
                },
                type = Secondary,
                text = "Show Bottom Sheet"
            )
        }

    }
}
