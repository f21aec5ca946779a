/*
 * Two Compose previews feed the same sample HTML into OCTextHtmlFormattingPreview inside OCTheme.
 * The samples mix list items, a line break, a <strong> heading and <div> blocks. The first wraps
 * the items in <ul>, and the second leaves them bare, so the two show how list items render with
 * and without an enclosing list.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme

/**
 * This preview is also shown in the Showkase browser as "OCTextHtml".
 */
@Composable
@Preview(showBackground = true)
fun OCTextPreviewCompat() {
    OCTheme {
        // The HTML is passed as one concatenated string, so the tags after the list sit directly
        // next to each other.
        OCTextHtmlFormattingPreview(html = "<ul>" +
                "<li>Ordnoogle kurzarbeit zillion schniedels. Gifurz glaven mufti giblets bentstein, monoc deezles. Flic spangulate betwattle purple nobbled snozzles. </li> " +
                "<li>Pules pirn links.</li>" +
                "<br>" +
                "<strong>Important information</strong><div>Tabules nart voncil jabses jifusing! Quipp chaypers sooblain pets gabbeen lignous monkers acysioclinic tist mourants? Peludgy cackleberries glest balky snos debathes squiffers klabauging. Unsenatoriel takvodring phop afredos malentigne gugletudgy piplick streptbrancha! Gabbed tatterjeen peamies tudgers turfled loch morphwack.</div><div> Scruth bogree fabble scropped haubip doxoped nackaly hastrums slacked scritch mulching tampions tit trerge."
        )
    }
}

@Composable
@Preview(showBackground = true)
fun OCTextPreviewCompatWithoutLi() {
    OCTheme {
        // The text matches the first preview except that the opening <ul> is missing, so only the
        // list handling differs.
        OCTextHtmlFormattingPreview(html = "<li>Ordnoogle kurzarbeit zillion schniedels. Gifurz glaven mufti giblets bentstein, monoc deezles. Flic spangulate betwattle purple nobbled snozzles. </li> " +
                "<li>Pules pirn links.</li>" +
                "<br>" +
                "<strong>Important information</strong><div>Tabules nart voncil jabses jifusing! Quipp chaypers sooblain pets gabbeen lignous monkers acysioclinic tist mourants? Peludgy cackleberries glest balky snos debathes squiffers klabauging. Unsenatoriel takvodring phop afredos malentigne gugletudgy piplick streptbrancha! Gabbed tatterjeen peamies tudgers turfled loch morphwack.</div><div> Scruth bogree fabble scropped haubip doxoped nackaly hastrums slacked scritch mulching tampions tit trerge."
        )
    }
}
