package de.ey.opencontract.uicomponents.imageURLLoader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R

@DevicePreviews
@Composable
fun OCImageURLLoaderPreview() {
    OCTheme {
        // Placeholder content: the error drawable at preloaderSize stands in for a loaded image,
        // and the close click does nothing.
        OCImageURLLoader(
            imageComposable = {
                Image(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    modifier = Modifier.size(OCTheme.dimens.preloaderSize)
                )
            },
            onCloseClick = { }
        )
    }
}
