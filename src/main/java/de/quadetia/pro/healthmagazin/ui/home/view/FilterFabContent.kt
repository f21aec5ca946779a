/*
 * Composes the filter floating action button from filter and article state. It derives the button
 * text, the enabled flag and the accessibility description. It remembers one click lambda in a
 * replaceable group so the lambda survives recomposition, then passes everything to OCFab. A click
 * reports a tracking event through onTrack and then calls onToggle(true, false).
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.fab.OCFab
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

internal class FilterFabContent(
    private val filterState: FilterState,
    private val articleState: ArticleState,
    private val config: HealthMagazineOverviewUIConfig,
    private val onTrack: (String, String, String) -> Unit,
    private val onToggle: (Boolean, Boolean) -> Unit,
    flags: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // nothing changed: keep the previous composition
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A blank fabResult becomes null, so the button shows no text instead of an empty label.
        val fabText: String? = filterState.fabResult?.takeIf { it.isNotEmpty() }
        val modifier = Modifier.testTag("HealthMagazineFilterButton")
        // && binds tighter than ||, so the button is enabled unless the state is empty or loading,
        // or whenever showFabWhenEmpty is zero or more; Loading with -1 is disabled.
        val enabledFab = articleState !is ArticleState.EmptyArticleState &&
            articleState !is ArticleState.Loading ||
            filterState.showFabWhenEmpty >= 0
        val minSizeForText = OCTheme.dimens.fabMinSize
        // The text and the label are joined with no separator, and without text only the label is
        // used.
        val a11yDescription = buildString {
            if (!fabText.isNullOrEmpty()) append(fabText)
            append(config.a11yFilterFabLabel)
        }

        // the click handler is remembered and only rebuilt when one of the callbacks changes
        composer.startReplaceableGroup(511388516)
        val callbacksChanged = composer.changed(onTrack) or composer.changed(onToggle)
        var onClick = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered here yet, as on first composition.
        if (callbacksChanged || onClick === Composer.Empty) {
            onClick = {
                onTrack(
                    "HealthMagazin_ShowFilterModal_Action",
                    "HealthMagazin_OverView_FAB",
                    "Button/Link",
                )
                onToggle(true, false)
            }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()

        OCFab(
            onClick = onClick as () -> Unit,
            modifier = modifier,
            // drawable resource id of the FAB icon
            drawableRes = 2131231104,
            text = fabText,
            enabledFab = enabledFab,
            minSizeForText = minSizeForText,
            a11yDescription = a11yDescription,
            composer = composer,
            changed = 0,
            default = 68,
        )
    }
}
