/*
 * Feeds Compose previews one sample error-state activity card: a config of type ErrorState with
 * German sample texts, paired with a warning icon as its illustration. The preview tooling reads
 * the values sequence and hands each Data item to the preview function as its parameter.
 */
package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCActivityCardErrorStateDataProvider : PreviewParameterProvider<OCActivityCardErrorStateDataProvider.Data> {

    /**
     * Each yield becomes one preview variant, so adding another yield adds another rendered
     * preview.
     */
    override val values: Sequence<Data> = sequence {
        // Both Data fields are set here, although each defaults to null.
        yield(
            Data(
                config = OCActivityCardConfig(
                    type = OCActivityCardType.ErrorState,
                    model = OCActivityCardErrorStateModel(
                        title = "Treppe statt Fahrstuhl",
                        description = "Du hast bislang keinen Fortschritt festgehalten.",
                        buttonText = "Alle Aktivitäten anschauen",
                    ),
                ),
                errorIllustrationComposable = {
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = "Warning",
                    )
                }
            )
        )
    }

    /**
     * - [config] Configuration of the activity card shown in the preview.
     * - [errorIllustrationComposable] Optional illustration for the error state.
     */
    data class Data(
        val config: OCActivityCardConfig? = null,
        val errorIllustrationComposable: (@Composable () -> Unit)? = null
    )
}
