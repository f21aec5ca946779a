// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoder.state

class BlockCipherState {
    @JvmField
    var block = 0
    @JvmField
    var left = 0
    @JvmField
    var right = 0

    companion object {
        @JvmStatic
        fun flipKeys(vararg args: Any?): Unit = throw UnsupportedOperationException("hidden strings are not decoded")
        @JvmStatic
        fun feistel(vararg args: Any?): Int = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
