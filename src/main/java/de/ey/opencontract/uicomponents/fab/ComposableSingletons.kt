/*
 * Holds composable lambdas that draw floating action buttons for previews. The first eight call
 * OCFab directly with an empty click handler. They cover Primary and Secondary type, icon only or
 * with "Label" text, and enabled or disabled. The rest each call one named preview function, and
 * several of them wrap the same function. Every field is marked @JvmField, so each lambda is
 * exposed as a plain static field of the object instead of through a getter.
 */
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
        OCFab(onClick = {}, type = Primary, iconRes = 2131231291)
    }

    /**
     * Adds text to the icon-only call. The icon id is the same literal in all eight button
     * lambdas, so changing the icon means editing each one.
     */
    @JvmField
    val primaryLabelledFab: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Primary, text = "Label", iconRes = 2131231291)
    }

    @JvmField
    val primaryFabInactive: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Primary, iconRes = 2131231291, enabled = false)
    }

    /**
     * Only this lambda passes spacerWidth, set to 20.dp. The others keep OCFab's own default, so
     * the Primary and Secondary labelled inactive variants are not built with the same arguments.
     */
    @JvmField
    val primaryLabelledFabInactive: @Composable () -> Unit = {
        OCFab(
            onClick = {},
            type = Primary,
            text = "Label",
            iconRes = 2131231291,
            enabled = false,
            spacerWidth = 20.dp
        )
    }

    /**
     * Has the same arguments as primaryFab except type, so any difference comes from how OCFab
     * treats the type.
     */
    @JvmField
    val secondaryFab: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, iconRes = 2131231291)
    }

    @JvmField
    val secondaryLabelledFab: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, text = "Label", iconRes = 2131231291)
    }

    /**
     * Its only change from secondaryFab is enabled = false. The empty onClick already makes a
     * click do nothing.
     */
    @JvmField
    val secondaryFabInactive: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, iconRes = 2131231291, enabled = false)
    }

    @JvmField
    val secondaryLabelledFabInactive: @Composable () -> Unit = {
        OCFab(onClick = {}, type = Secondary, text = "Label", iconRes = 2131231291, enabled = false)
    }

    // Single previews, one per preview function.

    @JvmField
    val fabPrimaryActivePreview: @Composable () -> Unit = {
        PreviewPrimary()
    }

    /**
     * Each preview lambda calls its function with no arguments, so every setting comes from that
     * function.
     */
    @JvmField
    val fabPrimaryInactivePreview: @Composable () -> Unit = {
        PreviewPrimaryInactive()
    }

    @JvmField
    val fabPrimaryWithLabelInactivePreview: @Composable () -> Unit = {
        PreviewPrimaryLabelInactive()
    }

    @JvmField
    val fabPrimaryWithLabelActivePreview: @Composable () -> Unit = {
        PreviewPrimaryWithLabel()
    }

    @JvmField
    val fabSecondaryActivePreview: @Composable () -> Unit = {
        PreviewSecondary()
    }

    @JvmField
    val fabSecondaryInactivePreview: @Composable () -> Unit = {
        PreviewSecondaryInactive()
    }

    @JvmField
    val fabSecondaryWithLabelActivePreview: @Composable () -> Unit = {
        PreviewSecondaryLabel()
    }

    @JvmField
    val fabSecondaryWithLabelInactivePreview: @Composable () -> Unit = {
        PreviewSecondaryLabelInactive()
    }

    // Default preview group, rendered in landscape, landscape night and portrait night.

    @JvmField
    val primaryLabelInactiveLandscape: @Composable () -> Unit = {
        PreviewPrimaryLabelInactive()
    }

    /**
     * Same body as primaryLabelInactiveLandscape. Nothing here sets orientation or night mode;
     * only the field name differs.
     */
    @JvmField
    val primaryLabelInactiveLandscapeNight: @Composable () -> Unit = {
        PreviewPrimaryLabelInactive()
    }

    @JvmField
    val primaryLabelInactivePortraitNight: @Composable () -> Unit = {
        PreviewPrimaryLabelInactive()
    }

    /**
     * Three lambdas from here wrap PreviewPrimaryWithLabel. A change to that function shows up in
     * all three and in fabPrimaryWithLabelActivePreview.
     */
    @JvmField
    val primaryWithLabelLandscape: @Composable () -> Unit = {
        PreviewPrimaryWithLabel()
    }

    @JvmField
    val primaryWithLabelLandscapeNight: @Composable () -> Unit = {
        PreviewPrimaryWithLabel()
    }

    @JvmField
    val primaryWithLabelPortraitNight: @Composable () -> Unit = {
        PreviewPrimaryWithLabel()
    }

    /**
     * The Secondary group mirrors the Primary one: three lambdas for each of two functions.
     */
    @JvmField
    val secondaryLabelInactiveLandscape: @Composable () -> Unit = {
        PreviewSecondaryLabelInactive()
    }

    @JvmField
    val secondaryLabelInactiveLandscapeNight: @Composable () -> Unit = {
        PreviewSecondaryLabelInactive()
    }

    @JvmField
    val secondaryLabelInactivePortraitNight: @Composable () -> Unit = {
        PreviewSecondaryLabelInactive()
    }

    @JvmField
    val secondaryLabelLandscape: @Composable () -> Unit = {
        PreviewSecondaryLabel()
    }

    @JvmField
    val secondaryLabelLandscapeNight: @Composable () -> Unit = {
        PreviewSecondaryLabel()
    }

    /**
     * Last of the twelve grouped lambdas.
     */
    @JvmField
    val secondaryLabelPortraitNight: @Composable () -> Unit = {
        PreviewSecondaryLabel()
    }
}
