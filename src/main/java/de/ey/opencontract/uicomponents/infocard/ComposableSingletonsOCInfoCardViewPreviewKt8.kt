/*
 * Provides a preview composable that draws the ic_taxotree_24 drawable as an Image in the theme's
 * primary color, labelled by ComposableSingletonsOCInfoCardViewPreviewKtLambda16_1_1. INSTANCE
 * holds a block that sets the same label.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKt8 {
    /**
     * Image takes no tint argument, so the color goes through ColorFilter.tint. ContentScale.None
     * draws the drawable at its own size without scaling it to the bounds, and
     * clearAndSetSemantics keeps only the block's label.
     */
    @JvmField
    val `lambda-9`: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.ic_taxotree_24),
                contentDescription = "Large icon description",
                modifier = Modifier.clearAndSetSemantics(ComposableSingletonsOCInfoCardViewPreviewKtLambda16_1_1),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(OCTheme.colors.primary),
            )
        }

    // Semantics block for the large icon in the previews.
    val INSTANCE: (SemanticsPropertyReceiver) -> Unit = { it.contentDescription = "Large icon description" }
}
