package de.ey.opencontract.uicomponents.fab

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas for the floating action button previews. Each one is
 * created once and reused, so the previews do not allocate a new lambda per composition.
 */
object ComposableSingletons {

    // Content of the button previews themselves.

    @JvmField
    val primaryFab: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Primary, icon = 2131231291)
    }

    /**
     * Every button here repeats the same literal icon id, so changing the icon means editing all
     * eight entries.
     */
    @JvmField
    val primaryLabelledFab: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Primary, label = "Label", icon = 2131231291)
    }

    @JvmField
    val primaryFabInactive: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Primary, icon = 2131231291, isActive = false)
    }

    /**
     * Only this variant passes padding = 20.dp. Every other button keeps OCFab's default padding,
     * so a change to that default will not show up in this preview.
     */
    @JvmField
    val primaryLabelledFabInactive: @Composable () -> Unit = {
        OCFab(
            onClick = {},
            type = Primary,
            label = "Label",
            icon = 2131231291,
            isActive = false,
            padding = 20.dp
        )
    }

    /**
     * The secondary buttons mirror the primary ones and differ only in type = Secondary.
     */
    @JvmField
    val secondaryFab: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, icon = 2131231291)
    }

    @JvmField
    val secondaryLabelledFab: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, label = "Label", icon = 2131231291)
    }

    @JvmField
    val secondaryFabInactive: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, icon = 2131231291, isActive = false)
    }

    /**
     * Unlike its primary counterpart, this keeps the default padding, so the two inactive labelled
     * previews can differ in size.
     */
    @JvmField
    val secondaryLabelledFabInactive: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, label = "Label", icon = 2131231291, isActive = false)
    }

    // Single previews, one per preview function.

    @JvmField
    val fabPrimaryActivePreview: @Composable () -> Unit = {
        FABPrimaryActive()
    }

    @JvmField
    val fabPrimaryInactivePreview: @Composable () -> Unit = {
        FABPrimaryInactive()
    }

    @JvmField
    val fabPrimaryWithLabelInactivePreview: @Composable () -> Unit = {
        FABPrimarywithLabelInactive()
    }

    @JvmField
    val fabPrimaryWithLabelActivePreview: @Composable () -> Unit = {
        FABPrimarywithlabelActive()
    }

    @JvmField
    val fabSecondaryActivePreview: @Composable () -> Unit = {
        FABSecondaryActive()
    }

    @JvmField
    val fabSecondaryInactivePreview: @Composable () -> Unit = {
        FABSecondaryInactive()
    }

    @JvmField
    val fabSecondaryWithLabelActivePreview: @Composable () -> Unit = {
        FABSecondarywithLabelActive()
    }

    @JvmField
    val fabSecondaryWithLabelInactivePreview: @Composable () -> Unit = {
        FABSecondarywithLabelInactive()
    }

    // Default preview group, rendered in landscape, landscape night and portrait night.

    @JvmField
    val primaryLabelInactiveLandscape: @Composable () -> Unit = {
        FABPrimarywithLabelInactive()
    }

    /**
     * This body is identical to primaryLabelInactiveLandscape. The lambda sets no orientation or
     * theme, so landscape and night differences must come from where it is rendered.
     */
    @JvmField
    val primaryLabelInactiveLandscapeNight: @Composable () -> Unit = {
        FABPrimarywithLabelInactive()
    }

    @JvmField
    val primaryLabelInactivePortraitNight: @Composable () -> Unit = {
        FABPrimarywithLabelInactive()
    }

    /**
     * All three primaryWithLabel entries call the same function, so editing
     * FABPrimarywithlabelActive changes every one of them.
     */
    @JvmField
    val primaryWithLabelLandscape: @Composable () -> Unit = {
        FABPrimarywithlabelActive()
    }

    @JvmField
    val primaryWithLabelLandscapeNight: @Composable () -> Unit = {
        FABPrimarywithlabelActive()
    }

    @JvmField
    val primaryWithLabelPortraitNight: @Composable () -> Unit = {
        FABPrimarywithlabelActive()
    }

    @JvmField
    val secondaryLabelInactiveLandscape: @Composable () -> Unit = {
        FABSecondarywithLabelInactive()
    }

    @JvmField
    val secondaryLabelInactiveLandscapeNight: @Composable () -> Unit = {
        FABSecondarywithLabelInactive()
    }

    @JvmField
    val secondaryLabelInactivePortraitNight: @Composable () -> Unit = {
        FABSecondarywithLabelInactive()
    }

    @JvmField
    val secondaryLabelLandscape: @Composable () -> Unit = {
        FABSecondarywithLabelActive()
    }

    @JvmField
    val secondaryLabelLandscapeNight: @Composable () -> Unit = {
        FABSecondarywithLabelActive()
    }

    @JvmField
    val secondaryLabelPortraitNight: @Composable () -> Unit = {
        FABSecondarywithLabelActive()
    }
}
