/*
 * Holds a single reusable composable lambda that renders ContextMenuPreview and nothing else, so
 * callers can pass it around without creating a new lambda.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsDeeyopencontractuicomponentscontextmenuDefaultGroupContextMenuPreviewslandscapeNight3 {
    internal val `lambda-2` = composableLambdaInstance(588484941, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            ContextMenuPreview(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
