/*
 * Provides one preview record for a multi-line image course card that also carries pill colors.
 * The sequence yields a single instance where address and color, which have no defaults, are set,
 * and the other fields keep their defaults.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.pill.OCPillColors

class ImageCourseCardQueoMultiLineTestPreviewProvider : PreviewParameterProvider<ImageCourseCardQueoMultiLineTestPreviewProvider.ImageCourseCardQueoMultiLineComponentData> {
    override val values: Sequence<ImageCourseCardQueoMultiLineComponentData> = sequence {
        yield(
            ImageCourseCardQueoMultiLineComponentData(
                address = arrayListOf("Address 1", "Address 2"),
                color = OCPillColors(Color.Blue, Color.White)
            )
        )
    }
    /**
     * address and color have no defaults but sit among defaulted fields, so callers must use named
     * arguments or pass every value before them.
     */
    data class ImageCourseCardQueoMultiLineComponentData(
        val title: String = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua.",
        val description: String = "Label",
        val address : ArrayList<String>,
        val date : String = "12/12/2023",
        val time : String = "02.30 AM",
        val color: OCPillColors
    )
}
