/*
 * Chooses card padding by card type, reading spacing from the theme inside a composed modifier so
 * the values resolve in the current composition.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import de.ey.opencontract.base.theme.OCTheme

/**
 * Should this method rather live with the feature?
 *
 */
@Composable
fun Modifier.applyConditionalPadding(configuration: HealthGoalCardConfiguration2) =
    composed {
        // Large and Thin cards get start and top spacing; every other card type gets only bottom
        // spacing.
        when (configuration.cardType) {
            is OCHealthGoalCardType2.Large, is OCHealthGoalCardType2.Thin -> {
                padding(start = OCTheme.dimens.spacingS, top = OCTheme.dimens.spacingS)
            }
            else -> {
                padding(bottom = OCTheme.dimens.spacingM)
            }
        }
    }
