/*
 * Renders a design-time preview of OCBanner with an icon, a description, the Default type and two
 * actions, inside OCTheme and a full-width Column inset by the theme's content padding.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@Preview
@Composable
private fun OCBannerTypedPreview() {
    OCTheme {
        Column(modifier = Modifier.fillMaxWidth().padding(all = OCTheme.dimens.contentPadding)) {
            // Both button labels are passed with empty click lambdas, so the preview shows the
            // banner with both actions set while a click does nothing.
            OCBanner(
                iconRes = R.drawable.ic_oc_phone,
                description = "This is a sample banner.",
                bannerType = Default,
                primaryButtonText = "Action 1",
                secondaryButtonText = "Action 2",
                onPrimaryClick = {},
                onSecondaryClick = {}
            )
        }
    }
}
