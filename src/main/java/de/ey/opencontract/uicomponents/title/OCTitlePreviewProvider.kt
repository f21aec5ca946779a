/*
 * Supplies sample titles for the preview, covering a line break, long unbroken words inside and
 * outside highlight tags, standard HTML formatting tags and malformed highlight tags.
 */
package de.ey.opencontract.uicomponents.title

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCTitlePreviewProvider : PreviewParameterProvider<OCTitlePreviewProvider.Data> {

    data class Data(
        val name: String,
    )

    override val values: Sequence<Data> = sequence {
        yield(Data(name = "Title Text \n<highlight>Highlighted</highlight> Color"))
        yield(Data(name = "Loooooooooooooooooooooooooooooooooooooooooooooooooooooooong <highlight>Texxxxxxxxxt</highlight>"))
        yield(Data(name = "Multiple <highlight>lineeeeeeeeeeeeeeeeeeeeeeeeeeeeessssssssssssssssssssssssssssssssss</highlight>  Test "))

        yield(Data(name = "HTML Das ist ein <b><u><i>Text</i></u></b>  Test"))
        /**
         * Only the final <highlight> here matches exactly, so it alone is rewritten into an
         * opening span.
         */
        yield(Data(name = "Improper HTML Das ist ein <highlight<u><i>Text</i></u><highlight>  Test"))
    }
}
