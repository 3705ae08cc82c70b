/*
 * Registers a user ID with the server and publishes the account's resulting ID to a
 * ProfileFieldListener. sendRequest calls registerUserId; when the callback reports success, it
 * fetches the user settings, passes them to sendUserId and only then signals success, and errors
 * from either call go to onRequestFailed. process fetches the settings directly and maps a failure
 * to a server error for a TalkException and to a network error otherwise. sendUserId sends the
 * settings' userId, or an empty string when none is set, under ProfileField.ID.
 */
package app.talravex.impl;

import client.ApiResult;
import client.RequestCallback;
import client.TalkClient;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.androie.activity.setting.fragment.SettingsProfileIDFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.apache.thrift.TException;

import processing.OperationContext;
import processing.OperationProcessor;
import processing.RequestOperationProcessor;

import profile.ProfileFieldListener;

import profilefield.ProfileField;
import profilefield.ProfileFieldValues;

import talkservice.Operation;
import talkservice.OperationType;
import talkservice.SyncReason;
import talkservice.TalkException;
import talkservice.UserSettings;

public final class RegisterUserIdHandler extends RequestOperationProcessor {

    /**
     * Set to true by the first reporting sendUserId call while requested is set, so later calls
     * skip the listener.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);

    public final String userId;

    public final ProfileFieldListener listener;

    public RegisterUserIdHandler(ProfileFieldListener listener) {
        super(OperationType.REGISTER_USERID, false);
        // This constructor has no finish callback and passes false to the processor, and its
        // userId is empty, so sendRequest would send that empty string.
        this.userId = "";
        this.listener = listener;
    }

    public RegisterUserIdHandler(ProfileFieldListener listener, String userId, SettingsProfileIDFragment.UserIdRegisterCallback onFinishListener) {
        super(OperationType.REGISTER_USERID, onFinishListener);
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        ApiResult<UserSettings> settingsResult = TalkClient.getInstance().getSettings(SyncReason.OPERATION);
        if (settingsResult instanceof ApiResult.Failure) {
            TException error = ((ApiResult.Failure) settingsResult).error;
            // A TalkException is classed as SERVER, any other TException as NETWORK.
            return new OperationProcessor.Outcome.Failed((error instanceof TalkException ? OperationProcessor.Outcome.ErrorType.SERVER : OperationProcessor.Outcome.ErrorType.NETWORK), error);
        } else if (settingsResult instanceof ApiResult.Success) {
            Object obj = ((ApiResult.Success) settingsResult).value;
            sendUserId((UserSettings) obj);
            return new OperationProcessor.Outcome.Done(true);
        } else {
            // ApiResult is handled only as Failure or Success; any other subtype throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object sendRequest(int reqSeq, Continuation<? super Unit> continuation) {
        // The outcome reaches the processor only through this callback; sendRequest itself returns
        // Unit once registerUserId returns.
        TalkClient.getInstance().registerUserId(reqSeq, this.userId, new RequestCallback() {
            @Override
            public final void onSuccess(Object obj) {
                ApiResult<UserSettings> settingsResult = TalkClient.getInstance().getSettings(SyncReason.OPERATION);
                if (settingsResult instanceof ApiResult.Failure) {
                    // A successful registration whose follow-up settings fetch fails is still
                    // reported as a failure.
                    RegisterUserIdHandler.this.onRequestFailed(((ApiResult.Failure) settingsResult).error);
                } else if (settingsResult instanceof ApiResult.Success) {
                    Object obj2 = ((ApiResult.Success) settingsResult).value;
                    // The listener is updated before onRequestSucceeded, so the new ID is already
                    // published when success is signalled.
                    RegisterUserIdHandler.this.sendUserId((UserSettings) obj2);
                    RegisterUserIdHandler.this.onRequestSucceeded();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            @Override
            public final void onError(Throwable th) {
                RegisterUserIdHandler.this.onRequestFailed(th);
            }
        });
        return Unit.INSTANCE;
    }

    public final void sendUserId(UserSettings settings) {
        // A requested registration is reported only once.
        if (requested) {
            if (this.reported.getAndSet(true)) {
                return;
            }
        }
        ProfileFieldValues fieldValues = new ProfileFieldValues();
        String publishedUserId = "";
        // Without a userId in the settings, the field is published as an empty string, not
        // skipped.
        if (settings.isSetUserId()) {
            publishedUserId = settings.userId;
        }
        fieldValues.values.put(ProfileField.ID, publishedUserId);
        this.listener.onFieldsUpdated(fieldValues);
    }
}
