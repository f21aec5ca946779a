/*
 * Provides one shared composable that takes padding and draws nothing.
 */
package de.quadetia.pro.consentmanagement.ui.consenthistory.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal object ConsentHistoryScreenLambda {
    /**
     * Exposed as a plain static field to Java callers.
     */
    @JvmField
    val lambda1: @Composable (PaddingValues) -> Unit = {
        /*NO OP*/
    }
}
