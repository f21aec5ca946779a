package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object OCInfoCardViewPreview13 {
    @Composable
    operator fun invoke() {
        // No title is passed, so this shows description, caption and button on green.
        OCInformationCardView(
            description = "Description",
            caption = "Bold Caption",
            button = ButtonConfig(stringResource = "Button"),
            background = CardInfoCardBackgroundGreen,
            onButtonClick = { }
        )
    }
}
