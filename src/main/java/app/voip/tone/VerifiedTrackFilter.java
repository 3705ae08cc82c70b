/*
 * Asks the tone server which of a set of track ids are verified for the current profile, and
 * returns them as a set. It returns null when the check cannot be made or the reply cannot be
 * read. invoke builds a fresh instance through create and runs invokeSuspend once, which makes the
 * HTTP request synchronously without suspending. The returned ids are taken from the response as
 * given and are not intersected with the requested set.
 */
package app.voip.tone;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import toneapi.ToneApi;
import toneapi.ToneHttpClient;

import trackverification.TrackVerificationService;
import trackverification.VerifiedTracksResult;

@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl$filterVerifiedTracks$2",
        f = "VoIPToneModuleImpl.kt",
        l = {},
        m = "invokeSuspend",
        v = 2)
public final class VerifiedTrackFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;
    public final Set<String> trackIds;

    public VerifiedTrackFilter(VoIPToneModuleImpl module, Set<String> trackIds, Continuation<? super VerifiedTrackFilter> continuation) {
        super(2, /* completion */ (Continuation) continuation);
        this.module = module;
        this.trackIds = trackIds;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VerifiedTrackFilter(
                this.module, this.trackIds, (Continuation<? super VerifiedTrackFilter>) continuation);
    }

    @Override
    public final Object invoke(Object value, Object t) {
        return ((VerifiedTrackFilter) (Object) create((CoroutineScope) value, (Continuation) t)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // The verification service comes from the module and supplies both the profile and the
        // HTTP client.
        TrackVerificationService trackVerificationService = this.module.trackVerificationService.getValue();
        // Array order follows the set's iteration order and fixes the order of the id parameters.
        String[] requestedIds = trackIds.toArray(new String[0]);
        String userId = trackVerificationService.profileManager.getProfile().userId;
        ToneApi trackVerificationApi = trackVerificationService.api;
        int length = requestedIds.length;
        VerifiedTracksResult verifiedTracks;
        // An empty trackIds set, or a null or empty userId, skips the request and yields null, not
        // an empty set.
        if (length != 0 && userId != null && userId.length() != 0) {
            ToneHttpClient client = trackVerificationApi.client;
            // userId appears twice: for u1 the path is u1 / v2 / u1 / verifyTracks.
            List path = CollectionsKt.listOf(new String[]{userId, "v2", userId, "verifyTracks"});
            // 트랙마다 "id" 쿼리 파라미터 하나씩
            ArrayList params = new ArrayList<>(requestedIds.length);
            for (String trackId : requestedIds) {
                params.add(new Pair("id", trackId));
            }
            // For trackIds {a, b}, the query carries id=a and id=b against that path.
            ToneHttpClient.Response trackVerificationResult = client.execute(new ToneHttpClient.Request.Query(params, path));
            if (trackVerificationResult instanceof ToneHttpClient.Response.Success) {
                String text = ((ToneHttpClient.Response.Success) trackVerificationResult).body;
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    JSONObject result;
                    if (jsonObject.has("result")) {
                        result = jsonObject.getJSONObject("result");
                    } else {
                        result = null;
                    }
                    // A reply without result, or without trackIds, yields null, whereas a present
                    // empty array yields an empty set.
                    if (result != null && result.has("trackIds")) {
                        JSONArray jsonArray = result.getJSONArray("trackIds");
                        int count = jsonArray.length();
                        String[] verifiedIds = new String[count];
                        for (int i = 0; i < count; i++) {
                            verifiedIds[i] = jsonArray.getString(i);
                        }
                        // With {"result":{"trackIds":["b","b"]}} the list is [b, b], which toSet
                        // below reduces to {b}.
                        verifiedTracks = new VerifiedTracksResult(ArraysKt.toList(verifiedIds));
                    } else {
                        verifiedTracks = null;
                    }
                } catch (Throwable th) {
                    // Any parse or type error while reading the body ends as null.
                    verifiedTracks = null;
                }
            } else {
                verifiedTracks = null;
            }
        } else {
            verifiedTracks = null;
        }
        return verifiedTracks != null ? CollectionsKt.toSet(verifiedTracks.trackIds) : null;
    }
}
