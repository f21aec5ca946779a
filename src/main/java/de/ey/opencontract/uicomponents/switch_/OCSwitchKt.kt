/*
 * Draws an on/off switch as a rounded Surface that acts as the track, with a round thumb Box
 * inside whose horizontal position animates between the two ends. Colors come from the caller's
 * configuration or, when it is null, are chosen from OCTheme colors by the isOn and isEnabled
 * combination. Sizes, paddings and corner size are always read from the configuration object in
 * use. The switch keeps no on/off state of its own: a tap only reports the negated isOn through
 * onCheckedChange, and the thumb moves once the caller passes the new isOn back in.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.uicomponents.switch_

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.state.ToggleableState

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * UI Component function for Switch/Toggle
 * @param modifier to apply modifiers to the switch
 * @param isOn to set the state of the switch
 * @param isEnabled to enable or disable interactions
 * @param configuration contains the colors and dimensions of the switch
 * @param onCheckedChange handles the state change callback
 */
@Composable
fun OCSwitch(
    modifier: Modifier = Modifier,
    isOn: Boolean = false,
    isEnabled: Boolean = false,
    configuration: OCSwitchConfiguration? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // A supplied configuration is used as is, so none of the theme color choices below apply to
    // it; the fallback sets only the three colors, so every dimension keeps
    // OCSwitchConfiguration's default values.
    val defaultConfiguration = configuration ?: run {
        val borderColors = OCTheme.colors
        OCSwitchConfiguration(
            thumbColor = if (isOn) {
                // Each color is a four-way choice; for example isOn = true with isEnabled = false
                // picks switchOnDisabledThumbColor.
                if (isEnabled) {
                    borderColors.switchOnEnabledThumbColor
                } else {
                    borderColors.switchOnDisabledThumbColor
                }
            } else {
                if (isEnabled) {
                    borderColors.switchOffEnabledThumbColor
                } else {
                    borderColors.switchOffDisabledThumbColor
                }
            },
            trackColor = if (isOn) {
                if (isEnabled) {
                    // In the on states the track and border read the same theme colors, so the
                    // border blends into the track; only the off states use separate track and
                    // border colors.
                    borderColors.switchOnEnabledColor
                } else {
                    borderColors.switchOnDisabledColor
                }
            } else {
                if (isEnabled) {
                    borderColors.switchOffEnabledTrackColor
                } else {
                    borderColors.switchOffDisabledTrackColor
                }
            },
            borderColor = if (isOn) {
                if (isEnabled) {
                    borderColors.switchOnEnabledColor
                } else {
                    borderColors.switchOnDisabledColor
                }
            } else {
                if (isEnabled) {
                    borderColors.switchOffEnabledBorderColor
                } else {
                    borderColors.switchOffDisabledBorderColor
                }
            },
        )
    }

    /**
     * Animates the horizontal bias of the thumb: -1f is the off state,
     * 1f is the on state. The animation moves the thumb to the left and right
     */
    val value by animateFloatAsState(
        targetValue = when (isOn) {
            // Off
            false -> -1f
            // On
            true -> 1f
        },
        label = "",
    )
    // derivedStateOf reads the animated value, so the alignment is rebuilt on each animation frame
    // while remember keeps one derived state across recompositions; for example, halfway from off
    // to on the bias is 0f and the thumb sits centered.
    val alignment by remember {
        derivedStateOf {
            BiasAlignment(
                horizontalBias = value,
                verticalBias = .0f,
            )
        }
    }

    // The strings are read here, in composable scope, because stringResource is composable and
    // cannot be called inside the semantics lambda below.
    val description = stringResource(id = R.string.switch_description)
    val descriptionOn = stringResource(id = R.string.switch_on)
    val descriptionOff = stringResource(id = R.string.switch_off)
    val cornerSize = CornerSize(defaultConfiguration.cornerSize)
    // One shape serves both the border and the Surface fill, so the outline and the track share
    // the same rounded corners.
    val outerSha = RoundedCornerShape(cornerSize)

    Surface(
        modifier = modifier
            .size(
                width = defaultConfiguration.width,
                height = defaultConfiguration.height,
            )
            .alpha(
                alpha = if (isEnabled) 1.0f else 0.4f,
            )
            .testTag(tag = "Surface")
            .border(
                width = defaultConfiguration.borderWidth,
                color = defaultConfiguration.borderColor,
                shape = outerSha,
            )
            .padding(defaultConfiguration.outerPadding)
            .clearAndSetSemantics {
                // The two strings are joined with no separator, so any space between them must
                // come from the resources themselves.
                contentDescription = description + if (isOn) descriptionOn else descriptionOff
                role = Role.Switch
            }
            .triStateToggleable(
                state = when (isOn) {
                    // Only On and Off are ever produced; the Indeterminate state of
                    // triStateToggleable is never used.
                    true -> ToggleableState.On
                    false -> ToggleableState.Off
                },
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(
                    bounded = false,
                    color = defaultConfiguration.trackColor,
                ),
                enabled = isEnabled,
                role = Role.Switch,
            ) {
                // Reports the requested new state instead of changing anything; with a null
                // callback a tap has no visible effect.
                onCheckedChange?.invoke(!isOn)
            },
        shape = outerSha,
        color = defaultConfiguration.trackColor,
    ) {
        // Fills the track minus a horizontal gap and aligns its content with the animated bias, so
        // the thumb slides between the inset edges rather than the track border.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = when (isOn) {
                        // The gap switches at once when isOn changes, while the thumb position
                        // animates.
                        true ->
                            defaultConfiguration.gapBetweenThumbAndTrackEdgeOn

                        false ->
                            defaultConfiguration.gapBetweenThumbAndTrackEdgeOff
                    },
                )
                .testTag(tag = "Box")
                .fillMaxSize(),
            contentAlignment = alignment,
        ) {
            Box(
                modifier = Modifier
                    .size(
                        width = when (isOn) {
                            // Width and height are equal, so the CircleShape background draws a
                            // circle; the size jumps between the on and off values without
                            // animation.
                            true ->
                                defaultConfiguration.thumbSizeOn

                            false ->
                                defaultConfiguration.thumbSizeOff
                        },
                        height = when (isOn) {
                            true ->
                                defaultConfiguration.thumbSizeOn

                            false ->
                                defaultConfiguration.thumbSizeOff
                        },
                    )
                    .background(
                        color = defaultConfiguration.thumbColor,
                        shape = CircleShape,
                    )
                    .testTag(tag = "Box")
                    .padding(defaultConfiguration.iconInnerPadding),
                contentAlignment = Alignment.Center,
            ) {}
        }
    }
}
