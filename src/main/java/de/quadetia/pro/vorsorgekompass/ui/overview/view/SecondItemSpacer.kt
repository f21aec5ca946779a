/*
 * Adds a square gap, both sides set to the theme's item spacing, as the content of a lazy list
 * item; its code matches FirstItemSpacer.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.ey.opencontract.base.theme.OCTheme

/**
 * The LazyItemScope receiver limits calls to the content of lazy list items.
 */
@Composable
internal fun LazyItemScope.SecondItemSpacer() {
    Spacer(modifier = Modifier.size(OCTheme.dimens.itemSpacing))
}
