/*
 * Supplies composable preview content: a back icon tinted by OCTheme.e(), and a RowScope lambda
 * that wraps previewLambda9 in an IconButton.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.google.common.base.e
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * The content description is null, so the icon gets no accessibility label.
 */
val previewLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = null,
        tint = OCTheme.e()
    )
}

/**
 * The onClick handler is empty, so tapping the button does nothing.
 */
val previewLambda16: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = previewLambda9)
}
