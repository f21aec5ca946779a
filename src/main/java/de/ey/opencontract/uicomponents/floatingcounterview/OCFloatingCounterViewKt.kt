package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Badge
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.OCText

/**
 * Floating Counter View.
 *
 * This composable is shown inside a SnackbarHost and is only drawn while the host state holds a snackbar.
 *
 * @param hostState The state of the SnackbarHost used to manage the counter view.
 * @param modifier The modifier to be applied to the counter view, allowing customization of layout and appearance.
 * @param visible Whether the view wraps its width instead of filling it; defaults to false.
 * @param count The number shown with a leading "+" while the counter animates; defaults to 0.
 * @param offsetX The number shown after the tilde once the animation has finished; it also restarts the animation when it changes; defaults to 0.
 * @param label The label displayed next to the count; defaults to an empty string.
 * @param secondaryLabel The title displayed next to the badge; defaults to an empty string.
 * @param tertiaryLabel The title of the dashboard button; defaults to an empty string.
 * @param quaternaryLabel The prefix shown before offsetX; defaults to null.
 * @param badgeIcon The composable to be displayed as the badge icon.
 * @param offsetY The number shown in the badge; defaults to 0.
 * @param type The type of the counter view (Customizable or Standard); defaults to Standard.
 * @param config Colors, badge icon and text styles used when the type is Customizable.
 * @param isSelected Shows the badge with its title instead of the counter and the dashboard button; defaults to false.
 * @param onClick The callback to be invoked when the dashboard button is clicked; defaults to null.
 */
