// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.state

class RotationState {
    @JvmField
    var current = '\u0000'
    @JvmField
    var index = 0
    @JvmField
    var rotation = 0
}
