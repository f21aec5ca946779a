/*
 * Handles map taps. It first sets the selected marker's image back to the given image, if that
 * marker has doctor_id metadata. It then picks map items within 1 pixel of the touch point and
 * passes the result to MapPickItemsCallback, which may replace the shared selection.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import com.here.sdk.core.Point2D
import com.here.sdk.gestures.TapListener
import com.here.sdk.mapview.MapImage
import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapView
import kotlin.jvm.internal.Ref

class MapMarkerTapListener(
    private val selectedMarker: Ref.ObjectRef<MapMarker?>,
    private val mapView: MapView,
    private val image: MapImage,
    private val onInsideMapClick: () -> Unit,
    private val onClick: (Int) -> Unit,
) : TapListener {

    override fun onTap(touchPoint: Point2D) {
        selectedMarker.element?.let { marker ->
            marker.metadata?.getString("doctor_id")?.let {
                marker.image = image
            }
        }
        mapView.pickMapItems(
            touchPoint,
            1F,
            MapPickItemsCallback(
                onInsideMapClick,
                selectedMarker,
                onClick,
            ),
        )
    }
}
