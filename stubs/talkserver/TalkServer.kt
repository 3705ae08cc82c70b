package talkserver

import java.util.concurrent.ConcurrentHashMap
import media.ContentInfo
import org.apache.thrift.TException
import org.apache.thrift.transport.TTransportException
import pushdelivery.PushDelivery
import talkservice.Operation
import talkservice.OperationType
import talkservice.TalkException
import talkservice.UserSettings

/**
 * Stand-in for the talk server: the account's operation log, its settings (user id) and the
 * sticker packages it owns. It runs in-process: [start] makes a new one the server that this
 * machine's clients reach, [stop] takes it down (clients then fail as on a broken network).
 */
class TalkServer {
    private val operations = ArrayList<Operation>()
    @Volatile private var userId: String? = null

    @JvmField val ownedStickerPackages: MutableSet<Long> = ConcurrentHashMap.newKeySet()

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
        addOperation(Operation(OperationType.REGISTER_USERID).apply { id = reqSeq; param1 = userId })
    }

    fun isStickerPackageOwned(packageId: Long) = serve { packageId in ownedStickerPackages }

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
