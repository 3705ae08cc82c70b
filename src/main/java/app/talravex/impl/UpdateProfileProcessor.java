/*
 * Handles a profile change by fetching the profile again rather than reading field values from the
 * operation. process picks the path by param3: null fetches the default profile, and any other
 * value fetches that profile by id. Each path runs the fetch on the IO dispatcher, turns an
 * ApiResult.Failure into a failed outcome, and otherwise filters the fetched map through
 * fieldValues before writing it into the shared MyProfile. A path that gets past the failure check
 * ends in Done(true).
 */
package app.talravex.impl;

import client.ApiResult;
import client.TalkClient;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import processing.OperationContext;
import processing.OperationProcessor;

import profile.MyProfile;

import profilefield.ProfileField;
import profilefield.ProfileFieldValues;

import talkservice.Operation;
import talkservice.OperationType;

/**
 * Takes a changed profile from the server into the stored one: the default profile's fields go to
 * the user's profile and its listeners, a multi-profile's (param3 names it) are kept by its id.
 */
public final class UpdateProfileProcessor extends OperationProcessor {

    public final MyProfile profile;

    public UpdateProfileProcessor(MyProfile profile) {
        super(OperationType.UPDATE_PROFILE);
        this.profile = profile;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        if (operation.param3 == null) {
            return handleOperationForDefaultProfile(operation, false, continuation);
        }
        return handleOperationForMultiProfile(operation, continuation);
    }

    /** The continuation resumes this with (null, false); no step reads [flag]. */
    public final Object handleOperationForDefaultProfile(Operation operation, boolean flag, Continuation<? super OperationProcessor.Outcome> continuation) {
        HandleDefaultProfileContinuation state;
        // A resumed call arrives with the sign bit set in label; clearing it leaves label 1, which
        // tells that the fetch was already started.
        if (continuation instanceof HandleDefaultProfileContinuation && (((HandleDefaultProfileContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (HandleDefaultProfileContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new HandleDefaultProfileContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        if (state.label != 0) {
            if (state.label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            state.label = 1;
            // The label is set to 1 before the fetch, so a resume skips straight to the result
            // checks; passing null to getProfile asks for the default profile, and the call runs
            // inside withContext on Dispatchers.IO.
            result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> TalkClient.getInstance().getProfile(null), state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        // A failure ends the operation with the server's error and leaves the stored profile
        // unchanged.
        if (result instanceof ApiResult.Failure) {
            return OperationProcessor.failed(((ApiResult.Failure) result).error);
        }
        // Any result that is not a Failure is read as a Success holding the fields keyed by name.
        this.profile.onFieldsUpdated(fieldValues((ApiResult.Success<Map<String, String>>) result));
        return new OperationProcessor.Outcome.Done(true);
    }

    public final Object handleOperationForMultiProfile(Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        HandleMultiProfileContinuation state;
        if (continuation instanceof HandleMultiProfileContinuation && (((HandleMultiProfileContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (HandleMultiProfileContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new HandleMultiProfileContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The id is kept in the state because the map key is read from there after the
                // fetch, including after a resume.
                state.profileId = operation.param3;
                state.stateIndex = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> TalkClient.getInstance().getProfile(operation.param3), state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (result instanceof ApiResult.Failure) {
            return OperationProcessor.failed(((ApiResult.Failure) result).error);
        }
        // Only the filtered values map is put under the profile id; unlike the default path,
        // onFieldsUpdated is not called.
        this.profile.subProfiles.put(state.profileId, fieldValues((ApiResult.Success<Map<String, String>>) result).values);
        return new OperationProcessor.Outcome.Done(true);
    }

    /** The fetched fields that the app keeps, by ProfileField name. */
    private static ProfileFieldValues fieldValues(ApiResult.Success<Map<String, String>> fetched) {
        ProfileFieldValues fieldValues = new ProfileFieldValues();
        // Walking the ProfileField values and looking each name up means a fetched key that names
        // no field is dropped, and a field whose key is missing or maps to null is left out. For
        // example, a map of three keys, two of which match field names, yields two entries.
        for (ProfileField field : ProfileField.values()) {
            String value = fetched.value.get(field.name());
            if (value != null) {
                fieldValues.values.put(field, value);
            }
        }
        return fieldValues;
    }
}
