package de.ey.challenge.configurations

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Bottom padding that the challenge detail content keeps free for its sticky footer, by footer
 * kind: a warning text, a button, or a button with a caption above it.
 */
enum class StickyPadding(val padding: Dp) {
    Warning(80.dp),
    Button(96.dp),
    ButtonWithCaption(128.dp),
}
