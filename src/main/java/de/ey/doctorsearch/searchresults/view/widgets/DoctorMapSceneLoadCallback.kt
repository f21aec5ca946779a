/*
 * Once the map scene has loaded, moves the camera to either one doctor or a bounding box. The box
 * corners come from four Ref.DoubleRef holders shared with the caller, and they are read only when
 * onLoadScene runs, so they must hold their final values by then. A load error moves nothing and
 * is only logged.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import com.here.sdk.core.GeoBox
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoOrientationUpdate
import com.here.sdk.mapview.MapError
import com.here.sdk.mapview.MapScene
import com.here.sdk.mapview.MapView
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorResult
import de.ey.doctorsearch.network.domain.model.doctorresultslist.Location
import kotlin.jvm.internal.Ref
import timber.log.Timber

class DoctorMapSceneLoadCallback(
    private val doctors: List<DoctorResult>,
    private val location: Location?,
    private val mapView: MapView,
    private val minLat: Ref.DoubleRef,
    private val minLon: Ref.DoubleRef,
    private val maxLat: Ref.DoubleRef,
    private val maxLon: Ref.DoubleRef,
) : MapScene.LoadSceneCallback {

    override fun onLoadScene(mapError: MapError?) {
        if (mapError == null) {
            // The single-point view needs exactly one doctor, with coordinates, and no location.
            // For example, one doctor plus a location falls through to the box.
            if (doctors.size == 1 && doctors[0].coordinates != null && location == null) {
                if (doctors[0].coordinates?.lat != null && doctors[0].coordinates?.lon != null) {
                    mapView.camera.lookAt(
                        GeoCoordinates(
                            doctors[0].coordinates?.lat!!,
                            doctors[0].coordinates?.lon!!,
                        ),
                    )
                }
            } else {
                // The box spans from the (minLat, minLon) corner to the (maxLat, maxLon) corner.
                mapView.camera.lookAt(
                    GeoBox(
                        GeoCoordinates(minLat.element, minLon.element),
                        GeoCoordinates(maxLat.element, maxLon.element),
                    ),
                    GeoOrientationUpdate(null, null),
                )
            }
        } else {
            Timber.tag("HERE SDK").e("Loading map failed: mapError: %s", mapError.name)
        }
    }
}
