/*
 * Checks that loadConfigs takes a JSON object of plugin ids to config strings, rejects non-JSON
 * text, and that getConfig returns stored strings or an empty string.
 */
package de.ey.opencontract.utilities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PluginConfigManagerTest {

    @Test
    fun loadedConfigsAreFoundByPluginIdAndUnknownOnesAreEmpty() {
        val manager = PluginConfigManager()
        assertTrue(manager.loadConfigs("""{"de.quadetia.pro.motivation":"{\"tabs\":2}"}"""))
        assertFalse(manager.loadConfigs("not json"))

        // This lookup runs after the rejected load, so a failed load must keep earlier entries.
        assertEquals("{\"tabs\":2}", manager.getConfig("de.quadetia.pro.motivation"))
        assertEquals("", manager.getConfig("de.unknown"))
    }
}
