/*
 * Handles a click on annotated text. Given a character offset, it takes the first string
 * annotation of any tag that covers that offset and opens the annotation's item as a URL through
 * the navigator; an offset with no annotation does nothing.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.ui.text.AnnotatedString
import de.ey.opencontract.base.integration.ExternalLinkNavigator

internal class LinkClickLambda(
    private val annotatedString: AnnotatedString,
    private val navigator: ExternalLinkNavigator
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        annotatedString
            .getStringAnnotations(position, position)
            .firstOrNull()
            ?.let { annotation ->
                val url = annotation.item
                navigator.openUrl(url)
            }
    }
}
