/*
 * Abstraction for starting an in-app review flow from a given activity.
 */
package de.ey.opencontract.module.appreview

import androidx.fragment.app.FragmentActivity

interface OCAppReviewManager {

    fun launchReview(fragmentActivity: FragmentActivity)

}
