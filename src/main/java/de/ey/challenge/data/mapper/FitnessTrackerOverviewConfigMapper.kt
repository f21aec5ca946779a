/*
 * Converts tracker responses into UI models, choosing a drawable by tracker id.
 */
package de.ey.challenge.data.mapper

import de.ey.challenge.R
import de.ey.challenge.data.model.response.HealthTrackerResponse
import de.ey.challenge.tracking.model.HealthTrackerModel

/**
 * Keeps input order with one model per tracker; an empty list yields an empty ArrayList. Each
 * model carries the id, its icon, the name and the bracelet-category flag.
 */
fun toHealthTrackerModels(list: List<HealthTrackerResponse.AndroidTracker>): ArrayList<HealthTrackerModel> {
    return ArrayList(
        list.map { tracker ->
            HealthTrackerModel(
                tracker.id,
                tracker.id.trackerIconRes(),
                tracker.name,
                tracker.isWithFitnessBraceletCategory
            )
        })
}

/**
 * Ids outside the listed ones reuse the icon mapped for id 12, so every id gets a drawable.
 */
internal fun Int.trackerIconRes() =
    when (this) {
        1 -> R.drawable.fitpass_tr_google_fit_icon
        2 -> R.drawable.fitpass_tr_huawei_icon
        3 -> R.drawable.fitpass_tr_fitbit_icon
        8 -> R.drawable.fitpass_tr_garmin_icon
        11 -> R.drawable.fitpass_tr_polar_icon
        12 -> R.drawable.fitpass_tr_src_icon
        17 -> R.drawable.fitpass_tr_whoop_icon
        18 -> R.drawable.fitpass_tr_hammerhead_icon
        44 -> R.drawable.fitpass_tr_strava_icon
        45 -> R.drawable.fitpass_tr_vivo_dual_icon
        else -> R.drawable.fitpass_tr_src_icon
    }
