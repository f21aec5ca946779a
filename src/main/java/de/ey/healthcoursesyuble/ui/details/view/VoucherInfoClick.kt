/*
 * Icon click handler that sends a tracking event with a fixed tag instead of configured text, then
 * navigates to the "VoucherInfo" route.
 */
package de.ey.healthcoursesyuble.ui.details.view

class VoucherInfoClick(
    private val trackingCallback: (String, String, String, String?) -> Unit,
    private val onNavigate: (String) -> Unit,
) : () -> Unit {

    override fun invoke() = trackingCallback(
        "HealthCourseDetails_NavigateToInfoPage_Action",
        "Icon",
        "HealthCourseDetail_InfoDetailIcon",
        null,
    ).also {
        onNavigate("VoucherInfo")
    }
}
