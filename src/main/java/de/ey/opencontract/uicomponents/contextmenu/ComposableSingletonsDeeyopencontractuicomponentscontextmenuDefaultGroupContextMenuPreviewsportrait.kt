/*
 * Provides one shared composable lambda that renders ContextMenuPreview, created once when the
 * object loads and reused on every call.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentscontextmenuDefaultGroupContextMenuPreviewsportrait {
    internal val `lambda-3` = composableLambdaInstance(1629648677, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            ContextMenuPreview(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
