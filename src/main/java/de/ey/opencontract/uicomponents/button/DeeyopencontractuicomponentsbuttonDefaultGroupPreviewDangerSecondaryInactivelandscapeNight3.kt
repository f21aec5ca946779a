/*
 * Stores an internal composable lambda that simply invokes previewDangerSecondaryInactive() when
 * composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val dangerSecondaryInactiveLandscapeNight3Lambda: @Composable () -> Unit = { previewDangerSecondaryInactive() }
