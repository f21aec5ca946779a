/*
 * Turns a pick result into a selection. An empty pick reports a click on the map itself. Otherwise
 * the topmost marker becomes the shared selectedMarker, and its doctor_id is passed on as an Int.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapViewBase
import com.here.sdk.mapview.PickMapItemsResult
import kotlin.jvm.internal.Ref

class MapPickItemsCallback(
    private val onInsideMapClick: () -> Unit,
    private val selectedMarker: Ref.ObjectRef<MapMarker?>,
    private val onClick: (Int) -> Unit,
) : MapViewBase.PickMapItemsCallback {

    override fun onPickMapItems(pickMapItemsResult: PickMapItemsResult?) {
        // A null result changes nothing, not even the selection.
        if (pickMapItemsResult == null) {
            return
        }

        if (pickMapItemsResult.markers.size == 0) {
            onInsideMapClick.invoke()
            return
        }

        val topmostMapMarker: MapMarker? = pickMapItemsResult.markers[0]
        selectedMarker.element = topmostMapMarker
        // doctor_id must be a decimal string, or toInt throws. A marker without it is still
        // selected but reports no click.
        topmostMapMarker?.metadata?.getString("doctor_id")?.let { onClick.invoke(it.toInt()) }
    }
}
