/*
 * Shared singleton for callers that want text layout results thrown away, keeping no state between
 * calls.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.ui.text.TextLayoutResult

/**
 * No-op text layout callback.
 */
internal object OCTextIgnoreLayout : Function1<TextLayoutResult, Unit> {
    override fun invoke(layout: TextLayoutResult) {
    }
}
