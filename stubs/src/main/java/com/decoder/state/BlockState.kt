// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoder.state

class BlockState {
    @JvmField
    var left = 0
    @JvmField
    var position = 0
    @JvmField
    var right = 0

    companion object {
        @JvmStatic
        fun reverseKeys(vararg args: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
        @JvmStatic
        fun roundFunction(vararg args: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
