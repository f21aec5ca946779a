/*
 * Click handler that sends a voucher-info tracking event labelled with the configured button text,
 * then navigates to the "CourseDetailsInfo" route.
 */
package de.ey.healthcoursesyuble.ui.details.view

import de.ey.healthcoursesyuble.ui.details.model.DetailScreenUIConfig

class CourseCostVoucherInfoClick(
    private val trackingCallback: (String, String, String, String?) -> Unit,
    private val config: DetailScreenUIConfig,
    private val onNavigate: (String) -> Unit,
) : () -> Unit {

    override fun invoke() = trackingCallback(
        "HealthCourseDetails_Navigate_To_Voucher_Info_Action",
        "Button/Link",
        config.healthCoursesDetailsCostVoucherInfoButton,
        null,
    ).also {
        // Because this runs inside also, navigation happens only after the tracking callback
        // returns, and it is skipped if that callback throws.
        onNavigate("CourseDetailsInfo")
    }
}
