/*
 * Draws a Material bottom navigation bar of three to five items, each an icon with a label, an
 * optional badge dot and a divider over the selected item. OCBottomNavigation checks the item
 * count, builds a default OCBottomNavigationConfig from OCTheme when none is given, and fills the
 * Row of OCBaseBottomNavigation with one weighted OCBottomNavigationItem per entry. Each item
 * wraps a selectable Box around OCBottomNavigationTransition, which provides the active or
 * inactive content color, and OCBottomNavigationItemBaselineLayout stacks the indicator, icon and
 * label. Selection and badges are matched by route, and taps are only reported through
 * onItemClick, so the caller must pass the new selectedItem back in.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.uicomponents.bottomnavigation

import android.content.res.Configuration

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

import kotlin.collections.emptySet

/**
 * A 1 ms tween, so the progress from OCBottomNavigationTransition reaches 0 or 1 within about one
 * frame.
 */
val animationSpec = TweenSpec<Float>(durationMillis = 1, easing = FastOutSlowInEasing)
/**
 * These sizes feed the default config built in OCBottomNavigation, except itemPadding, which
 * OCBottomNavigationItemBaselineLayout uses directly as the label's horizontal padding.
 */
val bottomNavHeight = 54.dp
val elevation = 80.dp
val iconSize = 24.dp
val badgeOffset = 6.dp
val badgeSize = 47.dp
val labelOffset = 10.dp
val itemPadding = 12.dp
val minSpacing = 5.dp
/**
 * Holds no selection state of its own: selectedItem and selectedItems decide what is shown, and
 * onItemClick only reports taps. Items are compared by route, not by identity, so two items with
 * the same route would both show as selected.
 */
@Composable
fun OCBottomNavigation(
    items: List<OCBottomNavigationItem>,
    selectedItem: OCBottomNavigationItem?,
    modifier: Modifier = Modifier,
    selectedItems: Set<OCBottomNavigationItem>? = emptySet(),
    onItemClick: (item: OCBottomNavigationItem) -> Unit,
    config: OCBottomNavigationConfig?=null
) {
    // Any count outside 3 to 5 fails on every composition, so a list of 2 or 6 items throws before
    // anything is drawn.
    if(items.count()<3 ||items.count()>5) throw Exception("Bottom navigation list size must be between 3 to 5 ")
    // The default is passed by position, so the order of these values must follow the
    // constructor's parameter order.
    val appliedConfig = config?: OCBottomNavigationConfig(
        OCTheme.colors.navigationBackground,
        bottomNavHeight,
        OCTheme.dimens.elevation,
        elevation,
        iconSize,
        badgeOffset,
        OCTheme.colors.navigationActive,
        OCTheme.colors.navigationInactive,
        OCTheme.colors.navigationActive,
        OCTheme.colors.navigationInactive,
        badgeSize,
        minSpacing,
        labelOffset
    )
    OCBaseBottomNavigation(modifier=modifier.then(Modifier.wrapContentHeight()), backgroundColor = appliedConfig.bottomNavigationBackgroundColor, elevation = appliedConfig.bottomNavigationElevation, config = appliedConfig) {

        val context = LocalContext.current
        items.forEachIndexed { currentIndex, item ->
            val selected = selectedItem?.route == item.route
            // An item shows a badge when selectedItems holds an entry with its route; a null or
            // empty set gives no badges.
            val badged = selectedItems?.find { it.route == item.route } != null

            // The spoken description is formatted from these parts. The position is 1-based, so
            // the third of four items passes 3 and 4, and an unselected item passes an empty
            // state.
            val selectedState = if (selected) context.getString(R.string.bottom_navigation_state_selected) else ""
            val stateNumber = context.getString(R.string.bottom_navigation_state_number, currentIndex + 1, items.size)

            val combinedContentDescription = context.getString(
                R.string.bottom_navigation_item_description, selectedState, item.title, stateNumber
            )


            // This call goes to the composable OCBottomNavigationItem function below, chosen by
            // its named arguments, not to the item type's constructor. weight(1f) gives each item
            // an equal share of the row, and clearAndSetSemantics drops the icon and label
            // semantics, so only the combined description is read.
            OCBottomNavigationItem(
                selected = selected,
                onClick = { onItemClick(item) },
                icon = { OCBottomNavigationItemIcon(item, selected, badged, config = appliedConfig) },
                modifier = Modifier.wrapContentHeight().wrapContentWidth().padding(bottom = OCTheme.dimens.defaultPadding).weight(1f).clearAndSetSemantics { contentDescription = combinedContentDescription },
               label = { OCBottomNavigationItemLabel(item) },
                indicator = {
                    if (selected) {
                        // Only the selected item draws a divider; unselected items keep the same
                        // height because the spacer in the baseline layout sets the row height.
                        Divider(color = appliedConfig.bottomNavigationActiveColor, thickness = OCTheme.dimens.dividerThickness)
                    }
                },
                config = appliedConfig,
                selectedContentColor = appliedConfig.bottomNavigationActiveColor,
                unselectedContentColor = appliedConfig.bottomNavigationInactiveColor
            )

        }
    }
}
/**
 * Passes the animated progress to its content and sets the content color that Icon and Text
 * underneath pick up. OCBottomNavigationItem passes the selected color as backgroundColor and the
 * unselected color as contentColor, so lerp with fraction 1 yields the selected color and fraction
 * 0 the unselected one.
 */
