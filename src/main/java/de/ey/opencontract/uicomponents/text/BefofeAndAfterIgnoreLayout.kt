/*
 * Provides a stateless layout callback that discards each TextLayoutResult, for callers needing a
 * no-op handler.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.ui.text.TextLayoutResult

internal object BefofeAndAfterIgnoreLayout : Function1<TextLayoutResult, Unit> {
    override fun invoke(layoutResult: TextLayoutResult) {
        //do nothing
    }
}
