package fendedex

/** One announcement of a chat, as the server sends it and the local table keeps it. */
data class Announcement(
    @JvmField val chatId: String,
    @JvmField val seq: Long,
    @JvmField val permissionValue: Int,
    @JvmField val statusValue: Int,
) {
    private val permissionLazy = lazy(FendeDexLambda(this, 0))

    /** Who may change the announcement, from [permissionValue]. */
    val permission: Permission get() = permissionLazy.value as Permission

    val status: Status get() = Status.entries.first { it.value == statusValue }

    enum class Permission(val value: Int) {
        ANYONE_IN_CHAT(0), CREATOR_ONLY(1), NO_ONE(2), UNKNOWN(-1)
    }

    enum class Status(val value: Int) { UNREAD(0), ALREADY_READ(1) }

    companion object {
        @JvmStatic
        fun withStatus(announcement: Announcement, statusValue: Int) = announcement.copy(statusValue = statusValue)
    }
}
