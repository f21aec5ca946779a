/*
 * Holds two sample DetailsInfoUiConfig values that only the info-screen previews use. Between them
 * they cover a plain title against one wrapped in highlight tags, and a long flowing description
 * against one with an explicit line break.
 */
package de.ey.healthcoursesyuble.ui.infoscreen.view

import de.ey.healthcoursesyuble.ui.infoscreen.view.model.DetailsInfoUiConfig

object YubleInfoScreenPreviewParameterData {

    /**
     * The description is split across two concatenated literals with no newline, so it previews as
     * a single long paragraph.
     */
    val pilatesCourseConfig = DetailsInfoUiConfig(
        healthCoursesInfoTitle = "Onlinepräventionskurs Pilates",
        healthCoursesInfoDescription = "Pilates ist aktuell in aller Munde – lerne mit unserem Onlinekurs Pilates richtig kennen: Lena erklärt Dir, auf welche Weise Pilates helfen kann, die Herausforderungen des Lebens zu meistern. " +
                "Motivierende Übungen stärken Deine Mitte, aktivieren Dein Powerhouse und bringen Dich in Form. Ganz flexibel von zuhause oder unterwegs, wann immer du möchtest!",
        healthCoursesInfoStickyButton = "Weitere Informationen",
        healthCoursesInfoWebUrl = "https://www.yuble.de/"
    )

    /**
     * The embedded "\n" in the description checks how the screen renders a forced line break.
     */
    val bookingPlatformConfig = DetailsInfoUiConfig(
        healthCoursesInfoTitle = "Was ist die <highlight>Buchungsplattform?</highlight>",
        healthCoursesInfoDescription = "Als Mitglied der Musterkasse kannst Du auf der Buchungsplattform "+
                "Deine Gesundheitskurse buchen. \n" +
                "Denn: Pro Jahr übernehmen wir die Kosten für zwei Gesundheitskurse Deiner Wahl.",
        healthCoursesInfoStickyButton = "Buchungsplattform erkunden",
        healthCoursesInfoWebUrl = "https://www.yuble.de/help"
    )
}
