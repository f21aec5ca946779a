// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.state

class ReverseState {
    @JvmField
    var index = 0
    @JvmField
    var length = 0
}
