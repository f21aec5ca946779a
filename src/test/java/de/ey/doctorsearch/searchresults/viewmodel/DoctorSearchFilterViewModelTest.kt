/*
 * Tests the version 2 filter modal's view model by feeding it filter UI models built from JSON
 * with toFilterUiModel and sending it events through the modal's event handler, which is invoked
 * like a function. Each test calls filterModel for a fresh model, calls setFilter and idles the
 * main looper before sending events. Results are read from uiState, from buildSelectedFilterMap,
 * and from navigationEvents, whose next value is awaited with first() under a 30 s timeout. The
 * cases cover popular chips and apply, rendering the sheet, the rules between the opening-hour
 * checkboxes, days and times, and view more in the accordion.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultListVersion2
import de.ey.doctorsearch.network.mappers.toFilterUiModel
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchFilterModal
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchFilterModalEventHandler
import de.ey.doctorsearch.searchresults.view.widgets.OnAccordionIndexChanged
import de.ey.doctorsearch.searchresults.view.widgets.OnApplyFilter
import de.ey.doctorsearch.searchresults.view.widgets.OnDismissFilter
import de.ey.doctorsearch.searchresults.view.widgets.OnOpeningHourCheckBoxChanged
import de.ey.doctorsearch.searchresults.view.widgets.OnOpeningHourChipClicked
import de.ey.doctorsearch.searchresults.view.widgets.OnResetFilter
import de.ey.doctorsearch.searchresults.view.widgets.OnPopularFiltersChip
import de.ey.doctorsearch.searchresults.view.widgets.ViewMoreClicked
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.utilities.PluginConfigManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The version 2 filter modal's view model, driven through the modal's event handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoctorSearchFilterViewModelTest {

    /**
     * Returns a new model together with a filter model that has not been given to it yet, so each
     * test decides whether to set that filter or its own.
     */
    private fun filterModel(): Pair<DoctorSearchFilterViewModel, DoctorSearchFilterUIModel> {
        // All flags on, which keeps the repository on its version 2 paths.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = true
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = true
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // No base URL is set on this manager; the repository is only needed to build the view
        // model.
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Application>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        val model = DoctorSearchFilterViewModel(DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance))
        // Gson fills the version 2 answer type directly from JSON: the popular chip "cardio"
        // points at "specialty,cardio", and the specialty group holds "derma" then "cardio".
        val response = Gson().fromJson(
            """{"filters":[
              {"key":"popular_filter_options","subFilter":[{"key":"cardio","label":"Herz","isDuplicate":"specialty,cardio"}]},
              {"key":"specialty","subFilter":[{"key":"derma","label":"Haut"},{"key":"cardio","label":"Herz"}]}]}""",
            DoctorSearchResultListVersion2::class.java
        )
        // The popular options group is not an accordion group after mapping, since the tests
        // expect exactly one accordion filter, specialty.
        return model to response.toFilterUiModel()
    }

    @Test
    fun popularChipSelectsItsAccordionEntryAndApplySendsTheFilter() {
        val (model, filter) = filterModel()
        model.setFilter(filter)
        // Idling runs the work setFilter queued on the main looper, so uiState already holds the
        // filter when events arrive.
        shadowOf(Looper.getMainLooper()).idle()
        // The handler dispatches each modal event to the matching model call; the events below are
        // sent through it as the modal would send them.
        val events = DoctorSearchFilterModalEventHandler(model)

        // The chip list is the popular chips' new state: "cardio" with label "Herz" now selected.
        events(OnPopularFiltersChip(listOf(ChipData("cardio", "Herz", true))))

        // The chip's duplicate names its accordion group and entry, which is ticked with it.
        val specialty = model.uiState.value.currentFilter.accordionFilters.single()
        // In the specialty group "derma" stays unticked and "cardio" is ticked, giving the
        // selection flags false, true and a selected count of 1.
        assertEquals(listOf(false, true) to 1, specialty.subFilter.map { it.selected } to specialty.numberOfSelectedSubItems)
        // A chip tick counts as a change not yet applied and as a filter being in use.
        assertEquals(true to true, model.uiState.value.isFilterChanged to model.uiState.value.isAnyFilterApplied)
        events(OnApplyFilter)
        shadowOf(Looper.getMainLooper()).idle()
        // first() suspends until the model emits; the timeout turns a missing event into a failure
        // after 30 s instead of a hang.
        val sent = runBlocking { withTimeout(30_000) { model.navigationEvents.first() } }
        // The applied map uses the sub-filter key "cardio" with the value "true", not the chip
        // label.
        assertEquals(DismissWithApplyFilterAction(mapOf("cardio" to "true")), sent)
        // After apply the current selection matches the applied one, so nothing counts as changed.
        assertEquals(false, model.uiState.value.isFilterChanged)
    }

    @Test
    fun theSheetShowsItsFilters() {
        val (model, filter) = filterModel()
        // The sheet is shown with the mapped filter and an empty dismiss callback; the test only
        // inspects what is drawn.
        ComposeHost().setContent { DoctorSearchFilterModal(true, filter, model) {} }

        // The popular filter chip, with its bounds cut by the containers that clip it.
        val chip = WindowRoots.nodes(merged = false).filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.startsWith("Herz") == true }
        // The failure message lists every bound found; boundsInRoot is already clipped by parent
        // containers, so a height above zero means some part of the chip is visible.
        assertTrue(chip.map { it.boundsInRoot }.toString(), chip.any { it.boundsInRoot.height > 0f })
    }

    @Test
    fun openNowExcludesAChosenDayAndDismissDiscardsWhileResetClearsTheApplied() {
        val (model, _) = filterModel()
        // One opening_hours group with three parts: the checkboxes now_open and custom, one day
        // chip "d1" with value "monday", and one time chip "t1" with value "morning".
        val filter = Gson().fromJson(
            """{"filters":[{"key":"opening_hours","label":"Öffnungszeiten","subFilter":[
              {"key":"opening_filter","subFilter":[{"key":"now_open","label":"Jetzt geöffnet"},{"key":"custom","label":"Zeit wählen"}]},
              {"key":"opening_day","subFilter":[{"key":"d1","label":"Mo","value":"monday"}]},
              {"key":"opening_time","subFilter":[{"key":"t1","label":"Vormittag","value":"morning"}]}]}]}""",
            DoctorSearchResultListVersion2::class.java
        ).toFilterUiModel()
        model.setFilter(filter)
        shadowOf(Looper.getMainLooper()).idle()
        val events = DoctorSearchFilterModalEventHandler(model)
        // Idles the main looper first so the event queued by the last action is emitted, then
        // waits at most 30 s for it.
        fun next() = runBlocking { shadowOf(Looper.getMainLooper()).idle(); withTimeout(30_000) { model.navigationEvents.first() } }

        // A custom time with a day: the day goes under its group key, the time chips are switched off.
        events(OnOpeningHourCheckBoxChanged("custom"))
        // Read before the click, since the chip event carries the group it belongs to.
        val days = model.uiState.value.currentFilter.openingHourFilter.daysFilter
        events(OnOpeningHourChipClicked(listOf(ChipData("monday", "Mo", true)), days))
        // The entry is keyed by the group "opening_day" and holds the chip's value "monday"; the
        // chip key "d1" does not appear.
        assertEquals(mapOf("custom" to "true", "opening_day" to "monday"), model.buildSelectedFilterMap())
        assertEquals(false, model.uiState.value.currentFilter.openingHourFilter.timeFilter.enabled)
        // While the custom time is ticked, "open now" cannot be ticked.
        val nowOpen = { model.uiState.value.currentFilter.openingHourFilter.openingHourCheckBoxGroup.single { it.key == "now_open" } }
        assertEquals(false, nowOpen().enabled)

        // Custom time unticked, then "open now": the chosen day is cleared and switched off.
        events(OnOpeningHourCheckBoxChanged("custom"))
        // Unticking custom lifts the lock on "open now".
        assertEquals(true, nowOpen().enabled)
        events(OnOpeningHourCheckBoxChanged("now_open"))
        // Only now_open remains: custom is unticked and the Monday chosen earlier is gone from the
        // map.
        assertEquals(mapOf("now_open" to "true"), model.buildSelectedFilterMap())
        assertEquals(false, model.uiState.value.currentFilter.openingHourFilter.daysFilter.enabled)

        // Closing without applying discards the edits.
        events(OnDismissFilter)
        // Dismiss emits DismissFilter as the next navigation event.
        assertEquals(DismissFilter, next())
        // Nothing had been applied yet, so discarding the edits leaves an empty selection.
        assertEquals(emptyMap<String, String>(), model.buildSelectedFilterMap())
        assertEquals(false, model.uiState.value.isFilterChanged)

        // An applied filter is cleared by the reset.
        events(OnOpeningHourCheckBoxChanged("now_open"))
        // Apply sends the selection made since the dismiss.
        events(OnApplyFilter)
        // The applied map holds only now_open with "true".
        assertEquals(DismissWithApplyFilterAction(mapOf("now_open" to "true")), next())
        // Reset emits its own event and clears the applied selection, unlike dismiss, which only
        // reverts to it.
        events(OnResetFilter)
        assertEquals(DismissWithResetFilterAction, next())
        assertEquals(emptyMap<String, String>(), model.buildSelectedFilterMap())
        assertEquals(false, model.uiState.value.isAnyFilterApplied)
    }

    @Test
    fun viewMoreShowsEverySubItemAndOpeningAnotherSectionFoldsThemBackToFour() {
        val (model, _) = filterModel()
        // Builds six sub-filters, keys s1 to s6 with labels "Fach 1" to "Fach 6", so a section
        // holds more items than it shows folded.
        val subFilters = (1..6).joinToString(",") { """{"key":"s$it","label":"Fach $it"}""" }
        // A second section, area, has a single sub-filter so its folded count can be compared.
        model.setFilter(Gson().fromJson(
            """{"filters":[{"key":"specialty","subFilter":[$subFilters]},{"key":"area","subFilter":[{"key":"a1"}]}]}""",
            DoctorSearchResultListVersion2::class.java
        ).toFilterUiModel())
        shadowOf(Looper.getMainLooper()).idle()
        val events = DoctorSearchFilterModalEventHandler(model)
        // Reads the first section's shown item count and view-more flag as a pair, fresh from
        // uiState on each call.
        val specialty = { model.uiState.value.currentFilter.accordionFilters.first().let { it.showingIndex to it.viewMoreClicked } }
        // Folded, the section shows 4 of its 6 items.
        assertEquals(4 to false, specialty())

        // The event carries the section as it stands in the current state, so it is read again
        // before each click.
        events(ViewMoreClicked(model.uiState.value.currentFilter.accordionFilters.first()))
        // Expanded, all 6 items show and the flag is set.
        assertEquals(6 to true, specialty())
        // "View less" on the expanded section folds it back.
        events(ViewMoreClicked(model.uiState.value.currentFilter.accordionFilters.first()))
        assertEquals(4 to false, specialty())

        // Opening another section also folds an expanded one back; the other section is untouched.
        events(ViewMoreClicked(model.uiState.value.currentFilter.accordionFilters.first()))
        // Opening the section at index 1, area, is what folds the first one.
        events(OnAccordionIndexChanged(true, 1))
        assertEquals(4 to false, specialty())
        // The area section holds a single item, so it shows 1 even though the folded limit is 4,
        // and it was never expanded.
        assertEquals(1 to false, model.uiState.value.currentFilter.accordionFilters[1].let { it.showingIndex to it.viewMoreClicked })
    }
}
