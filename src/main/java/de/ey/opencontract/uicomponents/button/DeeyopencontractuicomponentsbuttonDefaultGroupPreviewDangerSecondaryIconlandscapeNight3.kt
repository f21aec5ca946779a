/*
 * Stores an internal composable lambda that simply invokes previewDangerSecondaryIcon() when
 * composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal val dangerSecondaryIconLandscapeNight3Lambda: @Composable () -> Unit = { previewDangerSecondaryIcon() }
