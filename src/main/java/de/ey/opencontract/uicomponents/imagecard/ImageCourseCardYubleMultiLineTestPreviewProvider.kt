/*
 * Supplies one preview record for a multi-line image course card that shows a rating. The sequence
 * yields a single instance where only address is given, because it has no default, and the other
 * fields fall back to their defaults.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ImageCourseCardYubleMultiLineTestPreviewProvider : PreviewParameterProvider<ImageCourseCardYubleMultiLineTestPreviewProvider.ImageCourseCardYubleMultiLineComponentData> {
    override val values: Sequence<ImageCourseCardYubleMultiLineComponentData> = sequence {
        yield(
            ImageCourseCardYubleMultiLineComponentData(
                address = arrayListOf("Address 1", "Address 2")
            )
        )
    }
    /**
     * ratings is a Float so a fractional score such as 3.5 can be shown, while noOfRatings is a
     * separate count (335 by default). Nothing here ties the score to the count.
     */
    data class ImageCourseCardYubleMultiLineComponentData(
        val title: String = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua.",
        val description: String = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no",
        val ratings : Float = 3.5f,
        val address : ArrayList<String>,
        val noOfRatings : Int = 335
    )
}
