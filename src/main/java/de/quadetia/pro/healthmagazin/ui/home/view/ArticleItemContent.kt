/*
 * Composes one lazy-list row for an index: it fills in change bits, skips when allowed, then runs
 * ShouldLoadMore with the article list and index before ArticleListItem draws the item with the
 * stored callbacks. items must hold an ArticleModel at each composed index and state must be
 * ArticleState.Success, or the casts throw.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState

class ArticleItemContent(
    val items: List<*>,
    val state: ArticleState,
    val onItemClick : (Int) -> Unit,
    val flags: Int,
    val onTrack: (Boolean, Boolean) -> Unit,
    val onChange: (String, String, String) -> Unit,
    val onDismiss: () -> Unit,
    val flags2: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changedParam: Int) {

        // Scope bits 1 to 3 are filled only when the caller left them zero: 4 if the composer sees
        // a changed scope, else 2; index bits 4 to 6 get 32 or 16 the same way.
        val changed = when {
            (changedParam and 0b1110) == 0 -> changedParam or if (composer.changed(scope)) 4 else 2
            else -> changedParam
        }.let {
            if ((changedParam and 0b01110000) == 0) it or if (composer.changed(index)) 32 else 16 else it
        }

        // nothing changed: keep the previous composition
        if ((changed and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val item = items[index] as ArticleModel
        val itemChanged = (changed and 0b01110000) or (changed and 0b1110)

        val it = (state as ArticleState.Success).articles

        ShouldLoadMore(
            articles = it,
            index = index,
            onLoadMore = onItemClick,
            composer = composer,
            changed = (itemChanged and 0b01110000) or 8 or ((flags shr 6) and 0b1110000000),
        )

        ArticleListItem(
            item = item,
            onArticleClicked = onTrack,
            onArticleToggled = onChange,
            onNativeArticleAdOpenWeb = onDismiss,
            composer = composer,
            changed =  ((itemChanged shr 6) and 0b1110) or ((flags shr 3) and 0b01110000) or ((flags shr 21) and 0b1110000000) or ((flags2 shl 6) and 0b1110000000000),
        )
    }
}
