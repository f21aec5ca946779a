/*
 * Tests result-screen widgets in isolation under Robolectric: each composable gets hand-built
 * state or direct callbacks instead of a view model or server. The tests cover map markers and the
 * pick callback, the card pager, the load-more states of the list and its far footer, and the
 * pixels the toolbar icon draws. Each test makes its own ComposeHost, so no state is shared.
 * mapView walks the view tree to reach the map view that ComposeMap embeds.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties.Disabled
import com.here.sdk.core.Point2D
import com.here.sdk.mapview.MapView
import com.here.sdk.mapview.PickMapItemsResult
import de.ey.doctorsearch.network.domain.model.doctorresultslist.Coordinates
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorResult
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.DoctorsState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.ComposeHost
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Color
import de.ey.doctorsearch.searchresults.view.DoctorSearchListScaffoldIcon

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoctorSearchMapTest {

    /**
     * Depth-first, in child order; returns the first MapView found, or null when the tree holds
     * none.
     */
    private fun mapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun doctorsWithCoordinatesGetMarkersAndAPickedMarkerOpensItsDoctor() {
        // Ids passed to the open callback, in call order.
        val opened = mutableListOf<Int>()
        var insideClicks = 0
        val host = ComposeHost()
        host.setContent {
            // Three doctors, the middle one without coordinates.
            ComposeMap(
                doctorsModel = listOf(
                    DoctorResult(id = 11, coordinates = Coordinates(51.45, 7.01)),
                    DoctorResult(id = 12, coordinates = null),
                    DoctorResult(id = 13, coordinates = Coordinates(51.46, 7.02)),
                ),
                currentLocation = null,
                onClick = { opened += it },
                onInsideClick = { insideClicks++ },
            )
        }
        // The !! fails the test when no map view was composed.
        val map = mapView(host.activity.window.decorView)!!
        val markers = map.mapScene.mapMarkers
        // Only doctors 11 and 13 get markers, in list order, each tagged with its id as a string
        // under "doctor_id"; doctor 12, with null coordinates, gets none.
        assertEquals(listOf("11", "13"), markers.map { it.metadata?.getString("doctor_id") })

        // A tap where no marker is picked counts as a tap on the map itself.
        map.gestures.tapListener!!.onTap(Point2D(5.0, 5.0))
        assertEquals(1, insideClicks)

        // A pick of several markers opens the topmost one's doctor and remembers it as selected.
        val selected = Ref.ObjectRef<com.here.sdk.mapview.MapMarker?>()
        // The callback is built directly with its own lambdas. The onInsideClick lambda also
        // increments insideClicks, so the count staying at 1 shows a marker pick is not treated as
        // a map tap.
        MapPickItemsCallback({ insideClicks++ }, selected, { opened += it })
            .onPickMapItems(PickMapItemsResult(listOf(markers[1], markers[0])))
        // The result lists markers[1] (doctor 13) first, and only that doctor is opened.
        assertEquals(listOf(13), opened)
        // The selected reference now holds that same marker instance.
        assertSame(markers[1], selected.element)
        assertEquals(1, insideClicks)
    }

    @Test
    fun theCardPagerShowsTheInRadiusDoctorOfEachPage() {
        val inside = DoctorResult(id = 11, title = "Dr. Weber", distance = "3.20")
        val outside = DoctorResult(id = 12, title = "Dr. Roth", distance = "12.50")
        // Two doctors in total: Dr. Weber inside the radius, Dr. Roth outside it.
        val state = DoctorSearchResultUiState(
            showFilterFabBtn = false,
            doctorsState = DoctorsState(
                doctorTotalCount = 2,
                doctors = listOf(inside),
                doctorsOutSideRadius = listOf(outside),
                totalDoctors = listOf(outside, inside)
            )
        )
        val host = ComposeHost()
        host.setContent {
            // As on the screen, the page count is the number of in-radius doctors.
            DoctorSearchHorizontalPager(state, rememberPagerState { state.doctorsState.doctors.size }, SearchResultUIState(), {})
        }
        // Collects both the visible texts and the content descriptions of every unmerged node,
        // since a card may announce its name either way.
        val texts = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // Page 0 is the first in-radius doctor, the one a swipe to page 0 selects on the map.
        assertTrue(texts.toString(), texts.any { it.contains("Dr. Weber") })
        // The outside-radius doctor appears on no page.
        assertFalse(texts.any { it.contains("Dr. Roth") })
    }

    @Test
    fun theListsLoadMoreButtonIsOffOnceEveryDoctorInsideAndOutsideTheRadiusIsLoaded() {
        val inside = DoctorResult(id = 11, title = "Dr. Weber", distance = "3.20")
        val outside = DoctorResult(id = 12, title = "Dr. Roth", distance = "12.50")
        // Both doctors of the search are loaded, one inside the radius and one outside.
        val state = DoctorSearchResultUiState(
            doctorsState = DoctorsState(
                doctorTotalCount = 2,
                doctors = listOf(inside),
                doctorsOutSideRadius = listOf(outside),
                totalDoctors = listOf(outside, inside)
            )
        )
        val host = ComposeHost()
        host.setContent {
            // doctorList adds its items to the LazyColumn's scope; every callback is a no-op.
            LazyColumn { doctorList(state, SearchResultUIState(), host.activity, { _, _ -> }, {}, {}) }
        }
        // One loaded inside plus one outside equals the total of 2, so the button carries
        // Disabled.
        assertNotNull(host.byTag("DoctorSearchResultListTenMore").config.getOrNull(Disabled))
    }

    @Test
    fun theOutsideRadiusLoadMoreGivesWayToTheSpinnerWhileTheListLoads() {
        val host = ComposeHost()
        // Composed without idling: the spinner's endless animation would keep the looper busy.
        host.activity.setContent {
            // OCTheme wraps the content, as the widget expects.
            OCTheme {
                Column {
                    // The probe shows that the composition ran, so a missing button means it was
                    // left out, not that nothing was drawn.
                    Text("probe", Modifier.testTag("Probe"))
                    CheckRemainingLoadCountAndPaginate(
                        remainingCount = 3,
                        uiState = DoctorSearchResultUiState(showListLoadingInProgress = true),
                        searchResultState = SearchResultUIState(),
                        onLoadMore = {},
                        onAdjustFilters = {}
                    )
                }
            }
        }
        // Tags are read before the content is cleared, and the content is cleared before the
        // assertions, so the spinner stops even when an assertion fails.
        val tags = host.nodes().map { it.config.getOrNull(SemanticsProperties.TestTag) }
        host.activity.setContent {}
        assertTrue(tags.toString(), "Probe" in tags)
        // remainingCount 3 would offer more, but with the list loading the button is not shown.
        assertFalse(tags.toString(), "ResultListOutsideRadiusTenMore" in tags)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theToolbarIconOverTheListShowsTheMapItOpens() {
        // Over the list the icon is announced as the map view button (its tag: IconShowHereMap), so
        // it draws the map icon (placeholder: a disc), not the list icon (placeholder: a square).
        val host = ComposeHost()
        // The white background makes the corner pixel opaque white, a known colour to compare the
        // icon's pixels against.
        host.setContent {
            OCTheme { Box(Modifier.background(Color.White)) { DoctorSearchListScaffoldIcon(DoctorSearchResultUiState(), SearchResultUIState())() } }
        }
        val view = host.root()!!.view
        // NATIVE graphics mode makes the draw produce real pixels. The bitmap matches the root
        // view's size, so bounds in root map straight to pixel coordinates.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val bounds = host.byTag("IconShowHereMap").boundsInRoot
        // The top middle (3.5 of 24 units down) lies inside the disc but above the square.
        val topMiddle = bitmap.getPixel(bounds.center.x.toInt(), (bounds.top + bounds.height * 3.5f / 24).toInt())
        val corner = bitmap.getPixel(bounds.left.toInt(), bounds.top.toInt())
        // The sample must be fully opaque and differ from the background corner, that is, drawn by
        // the icon.
        assertTrue(Integer.toHexString(topMiddle), topMiddle ushr 24 == 0xFF && topMiddle != corner)
    }
}
