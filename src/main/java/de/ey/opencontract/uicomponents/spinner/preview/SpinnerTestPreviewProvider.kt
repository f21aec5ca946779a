/*
 * Supplies SpinnerPreview with four spinner configurations, one for each size, as a lazily built
 * sequence. Each yielded value becomes a separate preview.
 */
package de.ey.opencontract.uicomponents.spinner.preview

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.spinner.ExtraLarge
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.Medium
import de.ey.opencontract.uicomponents.spinner.OCSpinnerType
import de.ey.opencontract.uicomponents.spinner.Small

class SpinnerTestPreviewProvider : PreviewParameterProvider<SpinnerTestPreviewProvider.SpinnerData> {
    override val values =
        sequence {
            yield(SpinnerData(size = Small, spinnerTintColor = Color.Black, loadingText = "Please wait, your content is being loaded..."))
            // Medium keeps both defaults: Unspecified tint and no loading text.
            yield(SpinnerData(size = Medium))
            yield(SpinnerData(size = Large, spinnerTintColor = Color.Blue, loadingText = "Please wait, its loading..."))
            yield(SpinnerData(size = ExtraLarge, loadingText = "Loading"))
        }

    /**
     * The defaults Color.Unspecified and null let a case leave out its tint or its text.
     */
    data class SpinnerData(
        val size: OCSpinnerType,
        val spinnerTintColor: Color = Color.Unspecified,
        val loadingText: String? = null,
    )
}
