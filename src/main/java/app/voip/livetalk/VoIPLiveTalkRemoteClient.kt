/*
 * Declares the LiveTalk calls as suspend functions returning kotlin.Result, so a failed request
 * comes back as a value the caller unwraps instead of a thrown exception. Each @JvmName fixes the
 * JVM method name to the Kotlin one, the name the Java implementation uses. The file-wide
 * suppression lets that annotation stand on interface members, where the compiler otherwise
 * reports it as inapplicable.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.voip.livetalk

import livetalkserver.LiveTalkServer.Event
import livetalkserver.LiveTalkServer.Role

/** The LiveTalk client as Kotlin calls it. */
interface VoIPLiveTalkRemoteClient {
    @JvmName("cancelToSpeak") suspend fun cancelToSpeak(liveTalkId: String): Result<Unit>
    /**
     * A null syncToken is allowed; the implementation passes it and limit to the server unchanged.
     */
    @JvmName("fetchLiveTalkEvents") suspend fun fetchLiveTalkEvents(liveTalkId: String, syncToken: String?, limit: Int): Result<List<Event>>
    @JvmName("getLiveTalkInvitationTicket") suspend fun getLiveTalkInvitationTicket(liveTalkId: String, invitationUrl: String): Result<String>
    @JvmName("getLiveTalkInvitationUrl") suspend fun getLiveTalkInvitationUrl(liveTalkId: String): Result<String>
    /**
     * The answer keeps those of speakers who are speaking now.
     */
    @JvmName("getLiveTalkSpeakersForNonMember") suspend fun getLiveTalkSpeakersForNonMember(liveTalkId: String, speakers: List<String>): Result<List<String>>
    @JvmName("getSquareInfoByChatMid") suspend fun getSquareInfoByChatMid(chatMid: String): Result<LiveTalkSquareInfo>
    @JvmName("inviteToChangeRole") suspend fun inviteToChangeRole(liveTalkId: String, targetMid: String, role: Role): Result<Boolean>
    @JvmName("inviteToListen") suspend fun inviteToListen(liveTalkId: String, targetMid: String): Result<Boolean>
    @JvmName("inviteToSpeak") suspend fun inviteToSpeak(liveTalkId: String, targetMid: String): Result<Boolean>
    @JvmName("joinLiveTalk") suspend fun joinLiveTalk(liveTalkId: String, requestToSpeak: Boolean, fromRevision: Long): Result<Unit>
    @JvmName("kicOutNonMembers") suspend fun kicOutNonMembers(liveTalkId: String): Result<Unit>
    @JvmName("kickOut") suspend fun kickOut(liveTalkId: String, targetMid: String): Result<Unit>
    @JvmName("rejectSpeakers") suspend fun rejectSpeakers(liveTalkId: String, speakerMids: List<String>): Result<Unit>
    @JvmName("rejectToSpeak") suspend fun rejectToSpeak(liveTalkId: String, targetMid: String): Result<Unit>
    @JvmName("removeLiveTalkSubscription") suspend fun removeLiveTalkSubscription(liveTalkId: String): Result<Unit>
}
