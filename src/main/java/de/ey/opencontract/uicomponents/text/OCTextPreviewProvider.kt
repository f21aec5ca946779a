/*
 * Supplies the sample strings for the OCText previews, ranging from short and overlong plain text
 * to HTML with formatting, lists, links, phone links and malformed markup.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCTextPreviewProvider : PreviewParameterProvider<OCTextPreviewProvider.Data> {
    data class Data(val name: String)

    /**
     * The sequence is built lazily, and each yield becomes one preview instance in this order.
     */
    override val values: Sequence<Data> =
        sequence {
            yield(Data("shortText"))
            yield(Data("Loooooooooooooooooooooooooooooooooooooooooooooooooooooooong Texxxxxxxxxt"))
            /**
             * The two spaces before the newline test how trailing whitespace and an explicit line
             * break are handled.
             */
            yield(Data("Multiple lineeeeeeeeeeeeeeeeeeeeeeeeeeeeeessssssssssssssssssssssssssssssssss  \nTest"))
            yield(Data("HTML Das ist ein <b><u><i>Text</i></u></b>  Test"))
            /**
             * The ul and li tags exercise the bullet-list rendering path.
             */
            yield(Data("HTML LIST Das ist ein <i>Text</i><ul><li>1111111111</li><li>2222</li></ul>  Test"))
            yield(Data("HTML HREF <a href=https://www.google.com>Visit Google</a> <u>Das</u> ist ein <i>Text</i> <span style=color:red>Red</span> Test"))
            yield(Data("HTML PHONE <a href=tel:9999777722>9999777722</a> <highlight>Das</highlight> ist ein <i>Text</i> Test"))
            /**
             * The markup is broken on purpose, with an unclosed bracketed tag and misnested u and
             * i tags, to show how OCText copes with improper HTML.
             */
            yield(Data("HTML IMPROPER Mein Name ist <j[INSUREE_NAME</j> mit der KVNR: <u><i>INSUREE_KVNR</u></i> Test"))

        }
}
