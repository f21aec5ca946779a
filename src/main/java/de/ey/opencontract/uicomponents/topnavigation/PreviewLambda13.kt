/*
 * Emits a single IconButton into the surrounding row. Its content slot is previewLambda11, and its
 * onClick lambda is empty, so pressing the button changes no state.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Arity 3 matches Function3: the RowScope receiver plus the Composer and Int that a composable
 * lambda carries.
 */
internal object PreviewLambda13 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        IconButton(
            onClick = {

            },
            content = previewLambda11,
        )

    }
}
