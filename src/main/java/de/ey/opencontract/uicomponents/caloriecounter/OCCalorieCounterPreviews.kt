/*
 * Builds two sample OCCalorieCounter setups and exposes them through public composable functions
 * that the Showkase registration and the default-view lambda call. Each private lambda holds a
 * full setup, and the public functions only invoke it. Both setups pass the same unit label, an
 * HTML-tagged details text and three slots: stairs as primary, flame as secondary and a bedtime
 * image as unit content. The two differ only in count and in how the flame is drawn.
 */
package de.ey.opencontract.uicomponents.caloriecounter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * Omits count, so OCCalorieCounter's own default applies. The callback ignores both values, so
 * presses don't reach anything outside the preview. The primary and secondary slots get a Modifier
 * from OCCalorieCounter and must apply it to their image, while unitContent gets none and sets its
 * own theme padding.
 */
private val previewLambda: @Composable () -> Unit = {
  OCCalorieCounter(
    returnNetCalorie = { _, _ ->
    },
    counterActivityUnit = "Stockwerk(e)",
    counterDetailsText = "<b>Hurra</b>, Du hast so viele Kalorien verbrannt:",
    primaryContent = { modifier: Modifier ->
      Image(
        painter = painterResource(id = R.drawable.ec_ic_baseline_stairs_24),
        modifier = modifier,
        contentDescription = null
      )
    },
    secondaryContent = { modifier: Modifier ->
      Image(
        painter = painterResource(id = R.drawable.ec_animated_flame),
        modifier = modifier,
        contentDescription = null
      )
    },
    unitContent = {
      Image(
        painter = painterResource(id = R.drawable.ec_baseline_bedtime_vd_theme_24),
        contentDescription = null,
        modifier = Modifier.padding(end = OCTheme.dimens.paddingEnd, top = OCTheme.dimens.paddingTop)
      )
    }
  )
}

// A count above the step enables the decrement button
private val decrementButtonEnabledPreviewLambda: @Composable () -> Unit = {
  OCCalorieCounter(
    count = 3,
    returnNetCalorie = { _, _ ->
    },
    counterActivityUnit = "Stockwerk(e)",
    counterDetailsText = "<b>Hurra</b>, Du hast so viele Kalorien verbrannt:",
    primaryContent = { modifier: Modifier ->
      Image(
        painter = painterResource(id = R.drawable.ec_ic_baseline_stairs_24),
        modifier = modifier,
        contentDescription = null
      )
    },
    secondaryContent = { modifier: Modifier ->
      Icon(
        painter = painterResource(id = R.drawable.ec_animated_flame),
        modifier = modifier,
        contentDescription = null
      )
    },
    unitContent = {
      Image(
        painter = painterResource(id = R.drawable.ec_baseline_bedtime_vd_theme_24),
        contentDescription = null,
        modifier = Modifier.padding(end = OCTheme.dimens.paddingEnd, top = OCTheme.dimens.paddingTop)
      )
    }
  )
}

/**
 * Renders the baseline setup and is the one that defaultViewLambda shows.
 */
@Composable
fun OCCalorieCounterPreview() {
  previewLambda()
}

/**
 * Called by the Showkase registration. Unlike the baseline, it passes count = 3 and draws the
 * flame with Icon, which applies a tint, instead of Image.
 */
@Composable
fun OCCalorieCounterPreviewWithDecBtnEnabled() {
  decrementButtonEnabledPreviewLambda()
}
