/*
 * Composes each card in its own host and reads the single Button-role node through card(). The
 * tests check that node's merged description, its taps, and whether the lock label node is placed.
 * Passing highlighted as true is what makes a card locked in these tests.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.illustrationcard.Green
import de.ey.opencontract.uicomponents.illustrationcard.OCIllustrationCard
import de.ey.opencontract.uicomponents.infocard.CardsComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feature cards and the illustration card: the card types, the locked state and the taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCFeatureCardTest {

    /**
     * single() fails on zero or several button nodes, so each host must compose exactly one card.
     */
    private fun CardsComposeHost.card() =
        nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    @Test
    fun cardTypeDecidesTheLayoutAndTheLockedStateIsAnnounced() {
        var taps = 0
        val large = CardsComposeHost {
            OCFeatureCard(cardType = OCFeatureCardLarge, label = "Label", subtitle = "Desc", highlighted = true, onClick = { taps++ })
        }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Large locked card: label, subtitle and the locked string, joined by single spaces.
        assertEquals("Label Desc " + context.getString(R.string.oc_locked), large.description(large.card()))
        large.tap(large.card())
        assertEquals(1, taps)

        // The small card takes no subtitle; its lock text is appended to the label.
        val smallLocked = CardsComposeHost {
            OCFeatureCard(cardType = OCFeatureCardSmall, label = "Label", subtitle = "Desc", highlighted = true)
        }
        // Small locked card: the lock extension follows "Label" directly, with no space, and the
        // subtitle "Desc" is left out even though it was passed.
        assertEquals("Label" + context.getString(R.string.label_locked_extension), smallLocked.description(smallLocked.card()))
        val small = CardsComposeHost { OCFeatureCard(cardType = OCFeatureCardSmall, label = "Label", onClick = { taps++ }) }
        assertEquals("Label", small.description(small.card()))
        small.tap(small.card())
        // taps continues from the large card, so the small card's tap brings it to 2.
        assertEquals(2, taps)
    }

    @Test
    fun aLargeCardWithoutSubtitleAnnouncesNoNull() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        for (locked in listOf(false, true)) {
            val host = CardsComposeHost { OCFeatureCard(cardType = OCFeatureCardLarge, label = "Label", highlighted = locked) }
            // orEmpty turns a missing description into a failed startsWith rather than a null
            // error.
            val announced = host.description(host.card()).orEmpty()
            assertTrue(announced, announced.startsWith("Label"))
            // Without a subtitle, a null must not show up as the text "null" in the description.
            assertFalse(announced, announced.contains("null"))
            // The description ends with the locked string exactly when the card is highlighted.
            assertEquals(locked, announced.endsWith(context.getString(R.string.oc_locked)))
        }
    }

    @Test
    fun illustrationCardButtonAndCardTapsReachTheirOwnCallbacks() {
        var buttonTaps = 0
        var cardTaps = 0
        val host = CardsComposeHost {
            OCIllustrationCard(
                title = "Title",
                description = "Description",
                buttonText = "Los",
                imageComposable = {},
                cardBackgroundColor = Green,
                onButtonClick = { buttonTaps++ },
                onClick = { cardTaps++ },
            )
        }
        val clickable = host.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Clickable nodes with the Button role are the inner button; the rest is the card itself,
        // and single() below requires exactly one of each.
        val (button, card) = clickable.partition { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        host.click(button.single())
        // Comparing the two counters as a pair shows that each tap reached only its own callback.
        assertEquals(1 to 0, buttonTaps to cardTaps)
        host.click(card.single())
        assertEquals(1 to 1, buttonTaps to cardTaps)
    }

    @Test
    fun theLockShowsOnlyOnALockedCard() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val lock = context.getString(R.string.oc_feature_card_locked_accessibility_label)
        for (type in listOf(OCFeatureCardLarge, OCFeatureCardSmall)) {
            for (locked in listOf(true, false)) {
                val host = CardsComposeHost { OCFeatureCard(cardType = type, label = "Label", subtitle = "Desc", highlighted = locked) }
                // A lock node that is composed but not placed counts as not shown.
                val shown = host.nodes().any { host.description(it) == lock && it.layoutInfo.isPlaced }
                assertEquals("$type locked=$locked", locked, shown)
            }
        }
    }
}
