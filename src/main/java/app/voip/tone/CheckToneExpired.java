/*
 * Asks the tone server whether the current profile's tone on a track has expired, and returns a
 * ToneExpiration, or null when the question cannot be asked or answered. invoke creates a fresh
 * instance through create and runs invokeSuspend once. Nothing in it suspends, so the HTTP request
 * runs on the calling dispatcher. Every failure, from blank ids to an unparseable body, ends as
 * null instead of an exception.
 */
package app.voip.tone;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import toneapi.ToneApi;
import toneapi.ToneHttpClient;

import tonemodel.ToneExpiration;

import tonestatus.ToneExpiredResult;
import tonestatus.ToneStatusService;

/**
 * Suspend 함수 checkToneExpired 의 lambda 를 wrap.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl$checkToneExpired$2",
        f = "VoIPToneModuleImpl.kt",
        l = {},
        m = "invokeSuspend",
        v = 2)
public final class CheckToneExpired extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;
    public final String trackId;
    public final String toneId;

    public CheckToneExpired(VoIPToneModuleImpl module, String trackId, String toneId, Continuation<? super CheckToneExpired> continuation) {
        // Arity 2 fits the (scope, continuation) pair taken by invoke.
        super(2, /* completion */ (Continuation) continuation);
        this.module = module;
        this.trackId = trackId;
        this.toneId = toneId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The new instance shares module, trackId and toneId but is tied to the given
        // continuation; the scope argument is dropped.
        return (Continuation<Unit>) (Continuation) new CheckToneExpired(
                this.module, this.trackId, this.toneId, (Continuation<? super CheckToneExpired>) continuation);
    }

    @Override
    public final Object invoke(Object value, Object t) {
        return ((CheckToneExpired) (Object) create((CoroutineScope) value, (Continuation) t)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result passed in on resumption, before the service is touched.
        ResultKt.throwOnFailure(o);
        ToneStatusService voipToneService = this.module.toneStatusService.getValue();
        String trackId = this.trackId;
        String toneId = this.toneId;
        ToneApi voipToneApi = voipToneService.api;
        String userId = voipToneService.profileManager.getProfile().userId;
        ToneExpiration expiration = null;
        ToneExpiredResult voipToneExpiredResponse;
        // 값이 하나라도 비어 있으면 서버에 묻지 않는다
        if (trackId.length() != 0 && toneId.length() != 0 && userId != null && userId.length() != 0) {
            ToneHttpClient client = voipToneApi.client;
            // Unlike the availability check, toneId comes before the action segment: u1, t1 and n9
            // give u1 / v3 / t1 / n9 / expiredTrack.
            List path = CollectionsKt.listOf(new String[]{userId, "v3", trackId, toneId, "expiredTrack"});
            ToneHttpClient.Response expiredResult = client.execute(new ToneHttpClient.Request.Query(CollectionsKt.emptyList(), path));
            if (expiredResult instanceof ToneHttpClient.Response.Success) {
                String text = ((ToneHttpClient.Response.Success) expiredResult).body;
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    JSONObject result;
                    if (jsonObject.has("result")) {
                        result = jsonObject.getJSONObject("result");
                    } else {
                        result = null;
                    }
                    if (result != null) {
                        // A missing or non-boolean expired value makes getBoolean throw, which the
                        // catch below turns into a null result.
                        boolean expired = result.getBoolean("expired");
                        String landingUrl = result.optString("landingUrl");
                        // 빈 landingUrl 은 null 로 취급
                        String nonEmptyLandingUrl = landingUrl.length() <= 0 ? null : landingUrl;
                        // So a body {"result":{"expired":false}} yields ToneExpiration(false,
                        // null), because optString gives an empty string for the absent key.
                        voipToneExpiredResponse = new ToneExpiredResult(expired, nonEmptyLandingUrl);
                    } else {
                        voipToneExpiredResponse = null;
                    }
                } catch (Throwable th) {
                    voipToneExpiredResponse = null;
                }
            } else {
                // Any response other than Success is treated the same as a failed parse.
                voipToneExpiredResponse = null;
            }
        } else {
            voipToneExpiredResponse = null;
        }
        if (voipToneExpiredResponse != null) {
            expiration = new ToneExpiration(voipToneExpiredResponse.expired, voipToneExpiredResponse.landingUrl);
        }
        return expiration;
    }
}
