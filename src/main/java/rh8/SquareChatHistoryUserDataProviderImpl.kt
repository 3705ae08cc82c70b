package rh8

import com.linecorp.square.chat.SquareChatUtils
import com.linecorp.square.modularization.domain.bo.bot.SquareBotDomainBo
import com.linecorp.square.modularization.domain.bo.group.SquareGroupMemberDomainBo
import gl8.ChatHistoryUserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

internal class SquareChatHistoryUserDataProviderImpl(
    val botDomainBo: SquareBotDomainBo,
    val groupMemberDomainBo: SquareGroupMemberDomainBo
) {
    suspend fun getUserData(chatId: String): ChatHistoryUserData? {
        // The blocking lookup below runs on the IO dispatcher, so it leaves the caller's thread free.
        return withContext(Dispatchers.IO) {
            getUserDataSync(chatId)
        }
    }

    suspend fun getUserDataFromLocal(chatId: String): ChatHistoryUserData? {
        // An id matching neither SquareChatUtils check returns null without any lookup.
        return when {
            SquareChatUtils.isBotChat(chatId) -> botDomainBo.getLocalBot(chatId)
            SquareChatUtils.isGroupMemberChat(chatId) -> groupMemberDomainBo.getLocalMember(chatId)
            else -> null
        }
    }

    // A failed lookup is rethrown to the caller.
    suspend fun getUserDataFromLocalOrNetwork(chatId: String): ChatHistoryUserData? {
        return when {
            // Unlike the local lookup, any id that SquareChatUtils.isBotChat rejects goes to the group
            // member lookup, so there is no null branch.
            SquareChatUtils.isBotChat(chatId) -> botDomainBo.getBot(chatId).getOrThrow()
            else -> groupMemberDomainBo.getMember(chatId).getOrThrow()
        }
    }

    // Blocks the calling thread until the lookup finishes; a failed lookup, bot or group member, yields null.
    private fun getUserDataSync(chatId: String): ChatHistoryUserData? {
        return runBlocking(EmptyCoroutineContext) {
            when {
                SquareChatUtils.isBotChat(chatId) -> botDomainBo.getBotOrNull(chatId)
                else -> groupMemberDomainBo.fetchMember(chatId).getOrNull()
            }
        }
    }
}
