/*
 * Supplies a fixed sample config for the Compose preview of the info screen.
 */
package de.quadetia.pro.healthcoursenw.ui.info.view

import de.quadetia.pro.healthcoursenw.ui.info.model.CourseDetailsInfoUIConfig

object HealthCourseInfoPreviewParameterData {
     /**
      * The booking text keeps its trailing space as given.
      */
     val sampleConfig = CourseDetailsInfoUIConfig(
        bookingTitle = "Wie funktioniert die Teilnahme?",
        bookingText = "Um Dir die Teilnahme an der gewünschten Veranstaltung zu ermöglichen, benötigen wir nur wenige persönliche Angaben. ",
    )
}
