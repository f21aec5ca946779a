/*
 * Exposes the off, enabled switch preview as a composable lambda value.
 */
package de.ey.opencontract.uicomponents.switch_

import androidx.compose.runtime.Composable

val switchedOffActiveContent: @Composable () -> Unit = {
    previewSwitchDeSelectedActive()
}
