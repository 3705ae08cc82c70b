/*
 * Builds the app's process-wide objects when the process starts. These are the settings store, the
 * chat database, a Glide thumbnail loader, and the operation dispatcher with its handlers and
 * processors. Pushes from PushDelivery go to the push event handler, which was built around the
 * same dispatcher. The instance is published through a static field and through from(context), so
 * other code can reach these shared objects.
 */
package jp.quatenex.line.androie

import account.AccountSettings
import android.app.Application
import android.content.Context
import app.talravex.impl.ChatRoomBgmOperations
import app.talravex.impl.ContentPreviewProcessor
import app.talravex.impl.FriendRequestHandler
import app.talravex.impl.ForceSyncHandler
import app.talravex.impl.LeaveRoomProcessor
import app.talravex.impl.NotifiedAcceptChatInvitationProcessor
import app.talravex.impl.NotifiedInviteIntoChatProcessor
import app.talravex.impl.NotifiedPaymentEventProcessor
import app.talravex.impl.NotifiedRedirectHandler
import app.talravex.impl.NotifiedRegisterUserProcessor
import app.talravex.impl.ReceiveMessageProcessor
import app.talravex.impl.RegisterUserIdHandler
import app.talravex.impl.RestoreCombinationStickerIdUseCase
import app.talravex.impl.SendChatRemovedProcessor
import app.talravex.impl.SendContentProcessor
import app.talravex.impl.SendMessageProcessor
import app.talravex.impl.StickerExpiryHandler
import app.talravex.impl.UpdateChatRoomBgmProcessor
import app.talravex.impl.UpdateProfileProcessor
import app.talravex.impl.UpdateServiceChatNotificationTextProcessor
import chatdb.ChatDatabase
import chatdb.FileCache
import client.ApiClient
import com.bumptech.glide.Glide
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import preference.SettingStore
import processing.OperationDispatcher
import profile.MyProfile
import push.PushEventHandler
import pushdelivery.PushDelivery
import settings.ApplicationPrefSettings
import square.SquareServer
import sticker.StickerPermissionChecker
import thumbnail.ThumbnailLoader

/** The manifest's application: builds the operation dispatcher and takes the talk server's pushes. */
class LineApplication : Application() {
    /** While set, deep links are queued in [deferredDeepLinks] instead of being opened. */
    @JvmField val deferDeepLinks = AtomicBoolean()
    @JvmField val deferredDeepLinks = ArrayList<String>()

    /**
     * Created with the instance, before onCreate, so the push event handler below can take it;
     * handlers are added to it in onCreate.
     */
    val operationDispatcher = OperationDispatcher()
    val pushEventHandler = PushEventHandler(operationDispatcher)
    val myProfile = MyProfile()
    /** The square server the app's square chats reach. */
    val squareServer = SquareServer()
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chatDatabase: ChatDatabase
        private set

    override fun onCreate() {
        super.onCreate()
        // Published first, so code run later in onCreate can already reach the instance.
        instance = this
        // Initialised ahead of every object built below, so none of them finds the store
        // uninitialised.
        SettingStore.init(this)
        // A single database instance is passed to every processor below that takes one.
        chatDatabase = ChatDatabase(this)
        // Lets Glide load a ThumbnailModel as an InputStream through ThumbnailLoader; append adds
        // it after any loaders already registered for those types.
        Glide.get(this).registry.append(ThumbnailLoader.ThumbnailModel::class.java, InputStream::class.java, ThumbnailLoader())
        // One settings object is shared by StickerExpiryHandler and its permission checker.
        val settings = ApplicationPrefSettings(this)
        listOf(
            ForceSyncHandler(this),
            FriendRequestHandler(this),
            NotifiedRedirectHandler(this, pushEventHandler, AccountSettings(this)),
            RegisterUserIdHandler(myProfile),
            StickerExpiryHandler(chatDatabase, ApiClient(), settings, StickerPermissionChecker(settings)),
            ContentPreviewProcessor(this, chatDatabase, FileCache(File(cacheDir, "thumbnails"))),
            SendMessageProcessor(chatDatabase, RestoreCombinationStickerIdUseCase(), squareServer),
            SendContentProcessor(chatDatabase),
            ChatRoomBgmOperations(chatDatabase),
            UpdateChatRoomBgmProcessor(chatDatabase),
            ReceiveMessageProcessor(chatDatabase),
            UpdateProfileProcessor(myProfile),
            UpdateServiceChatNotificationTextProcessor(this, chatDatabase),
            NotifiedPaymentEventProcessor(),
            NotifiedRegisterUserProcessor(chatDatabase),
            NotifiedInviteIntoChatProcessor(chatDatabase),
            NotifiedAcceptChatInvitationProcessor(this, chatDatabase),
            SendChatRemovedProcessor(chatDatabase),
            LeaveRoomProcessor(chatDatabase),
        ).forEach(operationDispatcher::register)
        // Registered last, so every handler is already on the dispatcher when the first push can
        // arrive.
        PushDelivery.register(pushEventHandler::onPushReceived)
    }

    companion object {
        /**
         * Assigned in onCreate and only from this class; reading it before then throws.
         */
        @JvmStatic lateinit var instance: LineApplication
            private set

        /**
         * Casts the application context, so it works from any context of this process whose
         * application is this class and throws ClassCastException otherwise.
         */
        fun from(context: Context) = context.applicationContext as LineApplication
    }
}
