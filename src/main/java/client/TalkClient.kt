package client

import jp.quatenex.line.androie.util.BackgroundExecutor
import media.ContentInfo
import org.apache.thrift.TException
import talkserver.TalkServer
import talkservice.Operation
import talkservice.SyncReason
import talkservice.UserSettings

/** The app's client of the talk server: a failed call comes back as [ApiResult.Failure]. */
class TalkClient private constructor() {

    fun fetchOperations(revision: Long): ApiResult<List<Operation>> = call { it.fetchOperations(revision) }

    fun getSettings(reason: SyncReason): ApiResult<UserSettings> = call { it.getSettings() }

    /** The message's content preview, a null value when it has none. */
    fun getMessageContent(messageId: String): ApiResult<ContentInfo.ImageInfo?> = call { it.getMessageContent(messageId) }

    /** The fields of the default profile (null [profileId]) or of a multi-profile. */
    fun getProfile(profileId: String?): ApiResult<Map<String, String>> = call { it.getProfile(profileId) }

    /** Registers [userId] on the background executor and reports to [callback]. */
    fun registerUserId(reqSeq: Int, userId: String, callback: RequestCallback) = BackgroundExecutor.execute {
        when (val result = call { it.registerUserId(reqSeq, userId) }) {
            is ApiResult.Success -> callback.onSuccess(result.value)
            is ApiResult.Failure -> callback.onError(result.error)
        }
    }

    fun syncAddressBook(phoneNumber: String): ApiResult<String?> = call { it.syncAddressBook(phoneNumber) }

    fun createRoom(name: String): ApiResult<String> = call { it.createRoom(name) }

    fun hasChat(chatId: String): ApiResult<Boolean> = call { it.hasChat(chatId) }

    private fun <T> call(request: (TalkServer) -> T): ApiResult<T> =
        try {
            ApiResult.Success(request(TalkServer.connect()))
        } catch (e: TException) {
            ApiResult.Failure(e)
        }

    companion object {
        private val instance = TalkClient()

        @JvmStatic fun getInstance() = instance
    }
}

sealed class ApiResult<out T> {
    class Success<T>(@JvmField val value: T) : ApiResult<T>()

    class Failure(@JvmField val error: TException) : ApiResult<Nothing>()
}

interface RequestCallback {
    fun onSuccess(result: Any?)

    fun onError(error: Throwable)
}
