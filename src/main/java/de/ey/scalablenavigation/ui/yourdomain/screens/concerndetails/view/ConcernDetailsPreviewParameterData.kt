/*
 * Holds fixed sample instances of the concern-details models, built only from literal strings and
 * lists, with no logic beyond string joining and one trimIndent call per detail model. A single
 * internal object owns them as read-only properties, so every reader in the module gets the same
 * shared instances, created once when the object is first accessed. One plugin configuration
 * supplies headings, button labels, info-card lists, referral links and accordion titles. Two
 * detail models carry disease text and article teasers, two illness models differ only in type and
 * title, and one error configuration holds a page title and error texts.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view

import de.ey.scalablenavigation.data.model.response.InfoCardElement
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.AccordionData
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.Article
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsDataModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ReferralLinks
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.PotentialIllnessModel
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesErrorConfig

/**
 * As a Kotlin object this is a lazily initialised singleton: all properties below are built
 * together on first access, in declaration order, and are then reused for the rest of the process.
 * Because each property is a val and every list comes from listOf, callers can read the values but
 * cannot reassign the references or add to the lists through the List interface. Being internal,
 * the object is visible only inside its own module.
 */
internal object ConcernDetailsPreviewParameterData {
    /**
     * Every top-level argument is named, so reordering them here is harmless, but InfoCardElement,
     * ReferralLinks and AccordionData are called positionally, so their argument order must follow
     * their constructors. The card lists hold 2 (Self), 2 (Consulting), 3 (HiddenArraySelf), 3
     * (Consulting24) and 3 (Covid) entries. Identical card texts recur across lists as separate
     * instances, so editing one list leaves the others unchanged. The description string embeds
     * <b> tags, which show as literal text unless the displaying code treats the string as markup.
     * The seven AccordionData strings are positional, so swapping two of them swaps which section
     * gets which heading.
     */
    val pluginConfig = ConcernDetailsPluginConfig(
        meineAnliegenDetailsDescriptionText = "Bei <b>6 von 10 Patienten</b> mit den gleichen Symptomen liegt diese Erkrankung vor.",
        meineAnliegenDetailsInfoCardErrorTitle = "Der Inhalt konnte nicht geladen werden",
        meineAnliegenDetailsInfoCardErrorText = "Bitte versuche es später noch einmal.",
        meineAnliegenDetailsMoreInfoButtonText = "Mehr Informationen",
        meineAnliegenDetailsInfoCardArraySelf = listOf(
            InfoCardElement(
                "Häufig sind einfache Hausmittel bereits eine große Hilfe.",
                "Hausmittel einsehen",
                "scalablenavigation/meineanliegen/home_remedies_information",
                "HomeRemedies",
            ),
            InfoCardElement(
                "Ärztlichen Rat einholen von unserem Beratungstelefon.",
                "Beratungstelefon anrufen",
                "de.quadetia.pro.clarimedis",
                "CallAdvice",
            ),
        ),
        meineAnliegenDetailsInfoCardArrayConsulting = listOf(
            InfoCardElement(
                "Passende Ärzte in Deiner Nähe finden.",
                "Arztsuche starten",
                "de.quadetia.pro.doctorsearch",
                "DoctorSearch",
            ),
            InfoCardElement(
                "Die zeitsparende Option: Deine Symptome per Videoanruf besprechen.",
                "Zur Videosprechstunde",
                "de.quadetia.pro.videoconsultation",
                "VideoConsultation",
            ),
        ),
        meineAnliegenDetailsInfoCardHiddenArraySelf = listOf(
            InfoCardElement(
                "Ärztlichen Rat einholen von unserem Beratungstelefon.",
                "Beratungstelefon anrufen",
                "de.quadetia.pro.clarimedis",
                "CallAdvice",
            ),
            InfoCardElement(
                "Passende Ärzte in Deiner Nähe finden.",
                "Arztsuche starten",
                "de.quadetia.pro.doctorsearch",
                "DoctorSearch",
            ),
            InfoCardElement(
                "Die zeitsparende Option: Deine Symptome per Videoanruf besprechen.",
                "Zur Videosprechstunde",
                "de.quadetia.pro.videoconsultation",
                "VideoConsultation",
            ),
        ),
        meineAnliegenDetailsInfoCardArrayConsulting24 = listOf(
            InfoCardElement(
                "Passende Ärzte in Deiner Nähe finden.",
                "Arztsuche starten",
                "de.quadetia.pro.doctorsearch",
                "DoctorSearch",
            ),
            InfoCardElement(
                "Rufe den ärztlichen Bereitschaftsdienst an (116117)",
                "Beratungstelefon anrufen",
                "de.quadetia.pro.clarimedis",
                "CallAdvice",
            ),
            InfoCardElement(
                "Die zeitsparende Option: Deine Symptome per Videoanruf besprechen.",
                "Zur Videosprechstunde",
                "de.quadetia.pro.videoconsultation",
                "VideoConsultation",
            ),
        ),
        meineAnliegenDetailsInfoCardArrayCovid = listOf(
            InfoCardElement(
                "Rufe unser COVID-19 Beratungstelefon an.",
                "Beratungstelefon anrufen",
                "de.quadetia.pro.clarimedis",
                "CallAdviceCovid",
            ),
            InfoCardElement(
                "Passende Ärzte in Deiner Nähe finden.",
                "Arztsuche starten",
                "de.quadetia.pro.doctorsearch",
                "DoctorSearch",
            ),
            InfoCardElement(
                "Die zeitsparende Option: Deine Symptome per Videoanruf besprechen.",
                "Zur Videosprechstunde",
                "de.quadetia.pro.videoconsultation",
                "VideoConsultation",
            ),
        ),
        meineAnliegenSelfCareActionsCategoryHeading = "Das kannst Du jetzt tun",
        meineAnliegenSelfCareWorseCaseCollapsableButton = "Falls es schlimmer wird",
        meineAnliegenDetailsTipsCategoryHeading = "Tipps und Inspiration",
        meineAnliegenSelfCareRelatedArticlesButtonText = "Alle Artikel anzeigen",
        meineAnliegenSelfCareRelatedArticlesDeeplink = "",
        meineAnliegenConsultationMedicalAdviceCategoryHeading = "Erhalte ärztlichen Rat",
        meineAnliegenCovidFurtherInfoCategoryHeading = "Weitere Informationen und Unterstützung",
        meineAnliegenDetailsRecommendedTreatmentTextSelf = "Dieses Krankheitsbild kann in der Regel zuhause versorgt werden.",
        meineAnliegenDetailsRecommendedTreatmentTextConsultation = "Dieses Krankheitsbild sollte von einem Arzt untersucht werden.",
        meineAnliegenDetailsRecommendedTreatmentTextConsultation24 = "Dieses Krankheitsbild sollte innerhalb von 24 Stunden von einem Arzt untersucht werden.",
        meineAnliegenCovidFurtherInfoCategoryItem = listOf(
            ReferralLinks("longcovid-info.de", "longcovid-info.de"),
            ReferralLinks("gesund.bund.de", "gesund.bund.de"),
            ReferralLinks("Leitlinie für Betroffene (PDF)", ""),
            ReferralLinks("Broschüre der WHO (PDF)", ""),
        ),
        accordionDetails = AccordionData(
            "Was ist das?",
            "Erklärung",
            "Symptome",
            "Behandlung",
            "Hierauf ist zu achten",
            "Komplikationen",
            "Warnsignale",
        ),
    )
    /**
     * The first argument is passed positionally before the named ones, which Kotlin allows only
     * because it fills the constructor's first parameter. The text fields keep brace, bracket and
     * "*-" markers verbatim, and whatever displays them decides what they mean. For symptoms,
     * trimIndent drops the blank first and last lines and strips the shared 21-space indent. The
     * value therefore becomes six lines, "Es treten auf:" followed by "*-Bauchschmerzen" through
     * "*-Verstopfung", with no trailing newline. advice = null relies on that parameter being
     * nullable. The image URLs are split across several literals, and joining them with + adds no
     * characters, so each still forms one unbroken URL.
     */
    val irritableBowelData = ConcernDetailsDataModel(
        "Reizdarmsyndrom",
        pathophysiology = "Bei dem {Reizdarmsyndrom} handelt es sich um eine Erkrankung, " +
                "die Magen- und Darmbeschwerden hervorruft. Sie zeichnet sich durch Beschwerden " +
                "aus, die sich nicht klar einer bestimmten Erkrankung zuordnen lassen. Im " +
                "Vordergrund stehen Schmerzen sowie Unregelmäßigkeiten des Stuhlgangs. Die " +
                "Ursachen sind noch nicht vollständig geklärt. Vermutet wird eine erhöhte " +
                "Empfindlichkeit des Magen-Darm-Traktes und eine verstärkte Reizweiterleitung an " +
                "das Gehirn. Ebenfalls spielen psychische Faktoren, wie Stress, eine Rolle. " +
                "Frauen sind häufiger betroffen als Männer.",
        risk = "Unbehandelt kann sich das Reizdarmsyndrom negativ auf die psychische " +
                "Gesundheit sowie auf die Essgewohnheiten auswirken.",
        symptoms = """
                    Es treten auf:
                    *-Bauchschmerzen
                    *-Blähungen
                    *-Druckgefühl nach dem Essen
                    *-Durchfall
                    *-Verstopfung
        """.trimIndent(),
        treatment = "Diese Erkrankung ist [therapierbar]. Da die Ursachen meist nicht aufklärbar" +
                " sind, steht die Besserung der Symptome im Fokus der Behandlung. Hierzu können " +
                "eine Umstellung der Essgewohnheiten und Entspannungstraining beitragen. " +
                "Außerdem kann eine Behandlung mit bestimmten Bakterien, sogenannten " +
                "Probiotika, helfen. Kurzfristig können auch Schmerzmittel die Beschwerden " +
                "lindern.",
        advice = null,
        articles = listOf(
            Article(
                teaserHeadlineText = "Morosche Karottensuppe \u2013 der Geheimtipp bei Durchfall",
                teaserImage = "https://www.magazine.example/medias/morosuppe-kachel-gro-.jpg?context" +
                        "=bWFzdGVyfHJvb3R8MjE0OTB8aW1hZ2UvanBlZ3xoZWUvaGI1LzkwMTgzNjYyOTYwOTQuanBnfGI4" +
                        "NmE3NmJhYzQ2ZGE3M2RjZWIwNTNjZTFhYWFhYWQxY2RkOWRhMmU0MzJmNTQwZDg5ZDRhMThmNjU3" +
                        "OGI0ZDE",
                teaserText = "<p>Die Morosche Karottensuppe ist keine einfache " +
                        "Karottensuppe. Durch ihre spezielle Zubereitung ist sie vielmehr ein sehr " +
                        "wirksames Hausmittel gegen Durchfall, das nicht nur beim Menschen " +
                        "wunderbar hilft.</p>",
                id = "Morosche_Karottensuppe",
            ),
            Article(
                teaserHeadlineText = "Unser zweites Gehirn: das Multitalent Darm",
                teaserImage = "https://www.magazine.example/medias/Kachelbild-Darmgesundheit.jpg?context" +
                        "=bWFzdGVyfHJvb3R8NTY5NjB8aW1hZ2UvanBlZ3xoNDIvaDVlLzg5NDM2ODMwNzYxMjYuanBnfDViO" +
                        "Dg0ZDdkZjEzMzZkOWI0M2E4NzA5ZTY2ZDAyYTlhNDBiYmY2YjdlYTdkYmI1NTEwZjBmYTQyZDBlNTZ" +
                        "lMjU",
                teaserText = "Verdauung ist ein hochkomplexes System und doch l&auml;uft es einfach nebenbei. Dabei merkt sich unser Darm alles.<br />\u200B\u200B\u200B\u200B\u200B\u200B\u200B" +
                        "<br />\u200B\u200B\u200B\u200B\u200B\u200B\u200B" +
                        "Keiner redet dar&uuml;ber, aber alle besch&auml;ftigen sich damit. Unser Pl&auml;doyer f&uuml;r Verdauung, Darm und Co." +
                        " als ein untersch&auml;tztes Organ.<br /> ",
                id = "Multitalent_Darm",
            ),
        ),
        warningSigns = "Leiden Sie über einen längeren Zeitraum an Beschwerden des Magen-Darm-Traktes," +
                " sollten Sie dies ärztlich abklären lassen. Suchen Sie Ihren Hausarzt auf.",
        recommendedChannel = "AudioTeleconsultation",
        icd10Code = listOf("K58"),
        doctorSpecialty = "Gastroenterology",
        triageLevel = "Consultation",
    )
    val acuteBronchitisData = ConcernDetailsDataModel(
        "Akute Bronchitis",
        pathophysiology = "Bei dem {Reizdarmsyndrom} handelt es sich um eine Erkrankung, " +
                "die Magen- und Darmbeschwerden hervorruft. Sie zeichnet sich durch Beschwerden " +
                "aus, die sich nicht klar einer bestimmten Erkrankung zuordnen lassen. Im " +
                "Vordergrund stehen Schmerzen sowie Unregelmäßigkeiten des Stuhlgangs. Die " +
                "Ursachen sind noch nicht vollständig geklärt. Vermutet wird eine erhöhte " +
                "Empfindlichkeit des Magen-Darm-Traktes und eine verstärkte Reizweiterleitung an " +
                "das Gehirn. Ebenfalls spielen psychische Faktoren, wie Stress, eine Rolle. " +
                "Frauen sind häufiger betroffen als Männer.",
        risk = "Unbehandelt kann sich das Reizdarmsyndrom negativ auf die psychische " +
                "Gesundheit sowie auf die Essgewohnheiten auswirken.",
        symptoms = """
                    Es treten auf:
                    *-Bauchschmerzen
                    *-Blähungen
                    *-Druckgefühl nach dem Essen
                    *-Durchfall
                    *-Verstopfung
        """.trimIndent(),
        treatment = "Diese Erkrankung ist [therapierbar]. Da die Ursachen meist nicht aufklärbar" +
                " sind, steht die Besserung der Symptome im Fokus der Behandlung. Hierzu können " +
                "eine Umstellung der Essgewohnheiten und Entspannungstraining beitragen. " +
                "Außerdem kann eine Behandlung mit bestimmten Bakterien, sogenannten " +
                "Probiotika, helfen. Kurzfristig können auch Schmerzmittel die Beschwerden " +
                "lindern.",
        advice = null,
        articles = listOf(
            Article(
                teaserHeadlineText = "Morosche Karottensuppe \u2013 der Geheimtipp bei Durchfall",
                teaserImage = "https://www.magazine.example/medias/morosuppe-kachel-gro-.jpg?context" +
                        "=bWFzdGVyfHJvb3R8MjE0OTB8aW1hZ2UvanBlZ3xoZWUvaGI1LzkwMTgzNjYyOTYwOTQuanBnfGI4" +
                        "NmE3NmJhYzQ2ZGE3M2RjZWIwNTNjZTFhYWFhYWQxY2RkOWRhMmU0MzJmNTQwZDg5ZDRhMThmNjU3" +
                        "OGI0ZDE",
                teaserText = "<p>Die Morosche Karottensuppe ist keine einfache " +
                        "Karottensuppe. Durch ihre spezielle Zubereitung ist sie vielmehr ein sehr " +
                        "wirksames Hausmittel gegen Durchfall, das nicht nur beim Menschen " +
                        "wunderbar hilft.</p>",
                id = "Morosche_Karottensuppe",
            ),
            Article(
                teaserHeadlineText = "Unser zweites Gehirn: das Multitalent Darm",
                teaserImage = "https://www.magazine.example/medias/Kachelbild-Darmgesundheit.jpg?context" +
                        "=bWFzdGVyfHJvb3R8NTY5NjB8aW1hZ2UvanBlZ3xoNDIvaDVlLzg5NDM2ODMwNzYxMjYuanBnfDViO" +
                        "Dg0ZDdkZjEzMzZkOWI0M2E4NzA5ZTY2ZDAyYTlhNDBiYmY2YjdlYTdkYmI1NTEwZjBmYTQyZDBlNTZ" +
                        "lMjU",
                teaserText = "Verdauung ist ein hochkomplexes System und doch l&auml;uft es einfach nebenbei. Dabei merkt sich unser Darm alles.<br />\u200B\u200B\u200B\u200B\u200B\u200B\u200B" +
                        "<br />\u200B\u200B\u200B\u200B\u200B\u200B\u200B" +
                        "Keiner redet dar&uuml;ber, aber alle besch&auml;ftigen sich damit. Unser Pl&auml;doyer f&uuml;r Verdauung, Darm und Co." +
                        " als ein untersch&auml;tztes Organ.<br /> ",
                id = "Multitalent_Darm",
            ),
        ),
        warningSigns = "Leiden Sie über einen längeren Zeitraum an Beschwerden des Magen-Darm-Traktes," +
                " sollten Sie dies ärztlich abklären lassen. Suchen Sie Ihren Hausarzt auf.",
        recommendedChannel = "AudioTeleconsultation",
        icd10Code = listOf("K58"),
        doctorSpecialty = "Gastroenterology",
        triageLevel = "Consultation",
    )
    /**
     * Both illness samples share the same two-entry icdCode list contents and the same plain
     * description without markup. They differ only in type, "SelfCare" here versus "Consultation"
     * below, and in title. A caller that branches on type can therefore use these two values to
     * reach both branches with otherwise identical input.
     */
    val selfCareIllness = PotentialIllnessModel(
        icdCode = listOf("J20", "J20.9"),
        type = "SelfCare",
        title = "Blasenentzündung",
        description = "Bei 6 von 10 Patienten festgestellt.",
    )
    /**
     * Same field values as selfCareIllness except that type is "Consultation" and the title is
     * "Akute Bronchitis". The icdCode list is a separate listOf instance from the one above, even
     * though its contents are equal.
     */
    val consultationIllness = PotentialIllnessModel(
        icdCode = listOf("J20", "J20.9"),
        type = "Consultation",
        title = "Akute Bronchitis",
        description = "Bei 6 von 10 Patienten festgestellt.",
    )
    /**
     * Unlike the German strings above, this configuration carries English text, and all three
     * arguments are named, so their order here does not have to follow the constructor. It is the
     * last property in the object, so it is initialised only after all the values above have been
     * built on first access.
     */
    val sampleConfigSuccess =
        HomeRemediesErrorConfig(
            meineAnliegenHomeRemediesPageTitle = "Home Remedies for Common Ailments",
            meineAnliegenHomeRemediesCardErrorTitle = "Error Loading Remedies",
            meineAnliegenHomeRemediesErrorText = "We're sorry, but we couldn't load the home remedies at this time. Please try again later."
        )
}
