/*
 * Stores an internal composable lambda that simply invokes previewDanger() when composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val dangerLandscape1Lambda: @Composable () -> Unit = { previewDanger() }
