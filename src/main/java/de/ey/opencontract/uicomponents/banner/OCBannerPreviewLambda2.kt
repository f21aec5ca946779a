/*
 * Renders a design-time preview of OCBanner with only an icon, a description and the Default type,
 * inside OCTheme and a full-width Column inset by the theme's content padding.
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
private fun OCBannerDefaultPreview() {
    OCTheme {
        Column(modifier = Modifier.fillMaxWidth().padding(all = OCTheme.dimens.contentPadding)) {
            // No button texts or click handlers are passed, so those parameters take the defaults
            // that OCBanner must declare for this call to compile.
            OCBanner(
                iconRes = R.drawable.ic_oc_phone,
                description = "This is a sample banner",
                bannerType = Default
            )
        }
    }
}
