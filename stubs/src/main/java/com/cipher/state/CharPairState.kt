// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.cipher.state

class CharPairState {
    @JvmField
    var index = 0
}