@Composable
fun OCFloatingCounterView(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    count: Int = 0,
    offsetX: Int = 0,
    label: String = "",
    secondaryLabel: String = "",
    tertiaryLabel: String = "",
    quaternaryLabel: String? = null,
    badgeIcon: @Composable () -> Unit,
    offsetY: Int = 0,
    type: OCFloatingCounterViewType = Standard,
    config: OCFloatingCounterViewConfig = OCFloatingCounterViewConfig(
        bgFloatingCounterViewColor = Color.Transparent,
        bgBubbleColor = Color.Transparent,
        badgeIcon = null,
        style = FloatingCounterViewTextStyleModel()
    ),
    isSelected: Boolean = false,
    onClick: (() -> Unit)? = null
) {

    // Customizable values are only taken when they are set, otherwise the theme values are used
    val mBgFloatingCounterViewColor = if (type == Customizable && config.bgFloatingCounterViewColor != Color.Transparent) {
        config.bgFloatingCounterViewColor
    } else {
        OCTheme.colors.custom_shadow
    }
    val mBgBubbleColor = if (type == Customizable && config.bgBubbleColor != Color.Transparent) {
        config.bgBubbleColor
    } else {
        OCTheme.colors.custom_bgFloatingCounterBubble
    }
    // For Standard the badge icon is always null.
    val mBadgeIcon = if (type == Customizable) config.badgeIcon else null
    // For each style, a Customizable value is used when non-null, otherwise the theme default.
    // After these lines, every style passed to the children is non-null.
    val mTitleTextStyle = (if (type == Customizable) config.style.titleTextStyle else null)
        ?: titleTextStyle()
    val mValueTextStyle = (if (type == Customizable) config.style.valueTextStyle else null)
        ?: valueTextStyle()
    // The badge fallback centres the theme counter text at the badge font size.
    val mSpaceTextStyle = (if (type == Customizable) config.style.badgeCountTextStyle else null)
        ?: OCTheme.typography.counterText.copy(
            color = OCTheme.colors.textPrimary,
            fontSize = OCTheme.dimens.fontSizeBadge,
            letterSpacing = OCTheme.dimens.letterSpacingValue,
            textAlign = TextAlign.Center
        )
    val mSubtitleTextStyle = (if (type == Customizable) config.style.addedValueTextStyle else null)
        ?: subtitleTextStyle()
    // The dashboard style stays null unless Customizable sets it; the button then uses its own
    // fallback.
    val styles = FloatingCounterViewTextStyleModel(
        titleTextStyle = mTitleTextStyle,
        valueTextStyle = mValueTextStyle,
        badgeCountTextStyle = mSpaceTextStyle,
        addedValueTextStyle = mSubtitleTextStyle,
        dashBoardTitleColor = if (type == Customizable) config.style.dashBoardTitleColor else null
    )
    // The children read only cfg, so they need no further checks on type.
    val cfg = OCFloatingCounterViewConfig(
        bgFloatingCounterViewColor = mBgFloatingCounterViewColor,
        bgBubbleColor = mBgBubbleColor,
        badgeIcon = mBadgeIcon,
        style = styles
    )
    // remember keeps both flags across recompositions. The finished listener and the effect both
    // write to them.
    val isMoving = remember { mutableStateOf(false) }
    val showDashboard = remember { mutableStateOf(true) }
    // Scales up while moving, then back down; afterwards the tilde value is shown again
    val scale = animateFloatAsState(
        targetValue = if (isMoving.value) 1.5f else 1.0f,
        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing),
        label = "",
        finishedListener = {
            if (isMoving.value) {
                // The first run ends at 1.5. Clearing isMoving retargets the animation to 1.0,
                // which starts the second 150 ms run, so the whole pulse takes about 300 ms.
                isMoving.value = false
            } else {
                // This is reached only when a run back to 1.0 finishes. Only then is the tilde
                // value shown again instead of the "+" value.
                showDashboard.value = true
            }
        }
    )

    // This runs on first composition and again whenever offsetX changes. A change to count alone
    // does not restart it. It reads count at launch, and when count is 0 or less it leaves the
    // state untouched, so the tilde value stays shown.
    LaunchedEffect(offsetX) {
        if (count > 0) {
            showDashboard.value = false
            isMoving.value = true
        }
    }
    // The state, animation and effect are declared above this early return, so they persist while
    // no snackbar is showing. Nothing is drawn until the host holds snackbar data.
    if (hostState.currentSnackbarData == null) return // Check if snackbar is being used somewhere
    // When visible is true, the view wraps its content width. Otherwise it spans the full width.
    val boxModifier = if (visible) {
        modifier
            .clip(RoundedCornerShape(OCTheme.dimens.cornerRadius))
            .wrapContentHeight()
            .wrapContentWidth()
            .semantics(mergeDescendants = true) {}
    } else {
        modifier
            .clip(RoundedCornerShape(OCTheme.dimens.cornerRadius))
            .wrapContentHeight()
            .fillMaxWidth(1f)
            .semantics(mergeDescendants = true) {}
    }
    // The host draws this content for the current snackbar, and the snackbar's own message is not
    // shown.
    SnackbarHost(
        hostState = hostState,
        modifier = boxModifier
    ) {
        // This uses the same width rule as the host, so the surface matches the box.
        val surfaceModifier = if (visible) {
            Modifier.wrapContentHeight().wrapContentWidth()
        } else {
            Modifier.wrapContentHeight().fillMaxWidth(1f)
        }
        Surface(
            modifier = surfaceModifier,
            color = cfg.bgFloatingCounterViewColor,
            elevation = OCTheme.dimens.elevation
        ) {
            // The arguments are passed on under shifted names. Here count becomes offsetX, offsetX
            // becomes offsetY, offsetY becomes count, label becomes secondaryLabel, secondaryLabel
            // becomes label, and tertiaryLabel and quaternaryLabel are swapped. Read
            // SpaceContent's parameters through this mapping.
            SpaceContent(
                visible = visible,
                isSelected = isSelected,
                config = cfg,
                scale = scale.value,
                count = offsetY,
                badgeIcon = badgeIcon,
                label = secondaryLabel,
                state = showDashboard,
                offsetX = count,
                offsetY = offsetX,
                secondaryLabel = label,
                tertiaryLabel = quaternaryLabel,
                quaternaryLabel = tertiaryLabel,
                onClick = onClick
            )
        }
    }
}

