/*
 * Supplies Compose preview parameters for the calorie counter as a one-item sequence whose data
 * holds the Primary button type.
 */
package de.ey.opencontract.uicomponents.caloriecounter

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.button.OCButtonType
import de.ey.opencontract.uicomponents.button.Primary

class OCCalorieCounterPreviewProvider : PreviewParameterProvider<OCCalorieCounterPreviewProvider.OCCalorieCounterData> {

    override val values: Sequence<OCCalorieCounterData> = sequenceOf(OCCalorieCounterData(type = Primary))

    /**
     * Carries only the button type to a preview.
     */
    data class OCCalorieCounterData(
        val type: OCButtonType,
    )

}
