/*
 * Supplies fixed, in-memory sample data for previewing the health magazine article details screen:
 * one full article with its body components and related teasers, plus the screen's label and error
 * texts. Two private lists, related-article teasers and body components, are built first, and
 * sampleArticleDetails then takes references to both. Because of that, their declaration order
 * inside the object matters, while uiConfig stands apart and reads none of the article data. Every
 * member is a read-only val built once and then shared by all callers, so no call order is needed
 * beyond first touching the object.
 */
package de.quadetia.pro.healthmagazin.ui.details.view

import de.quadetia.pro.healthmagazin.ui.details.model.ArticleDetailsModel
import de.quadetia.pro.healthmagazin.ui.details.model.Component
import de.quadetia.pro.healthmagazin.ui.details.model.HealthMagazineDetailsScreenUIConfig
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel

/**
 * Kotlin creates this object once, on first access, and runs its property initializers top to
 * bottom at that time. Every preview that reads sampleArticleDetails or uiConfig therefore sees
 * the same list instances rather than fresh copies per call.
 */
object HealthMagazineDetailsPreviewParameterData {


    /**
     * Four related-article teasers that differ only in id ("1" to "4") and the trailing digit of
     * the headline; image and teaser text are identical in each. A preview of the related-articles
     * section therefore shows four cards with the same layout, and only the headline tells them
     * apart. Adding or removing an entry changes how many cards a preview renders, with nothing
     * else to update. The list is passed unchanged as otherArticles below, so any change here
     * shows up directly in the details preview.
     */
    private val articleItems = listOf(
        ArticleModel(
            id = "1",
            teaserHeadlineText = "Health Magazine1",
            teaserImage = "\"https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"",
            teaserText = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\""

            ),
        ArticleModel(
            id = "2",
            teaserHeadlineText = "Health Magazine2",
            teaserImage = "\"https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"",
            teaserText = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\""

            ),
        ArticleModel(
            id = "3",
            teaserHeadlineText = "Health Magazine3",
            teaserImage = "\"https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"",
            teaserText = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\""

            ),
        ArticleModel(
            id = "4",
            teaserHeadlineText = "Health Magazine4",
            teaserImage = "\"https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"",
            teaserText = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\""

            )
    )

