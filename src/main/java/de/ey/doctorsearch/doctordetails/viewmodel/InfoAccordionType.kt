/*
 * Describes two kinds of information accordion: plain text sections, and opening-hours sections
 * whose hours are grouped date lines followed by a disclaimer.
 */
package de.ey.doctorsearch.doctordetails.viewmodel

sealed class InfoAccordionType {

    /**
     * Body text is nullable, so a section can show only heading and sub item.
     */
    data class InfoAccordionContent(
        val heading: String,
        val subItem: String,
        val bodyText: List<String>?,
    ) : InfoAccordionType()

    data class InfoAccordionDate(
        val heading: String,
        val openIndicatorState: String,
        val openIndicatorMessage: String,
        val openTimeSubItemHeadline: String,
        val openTimeSubItemBody: String,
        val bodyTextHours: List<DateText>,
        val disclaimer: String,
    ) : InfoAccordionType() {
        data class DateText(
            val heading: String,
            val dates: List<String>,
        )
    }
}
