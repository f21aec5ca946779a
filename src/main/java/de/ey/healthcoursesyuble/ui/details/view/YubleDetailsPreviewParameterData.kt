/*
 * Supplies fixed sample data for the course details screen: one set of German UI labels and one
 * fully populated course record. Both values are read-only properties of a singleton object, so
 * every caller sees the same two instances, built once on first access. No state changes after
 * that, and the order of access does not matter. All amounts, flags and texts are literals rather
 * than values loaded or computed at run time.
 */
package de.ey.healthcoursesyuble.ui.details.view

import de.ey.healthcoursesyuble.ui.details.model.Address
import de.ey.healthcoursesyuble.ui.details.model.CourseDetailsModel
import de.ey.healthcoursesyuble.ui.details.model.CourseProvider
import de.ey.healthcoursesyuble.ui.details.model.DetailScreenUIConfig
import de.ey.healthcoursesyuble.ui.details.model.Location
import de.ey.healthcoursesyuble.ui.details.model.Price
import de.ey.healthcoursesyuble.ui.details.model.TermsAndConditions

/**
 * Being an object, this holds no per-call state, and its two properties are initialized together
 * when any member is first touched.
 */
object YubleDetailsPreviewParameterData {

    /**
     * Every label, title, dialog text and error message for the screen is set here, so a screen
     * reading this config never meets a null text. The timeline text is a fixed string. It is not
     * built from the course's appointment count (33) or duration (65) below, so changing those
     * numbers leaves this text as it is. The dialog's web address also sits in this text config,
     * not in the course record.
     */
    val detailScreenConfig = DetailScreenUIConfig(
        healthCoursesDetailsPageTitle = "Kurse",
        healthCoursesDetailsTimeLineText = "0 Einheiten je 60 Min",
        healthCoursesDetailsTextButtonViewMore = "Mehr lesen",
        healthCoursesDetailsTextButtonViewLess = "Weniger lesen",
        healthCoursesDetailsProviderTitle = "Kursanbieter",
        healthCoursesDetailsProviderContactEmailButton = "Kontakt aufnehmen",
        healthCoursesDetailsLocationTitle = "Veranstaltungsort",
        healthCoursesDetailsCertificationTitle = "Zertifizierung",
        healthCoursesDetailsCertificationDescription = "Gesundheit mit Garantie - dieser Online-Kurs ist durch die Zentrale Prüfstelle für Prävention (ZPP) zertifiziert.",
        healthCoursesDetailsConditionsTitle = "Kursbedingungen",
        healthCoursesDetailsConditionsDescription = "Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.",
        healthCoursesDetailsCostTitle = "Kosten",
        healthCoursesDetailsCostSubTitle = "Mit einem Gutschein der AOK PLUS ist dieser Kurs kostenlos!",
        healthCoursesDetailsCostContentText = "Mit einem Gutschein der AOK PLUS ist dieser Kurs kostenlos! AOK PLUS-Versicherte erhalten pro Jahr gratis zwei Kurs-Gutscheine. Ohne Gutschein kostet der Kurs 25.",
        healthCoursesDetailsCostVoucherInfoButton = "Gutscheininformationen ansehen",
        healthCoursesDetailsBookingStickyButton = "Weiter zur Buchungsplattform",
        healthCoursesDetailsDialogTitle = "Weiterleitung zur Buchungsplattform",
        healthCoursesDetailsDialogDescription = "Du verlässt an dieser Stelle AOK QUADETIA und wirst zur Website der AOK PLUS Buchungsplattform  weitergeleitet.",
        healthCoursesDetailsDialogWebUrl = "https://www.yuble.de/",
        healthCoursesDetailsDialogProceedButton = "Weiter",
        healthCoursesDetailsDialogCloseButton = "Abbrechen",
        healthCoursesDetailsErrorTitle = "Der Inhalt konnte nicht geladen werden",
        healthCoursesDetailsErrorDescription = "Bitte versuche es später noch einmal."
    )

    /**
     * This record fills every field of the model, and every boolean flag is true, so each
     * conditional part of a details layout that depends on these flags has data to show. The
     * location reuses the course's own code string. The price carries both a numeric value (125.0)
     * and a ready-formatted text ("125,00 €"), and nothing here derives one from the other, so
     * both must be edited together. The terms entry gives its file size as display text, not as a
     * number.
     */
    val courseDetailsPreview = CourseDetailsModel(
        imageUrl = "https://149357281.v2.pressablecdn.com/wp-content/uploads/2019/01/health_images_1.14-04-1.png",
        description = "Pilates ist aktuell in aller Munde – lerne mit unserem Onlinekurs Pilates richtig kennen: Anna erklärt Dir, auf welche Weise Pilates helfen kann, die Herausforderungen des Lebens zu meistern. Motivierende Übungen stärken Deine Mitte, aktivieren Dein Powerhouse und bringen Dich in Form. Ganz flexibel von zuhause oder unterwegs, wann immer du möchtest!",
        code = "20822_1581413941586",
        numAppointments = 33,
        durationAppointments = 65,
        name = "Onlinepräventionskurs Pilates",
        courseProvider = CourseProvider(
            address = Address(
                email = "kontakt@kursanbieter.example",
                firstName = "Max",
                lastName = "Mustermann",
                phone = "01234567890",
                town = "Eisenach"
            ),
            name = "impuls Physiotherapie",
        ),
        location = Location(
            code = "20822_1581413941586",
            addressLine1 = "Clemensstr. 1",
            addressLine2 = "Eisenach"
        ),
        offerStatus = true,
        payableWithVoucher = true,
        purchasable = true,
        price = Price(
            currencyIso = "EUR",
            formattedValue = "125,00 €",
            priceType = "BUY",
            value = 125.0
        ),
        numberOfReviews = 24,
        averageRating = 3.5,
        termsAndConditions = TermsAndConditions(
            code = "53545-74a00d61-9a45-45c8-b4ae-9039809224c1",
            url = "https://www.yuble.de/medias/AGBs-impuls-Gesundheitszenztrum.pdf?context=bWFzdGVyfHJvb3R8MjMzMTQ2fGFwcGxpY2F0aW9uL3BkZnxoYTEvaDE5Lzg4NzQ3MjcxMTI3MzQucGRmfDRmZDUyY2JmY2YyMDc3MTM5NmFjNTFkNzcwYzJlZGQzNGE2NWExMjIxN2E4NzFkNzY3OGU1YTU1OTcxNjM5NTg",
            name = "AGBs impuls Gesundheitszenztrum.pdf",
            size = "227 KB"
        ),
        isCertified = true,
        isOffline = true,
    )
}
