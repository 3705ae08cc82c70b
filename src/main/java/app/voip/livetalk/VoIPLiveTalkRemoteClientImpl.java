/*
 * Forwards each LiveTalk call to LiveTalkServer and passes the method's own continuation state, so
 * the server call can suspend. Every method starts the same way: on first entry it sets its label
 * to 1 and runs the server call through remote, which turns a thrown exception into a
 * Result.Failure. Most methods return the value stored in the continuation unchanged when resumed.
 * getLiveTalkSpeakersForNonMember and getSquareInfoByChatMid instead process a resumed value like
 * a direct answer, after letting suspension markers and failures pass untouched. The class holds
 * no state besides the server and the caller's mid.
 */
package app.voip.livetalk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import livetalkserver.LiveTalkServer;

/** The LiveTalk client of user {@code mid}; calls return a kotlin.Result raw. */
public final class VoIPLiveTalkRemoteClientImpl implements VoIPLiveTalkRemoteClient {
    /**
     * Every request goes to this server, and the state object handed along is the method's
     * continuation, through which the server resumes the method.
     */
    private final LiveTalkServer server;
    /**
     * Sent only by cancelToSpeak, fetchLiveTalkEvents, joinLiveTalk and
     * removeLiveTalkSubscription; the other calls name a target, a list, a chat or nothing.
     */
    private final String mid;

    public VoIPLiveTalkRemoteClientImpl(LiveTalkServer server, String mid) {
        this.server = server;
        this.mid = mid;
    }

    /** A request turned down comes back as a raw Result.Failure. */
    @SuppressWarnings("unchecked")
    private static <T> T remote(Callable<Object> request) {
        // Any Exception thrown while starting the request becomes a failure value instead of
        // propagating, while an Error still propagates; the unchecked casts let one helper serve
        // every declared return type.
        try {
            return (T) request.call();
        } catch (Exception e) {
            return (T) ResultKt.createFailure(e);
        }
    }

