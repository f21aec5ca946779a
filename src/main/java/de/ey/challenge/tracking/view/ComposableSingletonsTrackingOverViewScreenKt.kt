/*
 * Holds composable lambdas for the tracking overview screen, each created once in a singleton
 * object and shared by callers. Three draw the filter, guidelines and search icons from shared
 * drawable resources at one theme size. One fills a row slot with nothing, and the last renders
 * TrackingOverViewScreen with default state and no-op callbacks.
 */
package de.ey.challenge.tracking.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.ey.challenge.tracking.model.FitnessTrackerOverViewUiConfig
import de.ey.challenge.tracking.viewmodel.TrackerOverViewState
import de.ey.opencontract.base.theme.OCTheme

internal object ComposableSingletonsTrackingOverViewScreenKt {

    /**
     * Gives a RowScope slot content that draws nothing, leaving that row empty.
     */
    internal val lambda = composableLambdaInstance(
        key = 98124391,
        tracked = false
    ) @Composable { it: RowScope ->
        // empty implementation.
    }

    /**
     * Each icon lambda passes an empty contentDescription and sizes the image to OCTheme.dimens.p
     * for both width and height.
     */
    internal val lambda1 = composableLambdaInstance(
        key = -1280317142,
        tracked = false
    ) @Composable { ->
        Image(
            painter = painterResource(id = de.ey.opencontract.R.drawable.ic_filter_tracking),
            contentDescription = "",
            modifier = Modifier.size(OCTheme.dimens.p)
        )
    }

    internal val lambda2 = composableLambdaInstance(
        key = -528892869,
        tracked = false
    ) @Composable { ->
        Image(
            painter = painterResource(id = de.ey.opencontract.R.drawable.ic_guidelines_tracking),
            contentDescription = "",
            modifier = Modifier.size(OCTheme.dimens.p)
        )
    }

    internal val lambda3 = composableLambdaInstance(
        key = -512979079,
        tracked = false
    ) @Composable { ->
        Image(
            painter = painterResource(de.ey.opencontract.R.drawable.ic_search_tracking),
            contentDescription = "",
            modifier = Modifier.size(OCTheme.dimens.p)
        )
    }

    /**
     * Renders the overview with a fresh TrackerOverViewState and FitnessTrackerOverViewUiConfig.
     * The search, navigation and fragment callbacks do nothing, so the screen can be shown without
     * a view model.
     */
    internal val lambda4 = composableLambdaInstance(
        key = -1626763933,
        tracked = false
    ) @Composable { ->
        TrackingOverViewScreen(
            trackingFilter = FitnessTrackerOverViewUiConfig(),
            onSearch = {},
            onFragmentCallback = { _, _, _-> },
            navigateToTrackingList = { },
            listState = TrackerOverViewState()
        )
    }
}
