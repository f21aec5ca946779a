/*
 * Supplies Compose previews of OCFeatureCard in the large and small card types, each wrapped in
 * OCTheme and centred in a full-size box. Three previews take their arguments from
 * OCFeatureCardPreviewProvider, which yields exactly one default Data instance, so each renders
 * once. The two locked previews skip the provider and pass fixed literals with highlighted set to
 * true.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

internal class OCFeatureCardPreviewProvider : PreviewParameterProvider<OCFeatureCardPreviewProvider.Data> {

    /**
     * A single-element sequence, so each parameterised preview renders once, with label "Label",
     * description "Description" and locked false.
     */
    override val values = sequenceOf(Data())

    /**
     * Preview input. The description is nullable, so a card without a subtitle can be expressed,
     * and locked is forwarded as the card's highlighted argument.
     */
    class Data(
        val label: String = "Label",
        val description: String? = "Description",
        val locked: Boolean = false,
    ) {
        var content: (@Composable () -> Unit)? = null
    }
}

@DevicePreviews
@Composable
@Preview
internal fun PreviewOCFeatureCardLarge(
    @PreviewParameter(OCFeatureCardPreviewProvider::class)
    previewData: OCFeatureCardPreviewProvider.Data,
) {
    // Wrapped in OCTheme so the OCTheme values read during composition are provided.
    OCTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // With the default Data, this call gets label "Label", subtitle "Description" and
            // highlighted false, making it the unhighlighted counterpart of the locked preview
            // below.
            OCFeatureCard(
                cardType = OCFeatureCardLarge,
                label = previewData.label,
                subtitle = previewData.description,
                highlighted = previewData.locked,
            )
        }
    }
}

@DevicePreviews
@Composable
@Preview
internal fun PreviewOCFeatureCardLargeLocked() {
    OCTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Same arguments as the large parameterised preview, except highlighted is fixed to
            // true and no provider is used.
            OCFeatureCard(
                cardType = OCFeatureCardLarge,
                label = "Label",
                subtitle = "Description",
                highlighted = true,
            )
        }
    }
}

@DevicePreviews
@Composable
@Preview
internal fun PreviewOCFeatureCardSmall(
    @PreviewParameter(OCFeatureCardPreviewProvider::class)
    previewData: OCFeatureCardPreviewProvider.Data,
) {
    OCTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Mirrors the large parameterised preview with the small card type, so the two sizes
            // can be compared with identical data.
            OCFeatureCard(
                cardType = OCFeatureCardSmall,
                label = previewData.label,
                subtitle = previewData.description,
                highlighted = previewData.locked,
            )
        }
    }
}

@DevicePreviews
@Composable
@Preview
internal fun PreviewOCFeatureCardSmallCustom(
    @PreviewParameter(OCFeatureCardPreviewProvider::class)
    previewData: OCFeatureCardPreviewProvider.Data,
) {
    OCTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            OCFeatureCard(
                cardType = OCFeatureCardSmall,
                label = previewData.label,
                subtitle = previewData.description,
                highlighted = previewData.locked,
                icon = {
                    Box(modifier = Modifier.fillMaxSize())
                },
            )
        }
    }
}

@DevicePreviews
@Composable
@Preview
internal fun PreviewOCFeatureCardSmallLocked() {
    OCTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Small counterpart of the large locked preview, with the same fixed literals and
            // highlighted true.
            OCFeatureCard(
                cardType = OCFeatureCardSmall,
                label = "Label",
                subtitle = "Description",
                highlighted = true,
            )
        }
    }
}
