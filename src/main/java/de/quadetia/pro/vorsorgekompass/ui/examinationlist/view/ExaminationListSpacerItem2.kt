/*
 * Provides a composable lambda, with the same body as ExaminationListSpacerItem1, that places a
 * square Spacer sized by the theme's item spacing inside a LazyList item block.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationlist.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme

/**
 * @see ExaminationListSpacerItem1
 */
internal object ExaminationListSpacerItem2 {
    /**
     * Created once with the object, so every caller gets this same lambda.
     */
    internal val instance: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(OCTheme.dimens.itemSpacing))
    }
}
