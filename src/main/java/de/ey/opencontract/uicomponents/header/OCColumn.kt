/*
 * Provides a full-size column that stacks its content from the top on the theme's content
 * background, with a preview that shows an empty one inside a themed Scaffold.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OCColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier comes first in the chain, so padding passed in sits outside the
    // background, and only the inner area gets painted.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            // expose test tags as resource ids for UI automation
            .semantics { testTagsAsResourceId = true }
            .background(OCTheme.colors.contentBackground, RectangleShape)
            .fillMaxSize(),
        content = content,
    )
}

@Preview
@Composable
fun OCColumn_Preview() {
    rememberScrollState()
    OCTheme {
        Scaffold {
            // The Scaffold's inner padding keeps the column clear of its bars, and the empty
            // content shows only the background.
            OCColumn(modifier = Modifier.padding(it)) {
            }
        }
    }
}
