package talkservice

/** What a force-sync notice asks the app to sync again: the operation log. */
enum class ForceSyncCategory(val value: Int) {
    OPERATION(1);

    companion object {
        @JvmStatic fun findByValue(value: Int) = entries.find { it.value == value }
    }
}

/** How to sync it: resync from the notice's revision. */
enum class ForceSyncActionType(val value: Int) {
    RESYNC(1);

    companion object {
        @JvmStatic fun findByValue(value: Int) = entries.find { it.value == value }
    }
}
