/*
 * Composes one lazy-list item: a column whose children are, in order, a title and body text from
 * the screen config, a location text input and a text button driven by the location state. The
 * input shows the address text, discards typed text and cannot take focus. Its focus and dismiss
 * callbacks are kept in the composition and rebuilt only when their captured callbacks change. The
 * button's label and its boolean argument come from the location state, and its click handler is
 * built anew on every call.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusPropertiesKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.ey.opencontract.uicomponents.title.OCTitle
import unnamed.ComposeUtilsKt

/**
 * Callbacks are wired in pairs: onLocationVisibilityChange with keyboardController feeds the focus
 * callback, onLocationClick with onSearchFocusChange feeds the dismiss callback, and
 * onAddressSelected with onLocationButtonVisibility feeds the button click.
 */
internal class LocationItemLambda(
    private val config: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val onLocationVisibilityChange: (Boolean) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    changed: Int,
    private val onLocationClick: () -> Unit,
    private val onSearchFocusChange: (Boolean) -> Unit,
    private val onAddressSelected: (String?, String?, String?, String?, String?) -> Unit,
    private val onLocationButtonVisibility: (Boolean) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * With flags 0x12, 0x12 and 0x51 is 0x10, which equals 16, so composer.s() decides; with flags
     * 0x11 the column is always composed.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {

        // nothing changed and the composer may skip this group
        if ((flags and 0x51) == 16 && composer.s()) {
            composer.x()
            return
        }

        // column holding title, text, location input and location button
        composer.e(-483455358)
        // This plain modifier is the base of the column's own modifier and of every child's chain,
        // so each child adds its own padding and test tag from scratch.
        val modifier: Modifier = Modifier.a
        val measurePolicy: MeasurePolicy = ColumnKt.a(Arrangement.d, Alignment.Companion.n, composer)
        composer.e(-1323940314)
        // The key hash and local map read here are what the Updater calls below write to the node;
        // the key hash is also compared in the check further down.
        val currentCompositeKeyHash: Int = composer.E()
        val currentCompositionLocalMap: PersistentCompositionLocalMap = composer.A()
        val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
        val materializeModifier: ComposableLambdaImpl = LayoutKt.c(modifier)

        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
        }

        composer.r()
        if (composer.m()) {
            composer.v(factory)
        } else {
            composer.B()
        }

        Updater.c(composer, measurePolicy, ComposeUiNode.Companion.g)
        Updater.c(composer, currentCompositionLocalMap, ComposeUiNode.Companion.f)
        val keyHashUpdater: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.j
        // Runs when composer.m() is true or when the value from composer.f() differs: a stored 5
        // against a current hash of 7 runs it, while equal values skip it.
        if (composer.m() || composer.f() != currentCompositeKeyHash) {
            ComposeUtilsKt.withGroup(currentCompositeKeyHash, composer, currentCompositeKeyHash, keyHashUpdater)
        }

        ComposeUtilsKt.invokeLambda(0, materializeModifier, SkippableUpdater<Composer>(composer), composer, 2058660585)
        val columnScope = ColumnScopeInstance.a

        val title = config.healthCoursesTitle
        val titleVerticalPadding = OCTheme.dimens.sectionSpacing
        val titleModifier: Modifier = TestTagKt.a(
                PaddingKt.h(modifier, OCTheme.dimens.horizontalPadding, titleVerticalPadding),
                "HealthCoursesTitle",
        )
        val titleWeight = FontWeight.F
        // Copy of titleStyle whose only replaced argument is the font weight; OCTitle also gets
        // the same weight in its own slot.
        val copy: TextStyle = TextStyle.b(
                OCTheme.typography.titleStyle, 0L, 0L, titleWeight, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 0L, null, null, null, null, null, null, 16777211,
        )
        OCTitle(
                title, titleModifier, 0L, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                copy, composer, 1572864, 0, 131004,
        )

        val text = config.healthCoursesText
        // Copy of bodyStyle whose only replaced argument is a TextUnit built from 21.6; the text
        // colour is passed to ocTextFromString separately.
        val textStyle: TextStyle = TextStyle.b(
                OCTheme.typography.bodyStyle, 0L, 0L, null, null, null, null, null, 0L, null, null,
                null, 0L, null, null, null, null, TextUnitKt.a(21.6), null, null, null, null, null, null, 16646143,
        )
        val textColor = OCTheme.colors.primaryTextColor()
        ocTextFromString(
                text,
                TestTagKt.a(
                        PaddingKt.i(modifier, OCTheme.dimens.horizontalPadding, 0.0f, 2),
                        "HealthCoursesText",
                ),
                textColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, null,
                false, false, composer, 0, 0, 0, 1966072,
        )

        // When the address or its text is null, the field shows an empty string.
        val label: String = locationState.address?.address ?: ""
        val locationText: String = config.healthCoursesLocationText
        val style1: TextStyle = OCTheme.typography.bodyStyle
        val style2: TextStyle = OCTheme.typography.bodyStyle
        // Top spacing, then horizontal padding, then FocusPropertiesLambda, which sets canFocus to
        // false, and finally the test tag.
        val inputModifier: Modifier = TestTagKt.a(
                FocusPropertiesKt.a(
                        PaddingKt.i(
                                PaddingKt.k(modifier, 0.0f, OCTheme.dimens.sectionSpacing, 0.0f, 0.0f, 13),
                                OCTheme.dimens.horizontalPadding,
                                0.0f,
                                2,
                        ),
                        FocusPropertiesLambda,
                ),
                "HealthCoursesOverViewInputField",
        )
        // Typed text is dropped, so the field's value changes only when locationState.address
        // changes.
        val onValueChange = EmptyStringLambda

        // remembered callbacks, recreated only when their captured values change
        composer.e(511388516)
        val visibilityChange = onLocationVisibilityChange
        val controller = keyboardController
        // Uses or rather than ||, so both composer.J calls run on every call.
        val focusInputsChanged = composer.J(visibilityChange) or composer.J(controller)
        var focusCallback = composer.f()
        // A new instance is created and stored through composer.D only when a capture changed or
        // the stored value is identical to Composer.Companion.b; otherwise the stored instance is
        // reused.
        if (focusInputsChanged || focusCallback === Composer.Companion.b) {
            focusCallback = LocationFieldFocusLambda(controller, visibilityChange)
            composer.D(focusCallback)
        }
        composer.H()
        @Suppress("UNCHECKED_CAST")
        val closeCallback = focusCallback as Function0<Unit>
        val trailingIcon: Int = 2131231088

        composer.e(511388516)
        val locationClick = onLocationClick
        val searchFocusChange = onSearchFocusChange
        // Same check for the dismiss callback, which runs onLocationClick and then passes false to
        // onSearchFocusChange.
        val dismissInputsChanged = composer.J(locationClick) or composer.J(searchFocusChange)
        var dismissCallback = composer.f()
        if (dismissInputsChanged || dismissCallback === Composer.Companion.b) {
            dismissCallback = LocationFieldDismissLambda(locationClick, searchFocusChange)
            composer.D(dismissCallback)
        }
        composer.H()

        // OCTextInput receives the location text third, the address label fifth, the discarding
        // lambda sixth, the focus callback eighth, the icon tenth and the dismiss callback
        // twelfth.
        @Suppress("UNCHECKED_CAST")
        OCTextInput(
                inputModifier, null, locationText, null, label, onValueChange, null, closeCallback, null,
                trailingIcon, null, dismissCallback as Function0<Unit>, null, false, false, false, false, null, null,
                null, style1, style2, null, null, composer, 196608, 24576, 0, 13612362,
        )

        // True only for a non-empty address text: a null address or null text gives !true, which
        // is false; "" gives false; "abc" gives true.
        val label2: Boolean = !(locationState.address?.address?.isEmpty() ?: true)
        // A null distanceModel with a distanceText of "10 km" gives "10 km"; otherwise the model's
        // title wins.
        val label3: String = locationState.distanceModel?.title ?: locationState.distanceText
        val buttonVerticalPadding = OCTheme.dimens.buttonSpacing
        val buttonModifier: Modifier = TestTagKt.a(
                columnScope.c(
                        PaddingKt.h(modifier, OCTheme.dimens.horizontalPadding, buttonVerticalPadding),
                        Alignment.Companion.p,
                ),
                "HealthCoursesOverViewTextButton",
        )

        // Unlike the input callbacks, this click lambda is not remembered; each call builds a new
        // one over the current locationState.
        OCTextButton(
                LocationButtonClickLambda(onAddressSelected, locationState, onLocationButtonVisibility),
                buttonModifier, label3, false, label2, null, 2131231096, null, null, false, null, null, composer,
                0, 0, 4008,
        )

        // closes the column groups and node
        androidx.compose.foundation.layout.a_2.z(composer)
    }
}
