/*
 * Holds two fixed composable lambdas that are built once and reused: a back-arrow icon tinted from
 * the theme, and a preview rendering of the whole detail screen. The preview feeds sample config
 * and a Success state into renderParentScreen, and every callback it passes does nothing.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.eventcalendaraokplus.R
import de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel.EventCalendarAokPlusDetailsViewModel.DetailState

/**
 * Composable singletons for EventCalendarAokPlusDetailsScreen.
 */
internal object ComposableSingletonsEventCalendarAokPlusDetailsScreenKt {
    /**
     * The icon has no content description, so accessibility services skip it. It reads its tint
     * from OCTheme colors, so it must be invoked inside OCTheme.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.baseline_arrow_back_24
            ),
            contentDescription = null,
            tint = OCTheme.colors.iconTint
        )
    }

    /**
     * The empty lambdas are positional. The two before the named arguments fill onBackPressed and
     * onInfoButtonClicked. The five after them fill onStickyButtonClick, onDateExpand,
     * onDetailsExpand, onExportCalendarClick and trackErrorAction, in that order.
     */
    val detailScreenLambda: @Composable () -> Unit = {
        renderParentScreen(
            {},
            {},
            detailScreenUIConfig = EventCalendarAokPlusPreviewParameterData.previewUiConfig,
            detailResponseState = DetailState.Success(
                details = EventCalendarAokPlusPreviewParameterData.previewDetails
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }
}
