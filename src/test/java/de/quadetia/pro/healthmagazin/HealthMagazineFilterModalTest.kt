/*
 * Renders the magazine home screen and top bar with fixed states and checks the filter sheet and
 * the filter button. Callbacks are replaced by lambdas that record their arguments, so each test
 * asserts which (visible, applied) pair the screen passes to updateFilterModal. Nodes are looked
 * up through WindowRoots, which spans every window root rather than only the screen's own. The
 * last test compares the drawn pixels of the top bar's button against a standalone OCFab.
 */
package de.quadetia.pro.healthmagazin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.drawnPixels
import de.ey.opencontract.uicomponents.fab.OCFab
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.healthmagazin.R
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.view.HealthMagazineHomeScreen
import de.quadetia.pro.healthmagazin.ui.home.view.HealthMagazineTopBar
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HealthMagazineFilterModalTest {

    @Test
    fun filterButtonsAreInTheSheetOnlyWhileItIsOpen() {
        // Held in Compose state, so assigning a copy below recomposes the screen that is already
        // shown.
        var filter by mutableStateOf(FilterState(tagChips = listOf(ChipData(id = "sleep", value = "Schlaf"))))
        val screen = ComposeScreen {
            HealthMagazineHomeScreen(
                onBackPressed = {}, articleState = ArticleState.Success(ArticleDataModel(articleList = emptyList())),
                onArticlePressed = { _, _ -> }, overviewUIConfig = HealthMagazineOverviewUIConfig(applyButtonTitle = "Anwenden"),
                fetchArticles = {}, filterState = filter,
                updateFilterModal = { _, _ -> }, updateFilterTagChip = {}, clearFilters = {}, trackAction = { _, _, _ -> },
                trackFilterAction = { _, _, _ -> }, getFilterTags = { null }, trackErrorAction = {}
            )
        }
        assertTrue(applyButtons().isEmpty())

        // The filter button opens the modal through the route's updateFilterModal(true, false).
        filter = filter.copy(filterModalVisible = true)
        // idle lets the recomposition and the sheet's appearance finish before nodes are searched.
        screen.idle()
        assertEquals(1, applyButtons().size)
    }

    @Test
    fun filterButtonStillOpensTheModalWhenAnAppliedFilterFoundNoArticles() {
        val opened = mutableListOf<Pair<Boolean, Boolean>>()
        val screen = ComposeScreen {
            HealthMagazineHomeScreen(
                onBackPressed = {}, articleState = ArticleState.EmptyArticleState,
                onArticlePressed = { _, _ -> }, overviewUIConfig = HealthMagazineOverviewUIConfig(),
                fetchArticles = {}, filterState = FilterState(isPageFilterApplied = true, fabResult = "0 Artikel ", numberOfArticles = 0),
                updateFilterModal = { visible, applied -> opened += visible to applied }, updateFilterTagChip = {}, clearFilters = {},
                trackAction = { _, _, _ -> }, trackFilterAction = { _, _, _ -> }, getFilterTags = { null }, trackErrorAction = {}
            )
        }
        screen.tap(screen.byTag("HealthMagazineFilterButton")!!)
        assertEquals(listOf(true to false), opened)
    }

    @Test
    fun theApplyButtonClosesTheSheetWithTheFilterApplied() {
        val calls = mutableListOf<Pair<Boolean, Boolean>>()
        ComposeScreen {
            HealthMagazineHomeScreen(
                onBackPressed = {}, articleState = ArticleState.Success(ArticleDataModel(articleList = emptyList())),
                onArticlePressed = { _, _ -> }, overviewUIConfig = HealthMagazineOverviewUIConfig(applyButtonTitle = "Anwenden"),
                fetchArticles = {}, filterState = FilterState(
                    filterModalVisible = true, filterButtonEnabled = true,
                    tagChips = listOf(ChipData(id = "sleep", value = "Schlaf", isSelected = true))
                ),
                updateFilterModal = { visible, applied -> calls += visible to applied }, updateFilterTagChip = {}, clearFilters = {},
                trackAction = { _, _, _ -> }, trackFilterAction = { _, _, _ -> }, getFilterTags = { null }, trackErrorAction = {}
            )
        }
        // single() also asserts that exactly one node carries the apply label. Clicking it must
        // close the sheet with applied set to true.
        WindowRoots.click(applyButtons().single())
        assertEquals(listOf(false to true), calls)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFilterButtonShowsTheMagazineFilterIcon() {
        // Picks the nodes whose semantics role is Button, which here is the filter button in both
        // renderings.
        val fab = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        // On the button's own colour its rounded corners count for nothing; the icon does.
        val onFab = { content: @Composable () -> Unit -> @Composable { Box(Modifier.background(OCTheme.colors.disabledBackground)) { content() } } }
        // Renders the top bar with a default filter state while articles are loading, and measures
        // its button.
        val shown = drawnPixels(onFab {
            HealthMagazineTopBar(FilterState(), ArticleState.Loading, HealthMagazineOverviewUIConfig(), { _, _, _ -> }, { _, _ -> })
        }, fab)
        // The reference is a disabled OCFab with the magazine filter icon. Equality therefore also
        // requires the top bar's button to draw in its disabled look in this state.
        val filter = drawnPixels(onFab { OCFab(onClick = {}, iconRes = R.drawable.ic_magazine_filter, enabled = false) }, fab)
        assertEquals(filter, shown)
    }

    // OCButton names itself by content description; the sheet's clickable column may merge it.
    private fun applyButtons() = WindowRoots.nodes()
        .filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Anwenden") == true }
}
