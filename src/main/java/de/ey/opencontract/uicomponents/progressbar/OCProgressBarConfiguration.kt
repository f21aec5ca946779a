package de.ey.opencontract.uicomponents.progressbar

import androidx.compose.ui.graphics.Color

/**
 * Data Class to configure the ProgressBar.
 *
 * @param progressBarColor the color of the progress bar
 * @param backgroundColor the color of the background
 */
public data class OCProgressBarConfiguration(
    val progressBarColor: Color,
    val backgroundColor: Color,
)
