package unnamed

object Exhaustive {
    /** Marks a branch that a sealed type leaves unreachable. */
    @JvmStatic fun fail(): Nothing = throw IllegalStateException("unexpected subtype")
}
