/*
 * Checks that OCAppReviewManagerImpl launches the review flow on the given activity only when the
 * review request succeeds. RecordingReviewManager extends Play's FakeReviewManager, either failing
 * requestReviewFlow or delegating to the fake, and records every activity passed to
 * launchReviewFlow. Both managers launch on the same activity, then the main looper is idled so
 * task callbacks run before the recorded lists are compared.
 */
package de.ey.opencontract.module.appreview

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.model.ReviewErrorCode
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OCAppReviewManagerTest {

    /** Play's fake review manager, noting which activity the review flow was launched on. */
    private class RecordingReviewManager(context: Context, private val refuse: Boolean) : FakeReviewManager(context) {
        val launchedOn = mutableListOf<Activity>()
        /**
         * When refuse is set the request returns an already-failed task carrying
         * PLAY_STORE_NOT_FOUND, so no ReviewInfo ever exists to launch with.
         */
        override fun requestReviewFlow(): Task<ReviewInfo> =
            if (refuse) Tasks.forException(ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND)) else super.requestReviewFlow()
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            launchedOn += activity
            return super.launchReviewFlow(activity, reviewInfo)
        }
    }

    @Test
    fun theReviewIsLaunchedOnTheActivityOnlyWhenPlayGrantsIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val granted = RecordingReviewManager(context, refuse = false)
        val refused = RecordingReviewManager(context, refuse = true)

        OCAppReviewManagerImpl(granted).launchReview(activity)
        OCAppReviewManagerImpl(refused).launchReview(activity)
        // Task listeners added without an executor run on the main thread, so nothing is recorded
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one launch, on the activity passed in, is expected from the granted manager.
        assertEquals(listOf<Activity>(activity), granted.launchedOn)
        assertTrue(refused.launchedOn.isEmpty())
    }
}
