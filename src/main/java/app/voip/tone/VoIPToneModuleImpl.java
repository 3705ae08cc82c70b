/*
 * Wraps the talk server's ring and ringback tone calls and the tone API's checks on tones and
 * tracks as suspend calls, and every one of them runs its work on the IO dispatcher through
 * withContext. The constructor builds one ToneApi at the configured base URL and shares it, along
 * with the app's profile, between two services that are built lazily. The four talk server methods
 * keep a per-call state object whose label records whether the IO work has started, so that a
 * resumed call uses the stored result instead of starting again. The three tone checks pass the
 * caller's continuation straight to withContext.
 */
package app.voip.tone;

import android.content.Context;
import java.util.Set;
import jp.quatenex.line.androie.LineApplication;
import jp.quatenex.line.androie.R;
import jp.quatenex.line.androie.util.Results;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import profile.MyProfile;
import talk.TalkRingbackTone;
import toneapi.ToneApi;
import toneapi.ToneHttpClient;
import tonemodel.RingbackTone;
import tonestatus.ToneStatusService;
import trackverification.TrackVerificationService;

/**
 * The user's ring and ringback tones: those on the talk server, and the tone API's word on a tone
 * or a track. The talk server calls return a kotlin.Result raw.
 */
public final class VoIPToneModuleImpl implements VoIPToneModule {
    /**
     * Neither service is built until its value is first read, and both use the constructor's one
     * ToneApi and profile, so all tone requests share the same HTTP client.
     */
    public final Lazy<ToneStatusService> toneStatusService;
    public final Lazy<TrackVerificationService> trackVerificationService;

    /** Reaches the tone API at the app's setting, for the app's own profile. */
    public VoIPToneModuleImpl(Context context) {
        // The profile is read once, here, and both lazy builders capture it.
        MyProfile profile = LineApplication.Companion.from(context).getMyProfile();
        ToneApi api = new ToneApi(new ToneHttpClient(context.getString(R.string.voip_tone_api_base_url)));
        this.toneStatusService = LazyKt.lazy(() -> new ToneStatusService(api, profile));
        this.trackVerificationService = LazyKt.lazy(() -> new TrackVerificationService(api, profile));
    }

    /**
     * Copies the fields in the order toneId, trackId, title, description, and RingbackTone's
     * constructor must take them in that order.
     */
    public static RingbackTone toRingbackTone(TalkRingbackTone tone) {
        return new RingbackTone(tone.toneId, tone.trackId, tone.title, tone.description);
    }

    public final Object getRingToneOnTalkServer(Continuation continuation) {
        RingToneOnTalkServerContinuation state;
        // A continuation of this method's own state type with label's sign bit set is this call
        // being resumed, so the bit is cleared and the state is reused. Any other continuation
        // belongs to the caller, and a new state wraps it.
        if (continuation instanceof RingToneOnTalkServerContinuation && (((RingToneOnTalkServerContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (RingToneOnTalkServerContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RingToneOnTalkServerContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        // Label 0 means first entry. Label becomes 1 before the call, so a suspended withContext
        // resumes into the else branch with its value in state.result.
        if (state.label == 0) {
            state.label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), new RingToneOnTalkServerRunner(null, this), state);
            // If the call suspended, the marker is returned so that the caller suspends too, and
            // the value arrives later through the state.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            // On resume, a failure held in the stored result is thrown here instead of being
            // returned.
            ResultKt.throwOnFailure(result);
        }
        // Both paths reach this line holding withContext's value.
        return Results.unbox(result);
    }

    public final Object getRingbackToneOnTalkServer(Continuation continuation) {
        RingbackToneOnTalkServerContinuation state;
        // Follows the same resume steps as getRingToneOnTalkServer, with its own state type so
        // that the two calls' states can't be mistaken for each other.
        if (continuation instanceof RingbackToneOnTalkServerContinuation && (((RingbackToneOnTalkServerContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (RingbackToneOnTalkServerContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new RingbackToneOnTalkServerContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        if (state.label == 0) {
            state.label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), new RingbackToneOnTalkServerRunner(null, this), state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Results.unbox(result);
    }

    public final Object requestClearTalkServerRingTone(String ringToneId, Continuation continuation) {
        ClearTalkServerRingToneContinuation state;
        // Follows the same resume steps, and only ringToneId is handed to the IO block.
        if (continuation instanceof ClearTalkServerRingToneContinuation && (((ClearTalkServerRingToneContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ClearTalkServerRingToneContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ClearTalkServerRingToneContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        if (state.label == 0) {
            state.label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), new ClearTalkServerRingToneRunner(ringToneId, null), state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Results.unbox(result);
    }

    public final Object requestClearTalkServerRingbackTone(Continuation continuation) {
        ClearTalkServerRingbackToneContinuation state;
        // Follows the same resume steps as the other talk server methods.
        if (continuation instanceof ClearTalkServerRingbackToneContinuation && (((ClearTalkServerRingbackToneContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ClearTalkServerRingbackToneContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ClearTalkServerRingbackToneContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        if (state.label == 0) {
            state.label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), new ClearTalkServerRingbackToneRunner(2, null), state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Results.unbox(result);
    }

    public final Object checkToneAvailable(String trackId, String toneId, Continuation continuation) {
        // The caller's continuation goes straight to withContext, so this class keeps no state of
        // its own between suspension and resumption.
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneAvailable(this, trackId, toneId, null), continuation);
    }

    public final Object checkToneExpired(String trackId, String toneId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneExpired(this, trackId, toneId, null), continuation);
    }

    public final Object filterVerifiedTracks(Set<String> trackIds, Continuation<? super Set<String>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new VerifiedTrackFilter(this, trackIds, null), continuation);
    }
}