    /**
     * Eight body components built from two typeCode values, in the order they are passed to the
     * article. Seven are text components that set headline and content; the sixth is the
     * image-text-signature kind and sets url and text instead. Any constructor argument left out
     * must have a default in Component, since the calls compile without it. The content strings
     * carry HTML markup (paragraphs, lists, bold, links, line breaks), character entities for
     * umlauts and sharp s, and escaped non-breaking spaces. They therefore exercise whatever HTML
     * rendering the details screen applies. The seventh component's content has no enclosing
     * paragraph tag, so it also covers plain text in the content field. Its wording also repeats
     * the signature component's text word for word.
     */
    private val components = listOf(
        Component(
            typeCode = "AokTextfieldComponent",
            headline = "Das Smartphone ist fester Bestandteil unseres Alltags",
            content = "<p>Es piept, es klingelt – und selbst ohne Signalton fordert das Smartphone viel Aufmerksamkeit. Durchschnittlich 53 Mal am Tag aktivieren Handy-Besitzer ihr Ger&auml;t. Und unterbrechen so etwa alle 18 Minuten die T&auml;tigkeit, mit der sie gerade besch&auml;ftigt sind. Zu diesem Ergebnis kamen Forscher der Universit&auml;t Bonn. Die meiste Zeit verbringen die Menschen dabei mit Social-Media-Anwendungen, wie Facebook, WhatsApp oder mit Spielen. Hinzu kommt, dass viele Firmen ihre Mitarbeiter mit Tablets und Smartphones ausstatten, um ihnen so gr&ouml;&szlig;tm&ouml;gliche Flexibilit&auml;t erm&ouml;glichen.\u00a0</p>",
        ),
        Component(
            typeCode = "AokTextfieldComponent",
            headline = "Die ständige Ablenkung hat ihren Preis",
            content = "<p>Die st&auml;ndige Erreichbarkeit und Besch&auml;ftigung mit dem Ger&auml;t steigert nicht nur das Risiko f&uuml;r eine Smartphone-Abh&auml;ngigkeit, sondern auch das Risiko, permanent abgelenkt zu sein. Tats&auml;chlich sorgen Smartphones laut Statistiken f&uuml;r mehr Verkehrsunf&auml;lle als Alkohol.<br /><br />Forscher der University of Texas fanden zudem heraus, dass die h&auml;ufige Nutzung eines Handys die kognitive Leistungsf&auml;higkeit schm&auml;lert – <strong>die Effektivit&auml;t des Gehirns ist gemindert</strong>. Die Erinnerung wird schlechter, die Lernleistung und auch die Kreativit&auml;t nehmen ab.\u00a0<br /><br />Dar&uuml;ber hinaus k&ouml;nnen pers&ouml;nliche Beziehungen durch die st&auml;ndig fehlende Aufmerksamkeit leiden und \u00a0zu Streit mit dem Partner oder einer engen Freundin f&uuml;hren.\u00a0</p>",
        ),
        Component(
            typeCode = "AokTextfieldComponent",
            headline = "Gibt es eine Smartphone-Sucht?",
            content = "<p>Sowohl die Nutzung sozialer Netzwerke und Messenger-Dienste, als auch das st&auml;ndige Telefonieren kann zu einer Sucht f&uuml;hren.\u00a0<br /><br />Sucht ist eine ernstzunehmende Krankheit, bei der u. a. biologische und psychische Faktoren eine Rolle spielen und die durch eine Fehlsteuerung des Belohnungssystems im Gehirn entsteht. \u00a0Durch den Konsum eines Suchtmittels (z. B. Drogen, Alkohol oder Medikamente) wird Euphorie oder ein Gef&uuml;hl von Zufriedenheit ausgel&ouml;st, das den Nutzenden dazu verleitet, immer mehr des Suchtmittels zu sich zu nehmen. Dadurch lernt das Gehirn, das Suchtmittel als positiven Reiz wahrzunehmen. Fehlt dieser Reiz, entsteht ein Defizit – was dazu verleitet, das Mittel erneut zu konsumieren. Eine Handysucht im eigentliche Sinne gibt es jedoch nicht – da Menschen zwar nach einer Substanz s&uuml;chtig werden k&ouml;nnen, nicht aber nach einem Gegenstand. Es gibt aber sogenannte Verhaltenss&uuml;chte, wie Kaufsucht, Spielsucht oder <a href=\"https://www.magazin.example/pk/magazin/koerper-psyche/sucht/sportlich-oder-sportsuechtig-infos-zur-sportsucht/\">Sportsucht.</a> Dazu z&auml;hlt auch die Internetsucht.. Bei Frauen, die das Internet &uuml;berm&auml;&szlig;ig viel nutzen, ist es der Drang, in den sozialen Netzwerken aktiv zu sein und der Wunsch nach Resonanz, bei M&auml;nnern sind es eher Online-Spiele. <strong>Statt Handysucht sollte man daher eher von Internetsucht sprechen.\u00a0</strong></p>",
        ),
        Component(
            typeCode = "AokTextfieldComponent",
            headline = "Die Risikofaktoren einer Internetsucht",
            content = "<p>Tats&auml;chlich gibt es Merkmale, die bei Personen, die an einer Internetsucht leiden, h&auml;ufig vorkommen:\u00a0</p><ul><li>Impulsivit&auml;t</li><li>ein geringes Selbstwertgef&uuml;hl\u00a0</li><li>fehlende Gewissenhaftigkeit\u00a0</li><li>starkes Empfinden von Einsamkeit und das Gef&uuml;hl, nicht genug unterst&uuml;tzt zu werden\u00a0</li><li>Misstrauen gegen&uuml;ber Mitmenschen\u00a0</li><li>hohe Stressempfindlichkeit\u00a0</li><li>Bindungs&auml;ngste aufgrund von Erfahrungen in der Kindheit\u00a0</li></ul>",
        ),
        Component(
            typeCode = "AokTextfieldComponent",
            headline = "Die Merkmale einer Internetsucht",
            content = "<p>Anerkannte klinische Diagnosekriterien gibt es bislang nur f&uuml;r die „internetbezogene Spielsucht“. Fachleute gehen aber davon aus, dass die Kriterien f&uuml;r die Sucht nach anderen Internetanwendungen &auml;hnlich aussehen. Vor allem drei Merkmale sind besonders stark mit einer ausgepr&auml;gten Internetsucht verbunden:\u00a0</p><ul><li>die Fokussierung auf das Smartphone als Hobby\u00a0</li><li>Nervosit&auml;t oder Angstgef&uuml;hle, wenn das Smartphone nicht in Reichweite ist\u00a0</li><li>eine starke und noch zunehmende Dauer der Smartphonenutzung</li></ul>",
        ),
        Component(
            typeCode = "AokImageTextSignatureComponent",
            url = "\"https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"",
            text = "Nicht nur eine Partnerschaft kann unter der Sucht leiden, auch die Leistungen in der Schule oder im Beruf.",
        ),
        Component(
            typeCode = "AokTextfieldComponent",
            headline = "Mögliche Folgen einer Internetsucht",
            content = "Die Folgen einer unbehandelten Internetsucht k&ouml;nnen gravierend sein. Neben Schlafproblemen und psychischen St&ouml;rungen wie ADHS (Aufmerksamkeitsdefizit-/Hyperaktivit&auml;tsst&ouml;rung), Depressionen oder Angstst&ouml;rungen kann es zu einem gesellschaftlichen und beruflichen Abstieg kommen. Nicht nur eine Partnerschaft kann unter der Sucht leiden, auch die Leistungen in der Schule oder im Beruf.",
        ),
        Component(
            typeCode = "AokTextfieldComponent",
            headline = "Diese Tipps können helfen",
            content = "<p>Wer den Verdacht hat, an einer Internetsucht zu leiden, sollte sich auf jeden Fall professionelle Hilfe suchen. Geeignete Anlaufstellen sind zum Beispiel Suchtberatungsstellen oder der Hausarzt. Mit dem Experten kannst Du besprechen, welche Ma&szlig;nahmen helfen k&ouml;nnen.\u00a0</p><ul><li><strong>Feste Zeiten definieren: </strong>Um feste Handy-Nutzzeiten zu definieren, hilft die Anfertigung eines Nutzungsprotokolls. Wann ist man f&uuml;r Arbeitsbelange erreichbar und wann nicht? Dazu geh&ouml;rt auch, das Handy auszuschalten (z. B. vor dem Schlafengehen oder beim Essen) und nicht sofort auf jede E-Mail zu reagieren.<br />\u00a0</li><li><strong>Grenzen ziehen: </strong>Indem man bewusst bestimmte Einstellungen auf seinen Endger&auml;ten w&auml;hlt, kann man seinen Zugang selbst begrenzen. Die beruflichen E-Mails sollte man beispielsweise nicht mit seinem privaten Smartphone synchronisieren und eingehende Benachrichtigungen nicht mit visuellen oder auditiven Reizen versehen.<br />\u00a0</li><li><strong>Priorisieren: </strong>Welche Nachrichten oder Mails muss man tats&auml;chlich heute noch beantworten? Was hat Zeit bis morgen? Eine To-Do-Liste kann helfen, den &Uuml;berblick zu behalten.<br />\u00a0</li><li><strong>Auf Me-Time und Freizeit achten:</strong> Gerade w&auml;hrend der Zeit im Homeoffice f&auml;llt auf, wie schnell man „eben noch“ eine E-Mail beantwortet – obwohl es bereits Feierabend oder sogar Wochenende ist. Ein Ausgleich ist hier entscheidend – am besten mit einem Spaziergang an der frischen Luft oder einer anderen Aktivit&auml;t ohne mit dem Internet verbunden zu sein. So sorgt man automatisch f&uuml;r eine g&uuml;nstige Work-Life-Balance.</li></ul><p><br /><br />Quelle: Muster Gesundheitsmagazin<br />\u00a0</p>",
        ),
    )

