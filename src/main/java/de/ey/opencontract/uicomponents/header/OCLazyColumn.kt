/*
 * Wraps a LazyColumn in a full-size Column with the theme background, so callers pass in only a
 * LazyListState and the item content. The caller owns the scroll state, and the list takes the
 * column's height through weight. A preview shows eleven text rows inside a titled scaffold.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle

/**
 * The opt-in is required because testTagsAsResourceId is experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OCLazyColumn(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    content: LazyListScope.() -> Unit
) {
    // Setting testTagsAsResourceId here exposes test tags of every descendant as resource IDs to
    // UI automation.
    Column(modifier = modifier
        .semantics { testTagsAsResourceId = true }
        .background(OCTheme.colors.backgroundColor)
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the LazyColumn the Column's remaining height, which keeps the lazy list
        // bounded vertically.
        LazyColumn(
            content = content,
            modifier = Modifier
                .weight(1f)
                .semantics {
                    // This replaces the list's collection semantics with zero rows and zero
                    // columns, whatever the number of items.
                    collectionInfo = CollectionInfo(0, 0)
                },
            state = scrollState,
        )
    }
}

@Preview
@Composable
fun OCLazyColumn_Preview() {
    // The state is remembered here and passed down, because OCLazyColumn does not create one
    // itself.
    val scrollState = rememberLazyListState()

    OCTheme {
        // The range 0..10 is inclusive, so the preview has 11 items.
        val testData = (0..10).toList()
        Box(
            modifier = Modifier
                .width(200.dp)
                .height(400.dp),
            contentAlignment = Alignment.Center
        ) {
            OCScaffoldWithTitle("Test",
                true,
                null,
                content = { _ ->
                    OCLazyColumn(
                        scrollState = scrollState
                    ) {
                        items(testData) {
                            // The plus sign is literal text, so item 3 renders as "CONTENT + 3".
                            Text(text = "CONTENT + $it", style = OCTheme.typography.body)
                        }
                    }
                }
            )
        }
    }
}
