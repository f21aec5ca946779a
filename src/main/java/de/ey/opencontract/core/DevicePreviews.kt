/*
 * Declares a multi-preview annotation that renders a composable at font scales 1x and 1.5x.
 */
package de.ey.opencontract.core

import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Font Scale 1x", fontScale = 1f, showBackground = true)
@Preview(name = "Font Scale 1.5x", fontScale = 1.5f, showBackground = true)
annotation class DevicePreviews
