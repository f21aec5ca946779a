/*
 * Backs the health course info screen. On creation it logs a screen-view analytics event, then
 * reads the info type from saved state. It fetches that type's screen config from the repository
 * on first use. The info type is fixed at construction.
 */
package de.ey.healthcoursesyuble.ui.infoscreen.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.healthcoursesyuble.data.repository.YubleRepository
import de.ey.healthcoursesyuble.data.repository.YubleRepositoryImpl
import de.ey.healthcoursesyuble.ui.infoscreen.view.InfoType
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import javax.inject.Inject

@HiltViewModel
class YubleDetailsInfoViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    repositoryImpl: YubleRepositoryImpl,
    internal val analyticsManager: OCAnalyticsManager,
    val userCommonRepository: UserCommonRepository
) : ViewModel() {

    val repository: YubleRepository = repositoryImpl

    init {
        // Only the screen name and the package argument are set; the other parameters keep their defaults.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "HealthCourse_Info",
                plugin = "de.quadetia.pro.healthcoursesyuble"
            )
        )
    }

    /**
     * A missing "info_type" entry falls back to course details, and any value other than
     * "VoucherInfo" also maps to course details.
     */
    val infoType = when (savedStateHandle.get<String>("info_type") ?: "CourseDetailsInfo") {
        "VoucherInfo" -> InfoType.VoucherInfo
        else -> InfoType.CourseDetailsInfo
    }

    /**
     * The repository is called only on first access; later reads reuse that result.
     */
    val healthCourseDetailsInfoConfig by lazy {
        repository.getInfoScreenConfig(infoType)
    }

}
