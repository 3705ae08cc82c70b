/*
 * Queries the tone server whether a tone on a track can be used by the current profile, and maps
 * the answer to a ToneAvailability or to null. invoke builds a fresh instance through create and
 * runs invokeSuspend once. invokeSuspend never returns the suspension marker, so the whole lookup,
 * including the HTTP call, runs synchronously on whatever dispatcher started it. Every failure
 * path, from blank inputs to an unreadable response body, ends as a null result rather than an
 * exception.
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

import tonemodel.ToneAvailability;

import tonestatus.ToneAvailabilityResult;
import tonestatus.ToneStatusService;

/**
 * Suspend 함수 checkToneAvailable 의 lambda 를 wrap.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl$checkToneAvailable$2",
        f = "VoIPToneModuleImpl.kt",
        l = {},
        m = "invokeSuspend",
        v = 2)
public final class CheckToneAvailable extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;
    public final String trackId;
    public final String toneId;

    public CheckToneAvailable(VoIPToneModuleImpl module, String trackId, String toneId, Continuation<? super CheckToneAvailable> continuation) {
        // Arity 2 matches the Function2 shape of (scope, continuation) that invoke receives.
        super(2, /* completion */ (Continuation) continuation);
        this.module = module;
        this.trackId = trackId;
        this.toneId = toneId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the captured module and ids into a new instance bound to the given continuation;
        // the scope value is not stored.
        return (Continuation<Unit>) (Continuation) new CheckToneAvailable(
                this.module, this.trackId, this.toneId, (Continuation<? super CheckToneAvailable>) continuation);
    }

    @Override
    public final Object invoke(Object value, Object t) {
        return ((CheckToneAvailable) (Object) create((CoroutineScope) value, (Continuation) t)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in carries a failed Result, before any work starts.
        ResultKt.throwOnFailure(o);
        ToneStatusService voipToneService = this.module.toneStatusService.getValue();
        String trackId = this.trackId;
        String toneId = this.toneId;
        ToneApi voipToneApi = voipToneService.api;
        String userId = voipToneService.profileManager.getProfile().userId;
        ToneAvailability availability = null;
        ToneAvailabilityResult voipToneAvailabilityResponse;
        // 값이 하나라도 비어 있으면 서버에 묻지 않는다
        if (trackId.length() != 0 && toneId.length() != 0 && userId != null && userId.length() != 0) {
            ToneHttpClient client = voipToneApi.client;
            // Path segments in order: userId u1, track t1 and tone n9 give u1 / v3 / t1 /
            // isAvailable / n9, with no query parameters.
            List path = CollectionsKt.listOf(new String[]{userId, "v3", trackId, "isAvailable", toneId});
            ToneHttpClient.Response availabilityResult = client.execute(new ToneHttpClient.Request.Query(CollectionsKt.emptyList(), path));
            if (availabilityResult instanceof ToneHttpClient.Response.Success) {
                String text = ((ToneHttpClient.Response.Success) availabilityResult).body;
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    JSONObject result;
                    if (jsonObject.has("result")) {
                        result = jsonObject.getJSONObject("result");
                    } else {
                        result = null;
                    }
                    if (result != null) {
                        // getBoolean throws when available is absent or not a boolean, and the
                        // catch below turns that into null. The optString fields fall back to an
                        // empty string and are kept as they are, so
                        // {"available":true,"popupType":"A"} yields (true, "A", "").
                        boolean available = result.getBoolean("available");
                        String popupType = result.optString("popupType");
                        String landingUrl = result.optString("landingUrl");
                        voipToneAvailabilityResponse = new ToneAvailabilityResult(available, popupType, landingUrl);
                    } else {
                        voipToneAvailabilityResponse = null;
                    }
                } catch (Throwable th) {
                    voipToneAvailabilityResponse = null;
                }
            } else {
                voipToneAvailabilityResponse = null;
            }
        } else {
            voipToneAvailabilityResponse = null;
        }
        if (voipToneAvailabilityResponse != null) {
            availability = new ToneAvailability(
                    voipToneAvailabilityResponse.available,
                    voipToneAvailabilityResponse.popupType,
                    voipToneAvailabilityResponse.landingUrl);
        }
        return availability;
    }
}
