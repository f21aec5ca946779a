// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.cipher.state

class BlockState {
    @JvmField
    var index = 0
    @JvmField
    var left = 0
    @JvmField
    var right = 0

    companion object {
        @JvmStatic
        fun swapKeys(vararg args: Any?): Unit = throw UnsupportedOperationException("hidden strings are not decoded")
        @JvmStatic
        fun mix(vararg args: Any?): Int = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
