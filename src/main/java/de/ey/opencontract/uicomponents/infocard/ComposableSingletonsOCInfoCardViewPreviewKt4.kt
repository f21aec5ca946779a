/*
 * Provides a preview composable that draws the baseline_compose_24 drawable as a Material3 Icon
 * tinted with the theme's primary color. Its accessibility label comes from
 * ComposableSingletonsOCInfoCardViewPreviewKtLambda12_1_1.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKt4 {
    /**
     * clearAndSetSemantics discards the semantics of the content it wraps, including the Icon's
     * own description. The block therefore sets the same text again, and that becomes the only
     * label.
     */
    @JvmField
    val `lambda-5`: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.baseline_compose_24),
                contentDescription = "Small icon description",
                modifier = Modifier.clearAndSetSemantics(ComposableSingletonsOCInfoCardViewPreviewKtLambda12_1_1),
                tint = OCTheme.colors.primary,
            )
        }

    // Semantics block for the small icon in the previews.
    val INSTANCE: (SemanticsPropertyReceiver) -> Unit = { it.contentDescription = "Small icon description" }
}
