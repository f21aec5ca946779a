// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.state

class CharIndex {
    @JvmField
    var position = 0
}
