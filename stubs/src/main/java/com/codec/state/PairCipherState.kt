// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.state

class PairCipherState {
    @JvmField
    var index = 0
}