@Composable
fun OCBottomNavigationTransition(backgroundColor: Color, contentColor: Color, selected: Boolean, content: @Composable (animationProgress: Float) -> Unit) {
    val animationProgress = animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = animationSpec,
        label = "FloatAnimation"
    )
    // The content color switches at once; only the progress handed to the content is animated.
    val color = lerp(contentColor, backgroundColor, if (selected) 1f else 0f)
    // Color and alpha are provided separately: an active color with alpha 0.6 becomes an opaque
    // LocalContentColor plus LocalContentAlpha 0.6, which Material Icon and Text combine again.
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
        content = { content(animationProgress.value) }
    )
}
/**
 * A Surface carrying the background, content color and elevation, with a full-width Row for the
 * items; selectableGroup groups the selectable children for accessibility.
 */
@Composable
fun OCBaseBottomNavigation(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = OCTheme.dimens.elevation,
    config: OCBottomNavigationConfig,
    content: @Composable RowScope.() -> Unit
) {


    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {

        val orientation = LocalConfiguration.current.orientation
        // Landscape uses the config's landscape padding on both sides; portrait and any other
        // orientation use the theme's default padding.
        val padding :Dp = if (orientation == Configuration.ORIENTATION_LANDSCAPE)  config.bottomNavigationLandscapePadding else OCTheme.dimens.defaultPadding
            // Top alignment lines up items whose labels take one or two lines at their indicator
            // rows.
            Row(
                    Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight()
                        .padding(horizontal = padding)
                        .selectableGroup(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                content = content
            )

    }
}

/**
 * The Box is selectable with a radio button role and an unbounded ripple in the selected color.
 * Its padding comes after the caller's modifier and the selectable, so it lies inside the touch
 * area. Each item remembers its own interaction source unless one is passed in.
 */
@Composable
fun OCBottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit),
    indicator: @Composable () -> Unit,
    config: OCBottomNavigationConfig,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = ContentAlpha.medium),
) {
    // Gives the label a centered caption style as its default text style.
    val styledLabel: @Composable () -> Unit = @Composable {
        val style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center)
        ProvideTextStyle(style, content = label)
    }

    Box(
        modifier = modifier.then(Modifier
            .selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.RadioButton,
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false, color = selectedContentColor)
            )
            .padding(OCTheme.dimens.defaultPadding),
            ), contentAlignment = Alignment.Center) {
        OCBottomNavigationTransition(selectedContentColor, unselectedContentColor, selected) { animationProgress ->
                OCBottomNavigationItemBaselineLayout(
                    icon = icon,
                    label = styledLabel,
                    indicator = indicator,
                    config = config
                )
        }
    }
}


/**
 * Stacks, top to bottom, the indicator row, the icon, the label with itemPadding on each side and
 * a closing spacer of bottomNavigationTopPadding, all inside the theme's vertical padding.
 */
@Composable
fun OCBottomNavigationItemBaselineLayout(icon: @Composable () -> Unit, label: @Composable () -> Unit, indicator: @Composable (() -> Unit)?, config: OCBottomNavigationConfig) {


    Column(modifier= Modifier.padding(vertical = OCTheme.dimens.defaultPadding).wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The indicator and the spacer overlap in this Box. The Box is as tall as the larger of
        // the two, so a divider no thicker than config.bottomNavigationBottomPadding keeps selected and unselected
        // items the same height.
        Box(
            Modifier.fillMaxWidth(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // indicator may be null, in which case only the spacer sets the height of this row.
            indicator?.invoke()
            Spacer(modifier = Modifier.height(config.bottomNavigationBottomPadding))
        }
        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            icon()
        }
        Box(
            modifier = Modifier.padding(horizontal = itemPadding),
            contentAlignment = Alignment.TopStart
        ) {
            label()
        }
        Spacer(modifier = Modifier.height(config.bottomNavigationTopPadding))
    }
}

/**
 * Chooses selectedIcon or icon as a drawable resource id by selection state. When the item is
 * badged, the icon is wrapped in an icon-sized BadgedBox with an active-colored dot. The icon's
 * contentDescription is null because the item's semantics carry the spoken text.
 */
@Composable
fun OCBottomNavigationItemIcon(item: OCBottomNavigationItem, selected: Boolean, badged: Boolean,config: OCBottomNavigationConfig) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val icon = if (selected) item.selectedIcon else item.icon
        if (badged) {
            // The badge has empty content, so it renders as a plain dot of config.bottomNavigationItemBadgeSize on
            // an icon-sized box.
            BadgedBox(
                modifier = Modifier.size(config.bottomNavigationItemIconSize),
                badge = {
                    Badge(
                        modifier = Modifier.size(config.bottomNavigationItemBadgeSize),
                        backgroundColor = config.bottomNavigationItemBadgeActiveColor,
                        content = { }
                    )
                }
            ) {
                Icon(painterResource(id = icon), contentDescription = null)
            }

        } else {
            Icon(painterResource(id = icon), contentDescription = null)
        }
    }
}

/**
 * Shows the title on at most two lines, with an ellipsis when it is longer.
 */
@Composable
fun OCBottomNavigationItemLabel(item: OCBottomNavigationItem) {
    val text = item.title
    // The size is 10 divided by the font scale, so at a scale of 1.25 it becomes 8 sp, which
    // renders at the same pixel size as 10 sp at scale 1.
    Text(
        text = text,
        // The label size does not follow the user's font scale.
        style = OCTheme.typography.navigationLabel.copy(fontSize = (10.sp.value / LocalDensity.current.fontScale).sp, letterSpacing = OCTheme.dimens.letterSpacing, textAlign = TextAlign.Center),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2, minLines = 1
    )

}
