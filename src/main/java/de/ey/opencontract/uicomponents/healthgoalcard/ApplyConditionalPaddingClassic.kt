/*
 * Builds card padding in two passes and then optionally makes the card clickable. A choice based
 * on type and state runs first; if it leaves the receiver unchanged, a fallback keyed on Large or
 * Thin applies. A non-null settings callback then appends button semantics and a click handler.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme

@Composable
internal fun Modifier.ApplyConditionalPaddingClassic(configuration: HealthGoalCardConfiguration2) = composed {
    val dimens = OCTheme.dimens
    var result =
        when (configuration.type) {
            is OCHealthGoalCardType.Measurement -> {
                // CheckPending and NoProgress leave the receiver unchanged, which triggers the
                // fallback at the equality check below.
                when (configuration.getState()) {
                    is CheckPending, is NoProgress -> this
                    else -> padding(horizontal = dimens.d, vertical = dimens.n)
                }
            }

            else -> {
                val additionalPadding =
                    if (configuration.type is OCHealthGoalCardType2.Large) {
                        padding(vertical = dimens.v)
                    } else if (configuration.type is OCHealthGoalCardType2.Thin) {
                        padding(top = dimens.g)
                    } else {
                        // Do nothing
                        this
                    }
                // Horizontal padding always applies here; additionalPadding adds vertical padding
                // (Large), top padding (Thin) or nothing.
                this.then(padding(horizontal = dimens.k).then(additionalPadding))
            }
        }
    // Equality with the receiver marks that no padding was chosen above.
    if (result == this) {
        if (configuration.type is OCHealthGoalCardType2.Large || configuration.type is OCHealthGoalCardType2.Thin) {
            result = padding(start = dimens.g, top = dimens.g)
        } else {
            result = padding(bottom = dimens.k)
        }
    }

    var result1 = result
    val onSettingsClick = configuration.getOnSettingsClick()
    if (onSettingsClick != null) {
        // This is chained after the padding, so clicks land inside it; descendants merge into one
        // node with the Button role.
        result1 =
            result1.then(
                Modifier
                    .semantics(mergeDescendants = true) { role = Role.Button }
                    .clickable(
                        onClick = { onSettingsClick() },
                    )
            )
    }

    result1
}
