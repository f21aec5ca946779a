/*
 * Lays out three IconButtons in one row, whose contents are previewLambda1, previewLambda12 and
 * previewLambda22 in that order. Each onClick lambda is empty, so presses have no effect.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Arity 3 matches the RowScope receiver plus the Composer and Int of a composable lambda.
 */
internal object PreviewLambda23 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The order of these calls sets the order in which the buttons appear in the row.
        IconButton(
            onClick = {

            },
            content = previewLambda1
        )

        IconButton(
            onClick = {

            },
            content = previewLambda12
        )

        IconButton(
            onClick = {

            },
            content = previewLambda22
        )

    }
}
