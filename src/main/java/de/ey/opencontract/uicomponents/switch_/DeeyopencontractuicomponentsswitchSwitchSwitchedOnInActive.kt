/*
 * Exposes the on, disabled switch preview as a composable lambda value.
 */
package de.ey.opencontract.uicomponents.switch_

import androidx.compose.runtime.Composable

val switchedOnInActiveContent: @Composable () -> Unit = {
    previewSwitchSelectedInActive()
}
