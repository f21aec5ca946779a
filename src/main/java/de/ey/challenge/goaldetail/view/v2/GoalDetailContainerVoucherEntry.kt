/*
 * Lazy-list item content for the voucher: unless skipped, it renders the voucher card followed by
 * a themed spacer when the voucher is enabled, and emits nothing when it is disabled.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.opencontract.base.theme.OCTheme

private class GoalDetailContainerVoucherEntry(
    private val state: GoalDetailUIState,
    private val onEvent: (GoalDetailUiEvent) -> Unit,
    private val eventsParam1: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UnusedReceiverParameter")
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the item when its inputs are unchanged
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (state.komootVoucher.isEnabled) {
            // For eventsParam1 = 7168, shr 6 and 112 gives 112, so changed is 8 or 112 = 120; for
            // 896 it gives 14 and 112 = 0, so changed is 8.
            KomootVoucherCard(
                state = state,
                onEvent = onEvent,
                composer = composer,
                changed = 8 or (eventsParam1 shr 6 and 112),
            )
            // The spacer sits inside the enabled branch, so the bottom gap disappears together
            // with the card.
            Spacer(modifier = Modifier.g(OCTheme.dimens.voucherBottomSpacing))
        }
    }
}