    /**
     * Object properties are initialized in declaration order, so components and articleItems must
     * stay declared above this value; it holds references to both lists. Its id "1" is the same as
     * the first related article's idOrPath, so a preview shows one id on both the article and a
     * related entry. The title uses literal umlauts, while subTitle uses HTML entities such as
     * &uuml;, so one preview covers both spellings of the same characters.
     */
    val sampleArticleDetails = ArticleDetailsModel(
        id = "1",
        headlineText = "Ständig online: Internetsucht vermeiden und bekämpfen",
        teaserHeadlineText = "Ständig online: Internetsucht vermeiden und bekämpfen",
        teaserText = "Smartphone und Tablet sind f&uuml;r viele Menschen ein st&auml;ndiger Begleiter – privat und beruflich. Doch Handysucht hat ihren Preis: Stress, Schlafprobleme oder auch ernste Erkrankungen wie Depressionen und Burnout k&ouml;nnen die Folge sein. Wie es gar nicht erst so weit kommt und welche Tipps gegen den Stress helfen.",
        categoryText = "GENIESSEN",
        teaserImage = "\"https://images.example/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"",
        bannerImage = "/medias/Internetsucht-Header.jpg?context=bWFzdGVyfHJvb3R8MjE0OTgwfGltYWdlL2pwZWd8aDVkL2g5Mi85MTA1OTEyMTY4NDc4LmpwZ3xhZjg0MWIxNDA3MDE5MWY3OWMwYjViODA3NWU2N2RkMjY1Yjc5M2ZhZTU1MmZkZDExZGFjNTllYTc5NjRmZjc1",
        components = components,
        otherArticles = articleItems
    )

    /**
     * Fixed screen texts for the details preview: the link label for all articles, the title and
     * description of the similar-articles section, and the title and description shown when
     * loading fails. None of these values refers to articleItems or components, so this property
     * does not depend on declaration order the way sampleArticleDetails does. The headline text is
     * set to an empty string while every other field has German wording, so a preview with this
     * config differs from one built with a filled headline. The two error fields let the same
     * config back previews of both the loaded and the failed states.
     */
    val uiConfig = HealthMagazineDetailsScreenUIConfig(
        magazineDetailHeadlineText = "",
        magazineDetailAllArticleText = "Alle Artikel anzeigen",
        magazineDetailSimilarArticlesTitle = "Passend dazu",
        magazineDetailSimilarArticlesDescription = "Entdecke Artikel und Interviews zu gesunder Ernährung, Bewegung und Wohlbefinden.",
        magazineDetailErrorTitle = "Der Inhalt konnte nicht geladen werden",
        magazineDetailErrorDescription = "Bitte versuche es später noch einmal.",
    )
}
