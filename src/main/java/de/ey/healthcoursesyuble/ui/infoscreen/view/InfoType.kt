package de.ey.healthcoursesyuble.ui.infoscreen.view

/**
 * Which info page the course info screen shows: the general course info or the cost voucher info.
 */
enum class InfoType {
    CourseDetailsInfo,
    VoucherInfo
}
