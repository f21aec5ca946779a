// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.cipher.state

class CipherState {
    @JvmField
    var firstChar = '\u0000'
    @JvmField
    var firstColumn = 0
    @JvmField
    var firstRow = 0
    @JvmField
    var index = 0
    @JvmField
    var left = 0
    @JvmField
    var position = 0
    @JvmField
    var right = 0
    @JvmField
    var secondChar = '\u0000'
    @JvmField
    var secondColumn = 0
    @JvmField
    var secondRow = 0

    companion object {
        @JvmStatic
        fun reorderKeys(vararg args: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
        @JvmStatic
        fun roundFunction(vararg args: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
