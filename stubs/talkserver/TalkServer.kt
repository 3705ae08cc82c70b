/*
 * Stand-in for the talk server: the account's operation log, its settings (user id), the
 * sticker packages it owns, its ring and ringback tones, its address book, chats, profiles and
 * official accounts, and the contents of its messages.
 */
package talkserver

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.ContentInfo
import org.apache.thrift.TException
import org.apache.thrift.transport.TTransportException
import pushdelivery.PushDelivery
import talk.TalkRingTone
import talk.TalkRingbackTone
import talkservice.Operation
import talkservice.OperationType
import talkservice.TalkException
import talkservice.UserSettings

/**
 * Runs in-process: [start] makes a new one the server that this machine's clients reach,
 * [stop] takes it down (clients then fail as on a broken network).
 */
class TalkServer {
    private val operations = ArrayList<Operation>()
    @Volatile private var userId: String? = null
    @Volatile private var ringTone: TalkRingTone? = null
    @Volatile private var ringbackTone: TalkRingbackTone? = null

    @JvmField val ownedStickerPackages: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** Registered users' names by phone number. */
    @JvmField val users = ConcurrentHashMap<String, String>()

    /** The phone numbers synced into the account's address book. */
    @JvmField val addressBook: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The ids of the account's chats. */
    @JvmField val chats: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var lastChatId = 0

    /** The official accounts the user has added, mid to name, in the order added. */
    @JvmField val officialAccounts: MutableMap<String, String> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** A suspended account has every call refused. */
    @Volatile var suspended = false

    /** Appends [operation] to the log under the next revision and pushes the device. */
    fun addOperation(operation: Operation) {
        synchronized(operations) {
            operation.revision = operations.size + 1L
            operations += operation
        }
        PushDelivery.send()
    }

    fun fetchOperations(revision: Long) = serve { synchronized(operations) { operations.filter { it.revision > revision } } }

    fun getSettings() = serve { UserSettings(userId) }

    /** Sets the user id and logs the REGISTER_USERID operation that answers [reqSeq]. */
    fun registerUserId(reqSeq: Int, userId: String) {
        serve { this.userId = userId }
        addOperation(Operation(OperationType.REGISTER_USERID).apply { this.reqSeq = reqSeq; param1 = userId })
    }

    fun isStickerPackageOwned(packageId: Long) = serve { packageId in ownedStickerPackages }

    fun setRingTone(tone: TalkRingTone?) = serve { ringTone = tone }

    fun setRingbackTone(tone: TalkRingbackTone?) = serve { ringbackTone = tone }

    fun getRingTone() = serve { ringTone }

    fun getRingbackTone() = serve { ringbackTone }

    /** Clears the ring tone if it is the tone [ringToneId]. */
    fun clearRingTone(ringToneId: String) = serve {
        if (ringTone?.toneId != ringToneId) throw TalkException("no ring tone $ringToneId")
        ringTone = null
    }

    fun clearRingbackTone() = serve { ringbackTone = null }

    /** Per combination sticker the user sent, the local sticker id it was sent under. */
    @JvmField val combinationStickers: MutableMap<String, String> = ConcurrentHashMap()

    suspend fun getCombinationStickerId(combinationId: String) = withContext(Dispatchers.IO) {
        serve { combinationStickers[combinationId] ?: throw TalkException("no combination sticker $combinationId") }
    }

    /** The content previews of the messages, by message id, as their senders uploaded them. */
    @JvmField val messageContents: MutableMap<String, ContentInfo.ImageInfo> = ConcurrentHashMap()

    fun getMessageContent(messageId: String) = serve { messageContents[messageId] }

    /** The profiles' fields by profile id; the default profile's id is "". */
    private val profiles = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Sets a field of the default profile (null [profileId]) or of a multi-profile and logs UPDATE_PROFILE. */
    fun updateProfile(profileId: String?, field: String, value: String) {
        serve { profiles.getOrPut(profileId.orEmpty()) { ConcurrentHashMap() }[field] = value }
        addOperation(Operation(OperationType.UPDATE_PROFILE).apply { param3 = profileId })
    }

    fun getProfile(profileId: String?) = serve { HashMap(profiles[profileId.orEmpty()].orEmpty()) }

    /** Adds the user of [phoneNumber] to the address book; their name, or null when no user has it. */
    fun syncAddressBook(phoneNumber: String) = serve { users[phoneNumber]?.also { addressBook += phoneNumber } }

    /** Creates a chat for [name] (the name is not kept); its id. */
    fun createRoom(name: String) = serve { synchronized(chats) { "r" + ++lastChatId }.also { chats += it } }

    fun getOfficialAccounts() = serve { synchronized(officialAccounts) { LinkedHashMap(officialAccounts) } }

    fun hasChat(chatId: String) = serve { chatId in chats }

    fun stop() {
        if (running === this) running = null
    }

    private fun <T> serve(call: () -> T): T {
        if (suspended) throw TalkException("account suspended")
        return call()
    }

    companion object {
        @Volatile private var running: TalkServer? = null

        @JvmStatic fun start() = TalkServer().also { running = it }

        @JvmStatic
        @Throws(TException::class)
        fun connect() = running ?: throw TTransportException("talk server not reachable")
    }
}
