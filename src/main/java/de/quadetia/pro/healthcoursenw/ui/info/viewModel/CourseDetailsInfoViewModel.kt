/*
 * Screen view model for the course details info page: creating it records one screen-tracking
 * event with the analytics manager, and it exposes a UI configuration loaded from the health
 * course repository the first time it is read.
 */
package de.quadetia.pro.healthcoursenw.ui.info.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepository
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepositoryImpl
import javax.inject.Inject

@HiltViewModel
class CourseDetailsInfoViewModel @Inject internal constructor(
    healthCourseRepositoryImpl: HealthCourseNwRepositoryImpl,
    internal val userCommonRepository: UserCommonRepository,
    analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * The injected implementation is stored under its interface type, so the rest of the class
     * uses only interface members.
     */
    private val healthCourseRepository: HealthCourseNwRepository = healthCourseRepositoryImpl


    init {
        // Runs in init, so tracking fires once per view model instance rather than on each read of
        // the config.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourse_Details_Info",
                plugin = "de.quadetia.pro.eventcalendaraokplus",
                customEvents = "healthCourseDetail"
            )
        )
    }

    /**
     * The repository is called on the first access only; Kotlin's default lazy is synchronized and
     * caches the result for this instance's lifetime.
     */
    val healthCourseDetailsInfoConfig by lazy {
        healthCourseRepository.getCourseDetailsInfoUiConfig()
    }
}
