/*
 * Holds a composable lambda whose single step calls previewDangerIcon.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val dangerIconLandscape1Content: @Composable () -> Unit = {
    previewDangerIcon()
}
