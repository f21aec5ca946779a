package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.google.common.base.iconTint
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.eventcalendaraokplus.R
import de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel.EventCalendarAokPlusDetailsViewModel.DetailState

/**
 * Composable singletons for EventCalendarAokPlusDetailsScreen.
 */
internal object ComposableSingletonsEventCalendarAokPlusDetailsScreenKt {
    /**
     * Held in an object so the same lambda instance is reused on every recomposition. A null
     * contentDescription keeps screen readers from announcing the icon.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.baseline_arrow_back_24
            ),
            contentDescription = null,
            tint = iconTint(OCTheme)
        )
    }

    /**
     * Preview content only: every callback is a no-op, and the state is a fixed Success built from
     * sample details.
     */
    val detailScreenLambda: @Composable () -> Unit = {
        renderParentScreen(
            {},
            {},
            config = EventCalendarAokPlusPreviewParameterData.previewUiConfig,
            state = DetailState.Success(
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
