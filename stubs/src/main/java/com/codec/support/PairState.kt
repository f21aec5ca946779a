// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.support

class PairState {
    @JvmField
    var first = '\u0000'
    @JvmField
    var firstColumn = 0
    @JvmField
    var firstRow = 0
    @JvmField
    var position = 0
    @JvmField
    var second = '\u0000'
    @JvmField
    var secondColumn = 0
    @JvmField
    var secondRow = 0
}
