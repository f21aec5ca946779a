/*
 * Holds a composable lambda that renders a single Text with no characters.
 */
package de.ey.challenge.util

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val emptyTextContent: @Composable () -> Unit = {
  Text("")
}
