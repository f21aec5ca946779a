/*
 * Stores an internal composable lambda that simply invokes previewDangerSecondary() when composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val dangerSecondaryLandscapeNight3Lambda: @Composable () -> Unit = { previewDangerSecondary() }
