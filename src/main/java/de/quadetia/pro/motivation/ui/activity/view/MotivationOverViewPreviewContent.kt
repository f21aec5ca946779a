/*
 * Preview wrapper. Inside OCTheme, so that theme values resolve, it calls b on
 * `ComposableSingletons$MotivationOverViewScreenKt` with the current composer and 0.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

import de.ey.opencontract.base.theme.OCTheme

@Suppress("RedundantLambdaOrAnonymousObject")
private class MotivationOverViewPreviewContent(private val flags: Int) {
    @Composable
    fun Content() {
        OCTheme {
            `ComposableSingletons$MotivationOverViewScreenKt`.b(currentComposer, 0)
        }
    }
}