/**
 * Space Content Composable
 *
 * This composable represents the content of the counter view. It either shows the badge with its title
 * and counter, or the counter value followed by the dashboard button.
 *
 * @param visible Whether the row wraps its width; also hides the title and the dashboard button.
 * @param isSelected Shows the badge with its title instead of the counter value and the dashboard button.
 * @param config The configuration for the counter view, including colors and text styles.
 * @param scale The scale factor for the badge and the counter text.
 * @param count The number shown in the badge.
 * @param badgeIcon The composable to be displayed as the badge icon.
 * @param label The title displayed next to the badge.
 * @param state Whether the second counter value is shown instead of the "+" value.
 * @param offsetX The number shown with a leading "+".
 * @param offsetY The second counter value.
 * @param secondaryLabel The label displayed next to the count.
 * @param tertiaryLabel The prefix shown before offsetY; null is shown as an empty string.
 * @param quaternaryLabel The title of the dashboard button.
 * @param onClick The callback of the dashboard button.
 */
@Composable
private fun SpaceContent(
    visible: Boolean,
    isSelected: Boolean,
    config: OCFloatingCounterViewConfig,
    scale: Float,
    count: Int,
    badgeIcon: @Composable () -> Unit,
    label: String,
    state: MutableState<Boolean>,
    offsetX: Int,
    offsetY: Int,
    secondaryLabel: String,
    tertiaryLabel: String?,
    quaternaryLabel: String,
    onClick: (() -> Unit)?
) {
    // SpaceBetween puts the value section at the start and the dashboard button at the end when
    // the row fills the width. The minimum height is counterSize.
    Row(
        modifier = Modifier
            .heightIn(min = counterSize)
            .padding(horizontal = OCTheme.dimens.paddingMedium, vertical = OCTheme.dimens.paddingVertical)
            .wrapContentHeight()
            .then(
                if (visible) Modifier.wrapContentWidth()
                else Modifier.fillMaxWidth(1f)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isSelected) {
            BadgeWithTitleVisible(
                config = config,
                scale = scale,
                count = count,
                badgeIcon = badgeIcon,
                title = label,
                visible = visible,
                state = state,
                offsetX = offsetX,
                offsetY = offsetY,
                label = secondaryLabel
            )
        } else {
            // state.value selects the tilde text. It is false while the pulse runs.
            OCFloatingCounterValueSection(
                config = config,
                scale = scale,
                count = offsetX,
                offsetY = offsetY,
                label = secondaryLabel,
                visible = state.value,
                badgeIcon = badgeIcon,
                tilde = tertiaryLabel ?: ""
            )
            // Inside this branch visible is false, so hidden is passed as false and the button's
            // title and icon are always drawn.
            if (!visible) {
                OCFloatingCounterDashboardButtonSection(
                    modifier = Modifier,
                    config = config,
                    dashBoardTitle = quaternaryLabel,
                    hidden = visible,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Shows the badge, its title and the counter next to each other.
 */
@Composable
private fun BadgeWithTitleVisible(
    config: OCFloatingCounterViewConfig,
    scale: Float,
    count: Int,
    badgeIcon: @Composable () -> Unit,
    title: String,
    visible: Boolean,
    state: MutableState<Boolean>,
    offsetX: Int,
    offsetY: Int,
    label: String
) {
    // This passes true, so the numbered badge is always drawn in this layout.
    OCFloatingCounterActivitySection(
        config = config,
        modifier = Modifier,
        scale = scale,
        offsetY = count,
        badgeIcon = badgeIcon,
        visible = true
    )
    OCFloatingCounterTitleSection(
        config = config,
        title = title,
        modifier = Modifier
            .animateContentSize(animationSpec = tween(durationMillis = 500))
            .widthIn(max = OCTheme.dimens.titleMaxWidth)
            .padding(start = OCTheme.dimens.paddingSmall),
        visible = visible
    )
    // The narrower width is used when the title is hidden. The wider width reserves room after the
    // title.
    val counterModifier = if (visible) {
        Modifier.width(80.dp)
    } else {
        Modifier
            .width(100.dp)
            .padding(start = OCTheme.dimens.paddingSmall)
    }
    OCFloatingCounterSection(
        config = config,
        modifier = counterModifier,
        scale = scale,
        count = offsetX,
        offsetY = offsetY,
        label = label,
        visible = state.value
    )
}

/**
 * Counter text: "+count label", or "offsetY label" when [visible] is true.
 */
@Composable
fun OCFloatingCounterSection(
    config: OCFloatingCounterViewConfig,
    modifier: Modifier = Modifier,
    scale: Float = 1.0f,
    count: Int = 0,
    offsetY: Int = 0,
    label: String = "",
    visible: Boolean
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd
    ) {
        // For example, count 3 with label "items" gives "+3 items", and when visible is true with
        // offsetY 7 it gives "7 items".
        OCText(
            text = if (!visible) {
                "+" + count + " " + label
            } else {
                "" + offsetY + " " + label
            },
            modifier = Modifier
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    // Scaling about the right edge's centre makes the text grow towards the start.
                    // graphicsLayer does not change the measured size, so neighbours do not move
                    // during the pulse.
                    transformOrigin = TransformOrigin(1.0f, 0.5f)
                }
                .padding(OCTheme.dimens.paddingDefault)
                .align(Alignment.CenterEnd)
                .testTag("FloatingCounterCountValue"),
            style = config.style.valueTextStyle ?: valueTextStyle()
        )
    }
}

/**
 * The opt-in is needed for TextMotion.Animated, which suits text that is scaled while animating.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
private fun valueTextStyle(): TextStyle {
    return OCTheme.typography.counterText.copy(
        color = OCTheme.colors.textPrimary,
        letterSpacing = OCTheme.dimens.letterSpacingValue,
        textAlign = TextAlign.End,
        lineHeight = 15.sp,
        textMotion = TextMotion.Animated
    )
}

@Composable
private fun subtitleTextStyle(): TextStyle {
    return OCTheme.typography.counterText.copy(
        color = OCTheme.colors.textPrimary,
        fontSize = OCTheme.dimens.fontSizeSubtitle,
        letterSpacing = OCTheme.dimens.letterSpacingSubtitle,
        textAlign = TextAlign.Center,
        lineHeight = OCTheme.dimens.lineHeightSubtitle
    )
}

/**
 * Activity Section Composable
 *
 * This composable represents the activity section of the counter view, which shows the badge icon and,
 * if requested, a badge with a number on top of it. It uses a ConstraintLayout to position
 * the badge relative to the icon.
 *
 * @param config The configuration for the counter view, including colors and text styles.
 * @param modifier The modifier to be applied to the activity section, allowing customization of layout.
 * @param scale The scale factor for the badge, defaulting to 1.0f.
 * @param offsetY The number shown in the badge, defaulting to 0.
 * @param badgeIcon The composable to be displayed as the badge icon.
 * @param visible Indicates whether the badge should be visible; defaults to false.
 */
@Composable
fun OCFloatingCounterActivitySection(
    config: OCFloatingCounterViewConfig,
    modifier: Modifier = Modifier,
    scale: Float = 1.0f,
    offsetY: Int = 0,
    badgeIcon: @Composable () -> Unit,
    visible: Boolean = false
) {
    // The badge is positioned relative to the icon box rather than to the layout.
    ConstraintLayout(modifier = modifier) {
        val (iconBox, badge) = createRefs()
        Box(
            modifier = Modifier
                .size(OCTheme.dimens.iconSize)
                .constrainAs(iconBox) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        ) {
            badgeIcon()
        }
        if (visible) {
            // The badge is never narrower than paddingMedium, and it pulses with the same scale as
            // the counter text.
            Badge(
                modifier = Modifier
                    .defaultMinSize(minWidth = OCTheme.dimens.paddingMedium)
                    .scale(scaleX = scale, scaleY = scale)
                    .constrainAs(badge) {
                        // Linking the badge's top and end to the icon's top and end places it over
                        // the icon's top-end corner.
                        top.linkTo(iconBox.top)
                        end.linkTo(iconBox.end)
                    }
                    .testTag("FloatingCounterBadge"),
                containerColor = config.bgBubbleColor
            ) {
                OCText(
                    text = offsetY.toString(),
                    style = config.style.badgeCountTextStyle ?: TextStyle.Default
                )
            }
        }
    }
}

/**
 * Shows the badge icon followed by "+count label", or by "tilde offsetY label" when [visible] is true.
 */
@Composable
fun OCFloatingCounterValueSection(
    config: OCFloatingCounterViewConfig,
    modifier: Modifier = Modifier,
    scale: Float = 1.0f,
    count: Int = 0,
    offsetY: Int = 0,
    label: String = "",
    visible: Boolean,
    badgeIcon: @Composable () -> Unit,
    tilde: String
) {
    Box(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            badgeIcon()
            OCText(
                text = if (visible) {
                    // A null prefix arrives here as an empty string. For example, tilde "~",
                    // offsetY 12 and label "km" give "~12 km".
                    tilde + offsetY + " " + label
                } else {
                    "+" + count + " " + label
                },
                modifier = modifier
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                        // This uses the same right-centred origin as the counter section, so the
                        // text grows back towards the icon.
                        transformOrigin = TransformOrigin(1.0f, 0.5f)
                    }
                    .padding(start = OCTheme.dimens.paddingSmall)
                    .testTag("FloatingCounterCountValue"),
                style = config.style.valueTextStyle ?: valueTextStyle(),
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Title Section Composable
 *
 * This composable represents the title section of the counter view. It displays a title text
 * based on the configuration and visibility state.
 *
 * @param config The configuration for the counter view, including colors and text styles.
 * @param title The title to be displayed in the section.
 * @param modifier Optional modifier for the title section, allowing customization of layout.
 * @param visible Hides the title when true; defaults to false.
 */
@Composable
fun OCFloatingCounterTitleSection(
    config: OCFloatingCounterViewConfig,
    title: String,
    modifier: Modifier = Modifier,
    visible: Boolean = false
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // The box remains even when the text is hidden. Its animateContentSize modifier from the
        // caller animates the width change over 500 ms.
        if (!visible) {
            Column {
                OCText(
                    text = title,
                    style = config.style.titleTextStyle ?: titleTextStyle()
                )
            }
        }
    }
}

@Composable
private fun titleTextStyle(): TextStyle {
    return OCTheme.typography.titleText.copy(
        color = OCTheme.colors.textPrimary,
        letterSpacing = OCTheme.dimens.letterSpacingTitle,
        textAlign = TextAlign.Start
    )
}

/**
 * This is the minimum height of the content row.
 */
val counterSize = 65.dp

@Composable
fun OCFloatingCounterDashboardButtonSection(
    modifier: Modifier,
    config: OCFloatingCounterViewConfig,
    dashBoardTitle: String,
    hidden: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The box is clickable even when onClick is null, and a tap then does nothing.
    val clickableModifier = modifier
        .clickable { onClick?.invoke() }
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.CenterEnd
    ) {
        // hidden removes only the title and icon. The box and its click handler stay in place.
        if (!hidden) {
            // Title Text
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                OCText(
                    text = dashBoardTitle,
                    modifier = Modifier.wrapContentHeight(),
                    style = config.style.dashBoardTitleColor ?: OCTheme.typography.buttonText.copy(
                        color = OCTheme.colors.contentPrimary,
                        letterSpacing = OCTheme.dimens.letterSpacingTitle,
                        textAlign = TextAlign.Start
                    ),
                    textAlign = TextAlign.Center,
                )
                // This is the gap between the title and the dashboard icon.
                Spacer(modifier = Modifier.width(OCTheme.dimens.paddingSmall))
                Image(
                    painter = painterResource(id = R.drawable.ic_dashboard),
                    contentDescription = null,
                    modifier = Modifier.size(OCTheme.dimens.iconSize),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(OCTheme.colors.contentPrimary),
                )
            }
        }
    }
}

@Composable
private fun FloatingCounterContent(
    isSelected: Boolean, isEnabled: Boolean, config: OCFloatingCounterViewConfig, count: Int,
    content: @Composable () -> Unit, text: String, visibleState: MutableState<Boolean>,
    width: Int, height: Int, label: String, secondaryLabel: String, tertiaryLabel: String,
    onClick: () -> Unit, progress: State<Float>
) {
    // Reading progress.value here makes this composable recompose on every progress change.
    // SpaceContent receives a plain Float.
    SpaceContent(
        isSelected, isEnabled, config, progress.value, count, content, text, visibleState, width, height,
        label, secondaryLabel, tertiaryLabel, onClick,
    )
}
