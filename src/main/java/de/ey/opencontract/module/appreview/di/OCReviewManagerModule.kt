/*
 * Hilt module that builds the Play review manager from the application. It then wraps that manager
 * in the app's review implementation, so callers depend only on the interface.
 */
package de.ey.opencontract.module.appreview.di

import android.app.Application
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.appreview.OCAppReviewManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object OCReviewManagerModule {

    /**
     * The return type is inferred as ReviewManager, which is exactly what the provider below
     * consumes.
     */
    @Provides
    fun provideReviewManager(application: Application) = ReviewManagerFactory.create(application)

    @Provides
    fun provideOCAppReviewManager(reviewManager: ReviewManager): OCAppReviewManager =
        OCAppReviewManagerImpl(reviewManager)
}
