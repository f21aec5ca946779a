/*
 * Frames a screen with the Material Scaffold and chooses the top bar first: the caller's topBar
 * wins, otherwise the private OCScaffoldTopBar is built from title, back button, navigation icon
 * and actions. OCScaffold builds that bar only when there is a title or a back button.
 * OCScaffoldWithTitle builds it whenever showTopBar is true and forwards it as topBar, which then
 * takes precedence inside OCScaffold. The scaffold and the bar both take their background from
 * OCTheme, and the default slots point to shared lambdas in ComposableSingletonsOCScaffoldKt.
 */
package de.ey.opencontract.uicomponents.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.FabPosition
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * The screen frame of the design system: a top bar, when there is a [title], a back button or a
 * [topBar] of the caller's, then the caller's content. [navigationIcon] replaces the back arrow.
 */
@Composable
fun OCScaffold(
    title: String = "",
    showBackButton: Boolean = false,
    navigationIcon: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    onBackPressed: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsOCScaffoldKt.rowScopeLambda,
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = ComposableSingletonsOCScaffoldKt.snackbarHostLambda,
    floatingActionButton: @Composable () -> Unit = ComposableSingletonsOCScaffoldKt.placeholderLambda2,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    bottomBar: @Composable () -> Unit = ComposableSingletonsOCScaffoldKt.placeholderLambda5,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Example: an empty title with showBackButton false yields the empty lambda, so no bar is
    // drawn, while the title "Settings" alone yields a bar without a navigation icon. A non-null
    // topBar skips both checks.
    val bar: @Composable () -> Unit = topBar ?: if (title.isNotEmpty() || showBackButton) {
        { OCScaffoldTopBar(title, showBackButton, navigationIcon, onBackPressed, actions) }
    } else {
        // This is the same lambda OCScaffoldWithTitle passes when showTopBar is false.
        ComposableSingletonsOCScaffoldKt.placeholderLambda6
    }
    // rememberScaffoldState is created here, so callers have no handle on the scaffold state and
    // reach snackbars only through the snackbarHost slot.
    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(),
        topBar = bar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        backgroundColor = OCTheme.colors.background,
        content = content,
    )
}

/**
 * [OCScaffold] whose top bar, unless [showTopBar] is false, always shows [title], also when it is empty.
 */
@Composable
fun OCScaffoldWithTitle(
    title: String,
    showBackButton: Boolean = false,
    navigationIcon: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    onBackPressed: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsOCScaffoldKt.rowScopeLambda,
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = ComposableSingletonsOCScaffoldKt.snackbarHostLambda7,
    floatingActionButton: @Composable () -> Unit = ComposableSingletonsOCScaffoldKt.placeholderLambda8,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    bottomBar: @Composable () -> Unit = ComposableSingletonsOCScaffoldKt.placeholderLambda5,
    showTopBar: Boolean = true,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Passing the built bar as topBar makes OCScaffold skip its own title check, which is how an
    // empty title still gets a bar. For example, an empty title with showTopBar true yields a bar
    // with an empty heading. The title, back and action arguments are forwarded too, but they only
    // take effect through that bar.
    OCScaffold(
        title = title,
        showBackButton = showBackButton,
        navigationIcon = navigationIcon,
        modifier = modifier,
        onBackPressed = onBackPressed,
        actions = actions,
        topBar = topBar ?: if (showTopBar) {
            { OCScaffoldTopBar(title, showBackButton, navigationIcon, onBackPressed, actions) }
        } else {
            // With showTopBar false the title is still passed on, but because topBar is non-null,
            // OCScaffold never builds a bar from it.
            ComposableSingletonsOCScaffoldKt.placeholderLambda6
        },
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        bottomBar = bottomBar,
        content = content,
    )
}

/**
 * Both public functions build their bar here, so a change here shows up in each of them.
 */
@Composable
private fun OCScaffoldTopBar(
    title: String,
    showBackButton: Boolean,
    navigationIcon: (@Composable () -> Unit)?,
    onBackPressed: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit,
) {
    // Resolved before TopAppBar because stringResource is composable and cannot be called inside
    // the non-composable semantics block below.
    val backDescription = stringResource(R.string.navigation_back_button_content_description)
    // The title is kept to one line, ellipsized when too long and marked as a heading, and its
    // test tag lets UI tests find it.
    TopAppBar(
        title = {
            ocTextFromString(
                text = title,
                modifier = Modifier.testTag("OCScaffoldTitle"),
                style = OCTheme.typography.title,
                color = OCTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                isHeading = true,
            )
        },
        navigationIcon = if (showBackButton) {
            {
                // With a null onBackPressed the button is still shown and announced, but a tap
                // does nothing. navigationIcon only swaps the drawn icon, while the click handler
                // and content description stay the same.
                IconButton(
                    onClick = { onBackPressed?.invoke() },
                    modifier = Modifier
                        .testTag("OCScaffoldBackButton")
                        .semantics { contentDescription = backDescription },
                ) {
                    (navigationIcon ?: ComposableSingletonsOCScaffoldKt.navigationIconLambda)()
                }
            }
        } else {
            // Without a back button no navigation slot is passed, so a given navigationIcon is
            // ignored.
            null
        },
        actions = actions,
        backgroundColor = OCTheme.colors.background,
    )
}
