package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.ui.unit.dp

/**
 * Maximum width for a snack bar.
 */
val maxWidth = 600.dp
