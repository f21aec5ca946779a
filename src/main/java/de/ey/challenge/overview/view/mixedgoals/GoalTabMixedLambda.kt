/*
 * A composable lambda showing an image from a fixed numeric resource id.
 */
package de.ey.challenge.overview.view.mixedgoals

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * The empty, non-null description still gives the Image a blank accessibility label.
 */
val goalTabLambda: @Composable () -> Unit =
    {
        Image(
            painter =
                painterResource(
                    id = 2131231420,
                ),
            contentDescription = "",
        )
    }
