package de.ey.opencontract.uicomponents.accordion

import androidx.compose.runtime.Composable

/**
 * OCContentType describes the content type of the Accordion component.
 */
sealed class OCContentType {

    /**
     * To view the content in accordion as a string.
     * @property detail String
     */
    data class Text(
        val detail: String = "Sample content for Text Accordion."
    ) : OCContentType()

    /**
     * To view the content in accordion as a string along with button.
     *
     * @property detail String
     * @property buttonTitle String
     */
    data class TextWithButton(
        val detail: String,
        val buttonTitle: String
    ) : OCContentType()

    /**
     * To view the content in accordion as a string along with button with icon.
     *
     * @property detail String
     * @property buttonTitle String
     */
    data class TextWithButtonAndIcon(
        val detail: String,
        val buttonTitle: String
    ) : OCContentType()

    /**
     * To view the content as custom containerView in accordion.
     *
     * @property isDividerEnabled Boolean
     * @property containerView @Composable () -> Unit
     */
    data class ContainerView(
        val isDividerEnabled: Boolean,
        val containerView: @Composable () -> Unit
    ) : OCContentType() {
        /**
         * It helps to view containerView of item by default isDividerEnabled value is true.
         *
         * @param containerView @Composable () -> Unit
         */
        constructor(containerView: @Composable () -> Unit) : this(true, containerView)
    }

    /**
     * No content: an expanded accordion shows only its title row.
     */
    object None : OCContentType()

}
