/*
 * Lazy-list item that composes the magazine header: a bold OCTitle with config.title, followed by
 * the config.description text. Both use the theme's horizontal and vertical padding and carry test
 * tags. It skips recomposition when the change bits and the composer allow, and it ignores the
 * item scope.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig

internal class TitleItem(
    private val config: HealthMagazineOverviewUIConfig,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // nothing changed: keep the previous composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // FontWeight.Bold is given both directly and inside the copied title style, so both paths
        // resolve to the same weight.
        OCTitle(
            text = config.title,
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.horizontalPadding,
                    vertical = OCTheme.dimens.verticalPadding,
                )
                .testTag("HealthMagazineTitle"),
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.titleStyle.copy(
                fontWeight = FontWeight.Bold,
            ),
            composer = composer,
            changed = 1572864,
            changed1 = 0,
            default = 131004,
        )

        // The description keeps the theme body style but replaces its line height with
        // TextUnitKt.a(21.6). It takes its color from the theme's body text color and uses the
        // same padding as the title.
        ocTextFromString(
            text = config.description,
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.horizontalPadding,
                    vertical = OCTheme.dimens.verticalPadding,
                )
                .testTag("HealthMagazineDescription"),
            color = OCTheme.colors.bodyTextColor(),
            style = OCTheme.typography.bodyStyle.copy(
                lineHeight = TextUnitKt.a(21.6),
            ),
            composer = composer,
            changed = 0,
            changed1 = 0,
            changed2 = 0,
            default = 1966072,
        )
    }
}
