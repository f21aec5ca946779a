package de.quadetia.pro.vorsorgekompass.ui.examinationlist.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme

/**
 * Holds a single [LazyItemScope] based instance of a theme-sized Spacer to be used inside an `item` block of a LazyList.
 */
internal object ExaminationListSpacerItem1 {
    /**
     * Stored as a value so the same lambda is reused on every composition; the spacer's width and
     * height both equal the theme's itemSpacing.
     */
    internal val instance: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(OCTheme.dimens.itemSpacing))
    }
}
