/*
 * Draws the ic_action_user drawable as a Compose Icon, tinted with the onPrimary color from
 * OCTheme.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * A null contentDescription gives accessibility services no label for this icon.
 */
internal val OCTopNavigationPreviewLambda28: @Composable () -> Unit = {
  Icon(painter = painterResource(id = R.drawable.ic_action_user),
      contentDescription = null,
      tint = OCTheme.colors.onPrimary)
}
