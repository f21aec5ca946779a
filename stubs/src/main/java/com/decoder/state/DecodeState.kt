// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoder.state

class DecodeState {
    @JvmField
    var count = 0
    @JvmField
    var current = '\u0000'
    @JvmField
    var index = 0
    @JvmField
    var previous = '\u0000'
}
