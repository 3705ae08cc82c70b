package talkserver

import java.util.concurrent.ConcurrentHashMap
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

    /** Registered users' names by phone number; the phone numbers synced into the account's address book. */
    @JvmField val users = ConcurrentHashMap<String, String>()
    @JvmField val addressBook: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The ids of the account's chats. */
    @JvmField val chats: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var lastChatId = 0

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

    /** Adds the user of [phoneNumber] to the address book; their name, or null when no user has it. */
    fun syncAddressBook(phoneNumber: String) = serve { users[phoneNumber]?.also { addressBook += phoneNumber } }

    /** Creates a chat named [name]; its id. */
    fun createRoom(name: String) = serve { synchronized(chats) { "r" + ++lastChatId }.also { chats += it } }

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
