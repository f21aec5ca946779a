/*
 * Holds one shared composable lambda that draws the ic_videcall drawable as a Material icon, so
 * callers reuse a single instance rather than building a new lambda each time.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.painterResource
import com.google.common.base.a_2
import de.ey.opencontract.base.theme.OCTheme

object VideoConsultationResultScreenComposableSingletons {
    val contentLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(
        -19415271, false,
        @Composable {
            // A null contentDescription marks the icon as decorative. Its tint comes from a_2.e
            // applied to OCTheme.
            androidx.compose.material.Icon(
                painterResource(id = de.ey.scalablenavigation.ui.yourdomain.R.drawable.ic_videcall),
                contentDescription = null,
                tint = a_2.e(OCTheme)
            )
        }
    )
}
