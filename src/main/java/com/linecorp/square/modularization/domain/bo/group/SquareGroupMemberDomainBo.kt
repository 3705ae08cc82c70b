package com.linecorp.square.modularization.domain.bo.group

import gl8.ChatHistoryUserData
import square.SquareServer
import java.util.concurrent.ConcurrentHashMap

/** The square group members; each one fetched from the square server is kept locally. */
class SquareGroupMemberDomainBo(private val server: SquareServer) {
    private val localMembers = ConcurrentHashMap<String, ChatHistoryUserData>()

    /** The member kept locally, else fetched from the server. */
    fun getMember(memberId: String): Result<ChatHistoryUserData> = getLocalMember(memberId)?.let { Result.success(it) } ?: fetchMember(memberId)

    /** The member fetched from the server and kept; a failure stays in the Result. */
    fun fetchMember(memberId: String): Result<ChatHistoryUserData> = runCatching {
        ChatHistoryUserData(memberId, server.getMemberName(memberId)).also { localMembers[memberId] = it }
    }

    /** The member kept locally, or null. */
    fun getLocalMember(memberId: String): ChatHistoryUserData? = localMembers[memberId]
}
