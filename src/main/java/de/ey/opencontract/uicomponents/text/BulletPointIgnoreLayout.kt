/*
 * Singleton layout callback that accepts a TextLayoutResult and does nothing with it.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.ui.text.TextLayoutResult

internal object BulletPointIgnoreLayout : Function1<TextLayoutResult, Unit> {
    override fun invoke(textLayoutResult: TextLayoutResult) {
    }
}