    public final Object cancelToSpeak(String liveTalkId, Continuation continuation) {
        CancelToSpeakContinuation state;
        // A continuation of this method's type with the sign bit set in label is a resumed call
        // and is reused after clearing the bit; anything else gets a new state at label 0.
        if (continuation instanceof CancelToSpeakContinuation && (((CancelToSpeakContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (CancelToSpeakContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CancelToSpeakContinuation(this, (ContinuationImpl) continuation);
        }
        // On resume the stored result is returned as it is, without throwOnFailure, so a failed
        // request reaches the caller as a value.
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // This client's own mid is sent, and no target is named.
        return remote(() -> this.server.cancelRequest(liveTalkId, this.mid, state));
    }

    public final Serializable fetchLiveTalkEvents(String liveTalkId, String syncToken, int limit, Continuation continuation) {
        FetchLiveTalkEventsContinuation state;
        if (continuation instanceof FetchLiveTalkEventsContinuation && (((FetchLiveTalkEventsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (FetchLiveTalkEventsContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FetchLiveTalkEventsContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return (Serializable) state.result;
        }
        state.label = 1;
        // syncToken may be null and is passed on as it is, together with limit.
        return remote(() -> this.server.events(liveTalkId, this.mid, syncToken, limit, state));
    }

    public final Serializable getLiveTalkInvitationTicket(String liveTalkId, String invitationUrl, Continuation continuation) {
        GetLiveTalkInvitationTicketContinuation state;
        if (continuation instanceof GetLiveTalkInvitationTicketContinuation && (((GetLiveTalkInvitationTicketContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (GetLiveTalkInvitationTicketContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new GetLiveTalkInvitationTicketContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return (Serializable) state.result;
        }
        state.label = 1;
        // The ticket request sends the invitation URL but not this client's mid.
        return remote(() -> this.server.invitationTicket(liveTalkId, invitationUrl, state));
    }

    public final Serializable getLiveTalkInvitationUrl(String liveTalkId, Continuation continuation) {
        GetLiveTalkInvitationUrlContinuation state;
        if (continuation instanceof GetLiveTalkInvitationUrlContinuation && (((GetLiveTalkInvitationUrlContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (GetLiveTalkInvitationUrlContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new GetLiveTalkInvitationUrlContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return (Serializable) state.result;
        }
        state.label = 1;
        return remote(() -> this.server.invitationUrl(liveTalkId, state));
    }

    public final Object inviteToChangeRole(String liveTalkId, String targetMid, LiveTalkServer.Role role, Continuation continuation) {
        InviteToChangeRoleContinuation state;
        if (continuation instanceof InviteToChangeRoleContinuation && (((InviteToChangeRoleContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (InviteToChangeRoleContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new InviteToChangeRoleContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // The role is passed as given; inviteToListen and inviteToSpeak send this same request
        // with the role fixed.
        return remote(() -> this.server.changeRole(liveTalkId, targetMid, role, state));
    }

    public final Object inviteToListen(String liveTalkId, String targetMid, Continuation continuation) {
        InviteToListenContinuation state;
        if (continuation instanceof InviteToListenContinuation && (((InviteToListenContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (InviteToListenContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new InviteToListenContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // Fixed to LISTENER; the server's answer is returned as it is.
        return remote(() -> this.server.changeRole(liveTalkId, targetMid, LiveTalkServer.Role.LISTENER, state));
    }

    public final Serializable inviteToSpeak(String liveTalkId, String targetMid, Continuation continuation) {
        InviteToSpeakContinuation state;
        if (continuation instanceof InviteToSpeakContinuation && (((InviteToSpeakContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (InviteToSpeakContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new InviteToSpeakContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return (Serializable) state.result;
        }
        state.label = 1;
        // Fixed to SPEAKER; declared Serializable rather than Object, but the same kinds of values
        // pass through.
        return remote(() -> this.server.changeRole(liveTalkId, targetMid, LiveTalkServer.Role.SPEAKER, state));
    }

    public final Object joinLiveTalk(String liveTalkId, boolean requestToSpeak, long fromRevision, Continuation continuation) {
        JoinLiveTalkContinuation state;
        if (continuation instanceof JoinLiveTalkContinuation && (((JoinLiveTalkContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (JoinLiveTalkContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new JoinLiveTalkContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // requestToSpeak and fromRevision reach the server unchanged, along with this client's
        // mid.
        return remote(() -> this.server.join(liveTalkId, this.mid, requestToSpeak, fromRevision, state));
    }

    public final Object kicOutNonMembers(String liveTalkId, Continuation continuation) {
        KicOutNonMembersContinuation state;
        if (continuation instanceof KicOutNonMembersContinuation && (((KicOutNonMembersContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (KicOutNonMembersContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new KicOutNonMembersContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // Names no member: the server call takes only the live talk id.
        return remote(() -> this.server.kickOutNonMembers(liveTalkId, state));
    }

    public final Object kickOut(String liveTalkId, String targetMid, Continuation continuation) {
        KickOutContinuation state;
        if (continuation instanceof KickOutContinuation && (((KickOutContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (KickOutContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new KickOutContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // Unlike the non-member call, this one names a single target mid.
        return remote(() -> this.server.kickOut(liveTalkId, targetMid, state));
    }

    public final Object rejectSpeakers(String liveTalkId, List speakerMids, Continuation continuation) {
        RejectSpeakersContinuation state;
        if (continuation instanceof RejectSpeakersContinuation && (((RejectSpeakersContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (RejectSpeakersContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RejectSpeakersContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // The mid list is passed as it is, with no check here for an empty list or duplicates.
        return remote(() -> this.server.rejectSpeakers(liveTalkId, speakerMids, state));
    }

    public final Object rejectToSpeak(String liveTalkId, String targetMid, Continuation continuation) {
        RejectToSpeakContinuation state;
        if (continuation instanceof RejectToSpeakContinuation && (((RejectToSpeakContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (RejectToSpeakContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RejectToSpeakContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // rejectToSpeak maps to the server's rejectRequest for a target, while cancelToSpeak maps
        // to cancelRequest with this client's own mid.
        return remote(() -> this.server.rejectRequest(liveTalkId, targetMid, state));
    }

    public final Object removeLiveTalkSubscription(String liveTalkId, Continuation continuation) {
        RemoveLiveTalkSubscriptionContinuation state;
        if (continuation instanceof RemoveLiveTalkSubscriptionContinuation && (((RemoveLiveTalkSubscriptionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (RemoveLiveTalkSubscriptionContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RemoveLiveTalkSubscriptionContinuation(this, (ContinuationImpl) continuation);
        }
        if (state.label != 0) {
            return state.result;
        }
        state.label = 1;
        // unsubscribe takes this client's mid, so only its own subscription is named.
        return remote(() -> this.server.unsubscribe(liveTalkId, this.mid, state));
    }

    public final Serializable getLiveTalkSpeakersForNonMember(String liveTalkId, List speakers, Continuation continuation) {
        GetLiveTalkSpeakersForNonMemberContinuation state;
        if (continuation instanceof GetLiveTalkSpeakersForNonMemberContinuation && (((GetLiveTalkSpeakersForNonMemberContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (GetLiveTalkSpeakersForNonMemberContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new GetLiveTalkSpeakersForNonMemberContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        if (state.label == 0) {
            // The asked list is saved in the state because the filtering after the server's answer
            // reads it from there, also after a resume.
            state.speakers = speakers;
            state.label = 1;
            // Only the live talk id goes to the server, and the asked speakers are never sent.
            result = remote(() -> this.server.speakers(liveTalkId, state));
        }
        // Unlike most calls, a resumed value is checked too: a suspension marker or a failure is
        // returned unchanged, and only a real answer is filtered.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED || result instanceof Result.Failure) {
            return (Serializable) result;
        }
        // of the speakers asked about, those who speak now, in the order asked
        ArrayList<String> speaking = new ArrayList<String>(state.speakers);
        // Filtering a copy leaves the caller's list untouched, and retainAll keeps each asked mid
        // found in the answer, duplicates included. For example, asking [a, b, c, a] against an
        // answer [c, a, x] gives [a, c, a].
        speaking.retainAll((Collection<?>) result);
        return speaking;
    }

    public final Object getSquareInfoByChatMid(String chatMid, Continuation continuation) {
        GetSquareInfoByChatMidContinuation state;
        if (continuation instanceof GetSquareInfoByChatMidContinuation && (((GetSquareInfoByChatMidContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (GetSquareInfoByChatMidContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new GetSquareInfoByChatMidContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        if (state.label == 0) {
            // chatMid is saved because the result pairs the asked chat id, not one from the
            // server, with the square's mid.
            state.chatMid = chatMid;
            state.label = 1;
            result = remote(() -> this.server.square(chatMid, state));
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED || result instanceof Result.Failure) {
            return result;
        }
        // A non-failure answer is read as a LiveTalkServer.Square, and only its mid is used.
        return new LiveTalkSquareInfo(state.chatMid, ((LiveTalkServer.Square) result).getMid());
    }
}
