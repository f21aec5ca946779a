/*
 * Renders the OCTextInput component in three fixed looks for previews and snapshot checks: a
 * contrast type, an error state and a normal state. Each preview wraps the input in OCTheme, so
 * theme colours and sizes apply. Each preview takes its label, text, helper text, mandatory,
 * expanded and enabled flags from TextInputNormalTestPreviewProvider, so every look is drawn once
 * for each value that provider gives.
 */
package de.ey.opencontract.uicomponents.textinput

import de.ey.opencontract.uicomponents.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.PreviewParameter

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
internal fun PreviewOCTextInputContrast(@PreviewParameter(TextInputNormalTestPreviewProvider::class) previewData: TextInputComponentProperties) {
    OCTheme {
        // The contrast preview alone sits in a Column filled with the theme background colour and
        // padded by the theme padding, so the contrast input is shown against that background.
        Column(
            modifier = Modifier
                .background(
                    color = OCTheme.colors.background,
                    shape = RectangleShape
                )
                .padding(OCTheme.dimens.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The empty onValueChange means no state changes, so the field keeps showing
            // previewData.text and the snapshot stays the same between runs.
            OCTextInput(
                type = OCTextInputType.Contrast,
                label = previewData.label,
                value = previewData.text,
                onValueChange = { },
                helperText = previewData.helperText,
                leadingIcon = R.drawable.oc_mail,
                trailingIcon = R.drawable.oc_circle_close,
                isError = false,
                isMandatory = previewData.isMandatory,
                isExpanded = previewData.isExpanded,
                enabled = previewData.enabled,
            )

        }
    }
}

@DevicePreviews
@Composable
internal fun PreviewOCTextInputError(@PreviewParameter(TextInputNormalTestPreviewProvider::class) previewData: TextInputComponentProperties) {
    OCTheme {
        // This preview differs from the normal one only by isError set to true; the type is left
        // at its default.
        OCTextInput(
            label = previewData.label,
            value = previewData.text,
            onValueChange = { },
            helperText = previewData.helperText,
            leadingIcon = R.drawable.oc_mail,
            trailingIcon = R.drawable.oc_circle_close,
            isError = true,
            isMandatory = previewData.isMandatory,
            isExpanded = previewData.isExpanded,
            enabled = previewData.enabled,
        )
    }
}

@DevicePreviews
@Composable
internal fun PreviewOCTextInputNormal(@PreviewParameter(TextInputNormalTestPreviewProvider::class) previewData: TextInputComponentProperties) {
    OCTheme {
        // This is the baseline look: isError is false, no type is passed and there is no
        // background Column.
        OCTextInput(
            label = previewData.label,
            value = previewData.text,
            onValueChange = { },
            helperText = previewData.helperText,
            leadingIcon = R.drawable.oc_mail,
            trailingIcon = R.drawable.oc_circle_close,
            isError = false,
            isMandatory = previewData.isMandatory,
            isExpanded = previewData.isExpanded,
            enabled = previewData.enabled,
        )
    }
}
