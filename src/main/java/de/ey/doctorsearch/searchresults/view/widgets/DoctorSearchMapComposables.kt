/*
 * Shows doctor search results on a HERE map and as cards for the map's pager. ComposeMap keeps a
 * single MapView across recompositions and ties its lifecycle to the composition. On each update
 * it rebuilds the markers from the doctor list and collects their bounding box, then hands that
 * box to the scene-load callback and installs a fresh tap listener. DoctorCardForMap turns one
 * result into an OCDoctorCard and sends its taps back as events flagged as coming from the map.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.Metadata
import com.here.sdk.mapview.MapImageFactory
import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapScheme
import com.here.sdk.mapview.MapView
import de.ey.doctorsearch.R
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorResult
import de.ey.doctorsearch.network.domain.model.doctorresultslist.Location
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.doctorsearch.utils.view.statusColor
import de.ey.opencontract.uicomponents.doctorcard.OCDoctorCard
import kotlin.jvm.internal.Ref

/**
 * The HERE map with one marker per doctor that has coordinates. A marker tap reports the doctor
 * id, a tap on empty map the inside click; the camera frames all markers once the scene loads.
 */
@Composable
fun ComposeMap(
    doctorsModel: List<DoctorResult>,
    currentLocation: Location?,
    onClick: (Int) -> Unit,
    onInsideClick: () -> Unit,
) {
    val context = LocalContext.current
    // The view is built and given onCreate only once per composition, so every later update adds
    // markers and listeners to the same instance.
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    // Keyed on the remembered view, so this runs once. The map resumes when it enters the
    // composition and is paused and then destroyed when it leaves.
    DisposableEffect(mapView) {
        mapView.onResume()
        onDispose {
            mapView.onPause()
            mapView.onDestroy()
        }
    }
    AndroidView(
        modifier = Modifier.fillMaxSize().testTag("HereMapView"),
        factory = { mapView },
        update = { view ->
            val image = MapImageFactory.fromResource(context.resources, R.drawable.ic_map)
            val minLat = Ref.DoubleRef().apply { element = 90.0 }
            val minLon = Ref.DoubleRef().apply { element = 180.0 }
            val maxLat = Ref.DoubleRef().apply { element = -90.0 }
            val maxLon = Ref.DoubleRef().apply { element = -180.0 }
            view.mapScene.removeMapMarkers(view.mapScene.mapMarkers.toList())
            doctorsModel.forEach { doctor ->
                val lat = doctor.coordinates?.lat
                val lon = doctor.coordinates?.lon
                // Doctors missing either coordinate get no marker and leave the bounds alone. The
                // bounds start inverted, so the first marker sets all four. For example, markers
                // at (52.5, 13.4) and (48.1, 11.6) end with min 48.1/11.6 and max 52.5/13.4.
                if (lat != null && lon != null) {
                    val marker = MapMarker(GeoCoordinates(lat, lon), image)
                    // The doctor's id goes onto the marker as text under "doctor_id"; the marker
                    // carries nothing else about its doctor.
                    marker.metadata = Metadata().apply { setString("doctor_id", doctor.id.toString()) }
                    view.mapScene.addMapMarker(marker)
                    minLat.element = minOf(minLat.element, lat)
                    minLon.element = minOf(minLon.element, lon)
                    maxLat.element = maxOf(maxLat.element, lat)
                    maxLon.element = maxOf(maxLon.element, lon)
                }
            }
            view.gestures.tapListener =
                MapMarkerTapListener(Ref.ObjectRef(), view, image, onInsideClick, onClick)
            view.mapScene.loadScene(
                MapScheme.NORMAL_DAY,
                DoctorMapSceneLoadCallback(doctorsModel, currentLocation, view, minLat, minLon, maxLat, maxLon)
            )
        }
    )
}

/**
 * One doctor of the map's card pager: a tap opens the doctor, the bookmark icon bookmarks it,
 * both marked as coming from the map.
 */
@Composable
fun DoctorCardForMap(
    searchUiState: SearchResultUIState,
    results: DoctorResult,
    onEvent: (DoctorSearchResultListUiEvents) -> Unit,
) {
    // Null parts become empty but the separators stay. For example, street null, city "Berlin" and
    // zip "10115" give ", Berlin , 10115".
    val address = "${results.address?.street ?: ""}, ${results.address?.city ?: ""} , ${results.address?.zip ?: ""}"
    // The distance is shown only when the sort key is not "-1", with its dot turned into a comma:
    // "1.5" becomes "1,5" followed by the distance text. A null bookmark flag counts as not
    // bookmarked, and the open indicator's state picks the pill colour.
    OCDoctorCard(
        doctorName = results.title,
        doctorDetails = results.subjectArea,
        address = address,
        moreDetailsInfoText = if (searchUiState.filterDistanceSortSelectedItem.key != "-1") {
            "${results.distance.replace(".", ",")} ${searchUiState.doctorCardDistanceText}"
        } else "",
        openingTimes = results.openIndicator.text,
        isBookmarked = results.isBookMarked ?: false,
        modifier = Modifier.testTag("MapDoctorCard"),
        ratingPillColor = statusColor(results.openIndicator.state),
        onBookmarkClick = { onEvent(OnBookMarkClick(true, results.id)) },
        onClick = { onEvent(OnDoctorCardClick(results.id, "de", true)) }
    )
}
