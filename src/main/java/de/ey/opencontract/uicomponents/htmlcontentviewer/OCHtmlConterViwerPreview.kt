/*
 * Shows the HTML viewer in device previews with a German sample article wrapped in the app theme.
 * The sample contains the elements the viewer styles: paragraphs, bold headings set apart by line
 * breaks, and one image.
 */
package de.ey.opencontract.uicomponents.htmlcontentviewer

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * DevicePreviews renders this composable once for each device configuration that annotation
 * defines.
 */
@DevicePreviews
@Composable
fun OCHtmlContentViewerPreview() {
    // The sample contains three strong headings between br tags and several p paragraphs, so the
    // headline and body CSS rules both apply. The final paragraph ends with an img that has a
    // remote src, which tests the full-width image rule and the injected img click handler.
    val sampleHtmlText =
        "<p>Was ist Zucker eigentlich? Woran erkennen wir ihn? Für viele Menschen ist er einfach nur " +
            "weiß, glitzrig und rieselt jeden Morgen in Kristallen in den Kaffee. Aber das ist längst keine " +
            "ausreichende Erklärung. Um den Zuckerkonsum bewusster anzugehen, solltest Du Deinen \"Feind\" genauer kennen.</p>" +
            "<br><strong>Regel Nummer 1: Vertraue nie auf das, was Du im ersten Moment zu sehen glaubst.</strong><br>" +
            "<p>Zucker ist also nicht nur das weiße Zeug in der Tüte, was es im Supermarkt gibt. Und Zucker ist auch nicht immer nur süß. " +
            "Auch wenn wir von Kohlenhydraten sprechen, kann Zucker gemeint sein. Er hat viele Namen und Gesichter. " +
            "Und die sollten wir uns genauer ansehen.</p>" +
            "<p>Schmeckt er süß, ist es Einfach- oder Zweifachzucker. Wir kennen ihn dann als Fruchtzucker, Haushaltszucker, " +
            "Milchzucker oder Traubenzucker.</p>" +
            "<br><strong>Regel Nummer 2: Zucker kann auch herzhaft schmecken</strong><br>" +
            "<p>Hierbei handelt es sich um Stärke, die als Mehrfachzucker daherkommt. Sie versteckt sich in Getreide, " +
            "Kartoffeln oder Brot. Kleines Experiment: Nimm ein Stück Brot und kaue es fünf Minuten lang im Mund. Der Brei wird mit der Zeit süßlich schmecken.</p>" +
            "<p>Dass das Brot erst nach längerer Zeit süßlich schmeckt, erklärt uns den Unterschied zwischen den Zuckerarten: " +
            "Unser Körper braucht länger, um Mehrfachzucker in ihre Bestandteile zu zerlegen. Das macht sie viel gesünder " +
            "als Einfachzucker. Denn je länger unser Körper mit der Zerlegung des Zuckers zu tun hat, desto langfristiger schöpft er Energie daraus.</p>" +
            "<p>Übrigens: In einem Lebensmittel können auch mehrere Zuckerarten gleichzeitig vorkommen.</p>" +
            "<br><strong>Regel Nummer 3 - Zucker ist fast überall</strong><br>" +
            "<p>Die WHO (Weltgesundheitsorganisation) empfiehlt bis maximal 10 % der täglichen Kalorienzufuhr in " +
            "Form von Einfach- oder Zweifachzucker zu sich zu nehmen. Das heißt, dass Du bei allem in der unteren " +
            "Tabellenspalte richtig zuschlagen kannst und alles andere nur vorsichtig dosieren solltest.<img " +
            "src=\"https://cms.example/sites/default/files/challenges-foodie/legacy-assets/image/Healthgoal1_Challenge1_Lektion2_infobox.jpg\" " +
            "alt=\"Tabelle mit Zuckerarten und Produkten. Ganz unten Mehrfachzucker z.B. in Kartoffeln und Gemüse.\"></p>"

    // OCTheme must wrap the viewer because the viewer reads typography, colors and dimens from it.
    OCTheme {
        // suppressImageClick is true, so the empty onImageClick is never called and anchors are
        // not altered.
        OCHtmlContentViewer(htmlData = sampleHtmlText, suppressImageClick = true, onImageClick = {})
    }
}
