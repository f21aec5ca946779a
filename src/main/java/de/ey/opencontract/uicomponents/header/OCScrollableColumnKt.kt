/*
 * Draws a full-screen column on the app background whose caller-supplied content scrolls
 * vertically under a ScrollState the caller owns. A preview renders it empty inside the themed
 * scaffold.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.scaffold.OCScaffold

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OCScrollableColumn(modifier: Modifier = Modifier, scrollState: ScrollState, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = modifier
        .background(OCTheme.colors.app_background)
        .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Weight 1f gives this inner column the outer column's bounded height, so verticalScroll
        // scrolls the overflow instead of letting the column grow. The semantics flag exposes test
        // tags in this subtree as resource ids for UI automation.
        Column(modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .verticalScroll(state = scrollState)
            .weight(1f)) {
            content()
        }
    }
}

@Preview
@Composable
fun OCScrollableColumn_Preview() {
    // The scroll state is remembered so the scroll position survives recomposition of the preview.
    val scrollState: ScrollState = rememberScrollState()
    OCTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            OCScaffold(title = "Test") {
                OCScrollableColumn(scrollState = scrollState) {
                }
            }
        }
    }
}
