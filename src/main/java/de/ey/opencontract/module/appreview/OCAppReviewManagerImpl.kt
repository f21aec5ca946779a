/*
 * Starts an in-app review using the Play review API in two asynchronous steps. First it requests
 * the review info. Then, in the completion listener, it launches the flow with that info on the
 * given activity.
 */
package de.ey.opencontract.module.appreview

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import javax.inject.Inject
import timber.log.Timber

internal class OCAppReviewManagerImpl @Inject constructor(
    private val reviewManager: ReviewManager
) : OCAppReviewManager {

    override fun launchReview(fragmentActivity: FragmentActivity) {
        // The catch covers only what requestReviewFlow throws directly, because the listener runs
        // later, outside this try.
        try {
            val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                // Start the in-app review once the review info has been obtained
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(fragmentActivity, task.result)
                }
            }
        } catch (ex: ReviewException) {
            Timber.e(ex)
        }
    }

}
