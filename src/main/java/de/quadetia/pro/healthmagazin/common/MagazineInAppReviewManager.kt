package de.quadetia.pro.healthmagazin.common

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance for the app, so the overview and the details screens count the same reads.
 */
@Singleton
internal class MagazineInAppReviewManager @Inject constructor() {
    /**
     * A set holds each read article id only once, so repeated reads are not counted twice.
     */
    internal val events = mutableSetOf<String>()
    internal var prompted = false
}
