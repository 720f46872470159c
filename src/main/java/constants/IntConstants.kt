package constants

/**
 * Int-backed value type with a fixed set of instances; only [ONE] is exposed.
 */
@JvmInline
value class IntConstants(val value: Int) {
    /**
     * The other instances are private, so code outside this class can only reach ONE.
     */
    companion object {
        val ONE = IntConstants(1)
        private val THREE = IntConstants(3)
        private val FOUR = IntConstants(4)
        private val TWO = IntConstants(2)
        private val ZERO = IntConstants(0)
    }
}
