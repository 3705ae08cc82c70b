/*
 * Handles NOTIFIED_REDIRECT operations for a registered, unsuspended account by routing the URL in
 * param1 one of two ways. A URL starting with either checked prefix is stored in
 * DesktopLoginRequest's static fields with its receive time and the number from param3, and a
 * NotifiedRedirectTask is queued on the background executor. Any other URL is queued for later if
 * the application is deferring deep links, or otherwise opened through DeepLinkHandler at once.
 */
package app.talravex.impl;

import account.AccountSettings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import deeplink.DeepLinkHandler;
import deeplink.LinkSource;

import desktoplogin.DesktopLoginRequest;

import jp.quatenex.line.androie.LineApplication;
import jp.quatenex.line.androie.util.BackgroundExecutor;

import kotlin.coroutines.Continuation;

import numbers.NumberParser;

import processing.OperationContext;
import processing.OperationProcessor;

import push.PushEventHandler;

import talkservice.Operation;
import talkservice.OperationType;

public final class NotifiedRedirectHandler extends OperationProcessor {

    public final Context context;

    public final PushEventHandler pushHandler;

    public final AccountSettings settings;

    public NotifiedRedirectHandler(Context context, PushEventHandler pushHandler, AccountSettings settings) {
        super(OperationType.NOTIFIED_REDIRECT);
        this.context = context;
        this.pushHandler = pushHandler;
        this.settings = settings;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        String url = operation.param1;
        String requestValueText = operation.param3;
        // Accounts that are unregistered or suspended fall through to the same Done(false) result
        // with no side effects.
        if (this.settings.isRegistered() && !this.settings.isSuspended()) {
            // Read this as empty OR (neither prefix matches): an empty URL, or one with any other
            // start, goes to deep-link handling.
            if (TextUtils.isEmpty(url) || !url.startsWith("line://au/desktop/") && !url.startsWith("line://au/lgn/sqp/")) {
                Context applicationContext = this.context;
                LineApplication application = LineApplication.Companion.from(applicationContext);
                boolean deferred = application.deferDeepLinks.get();
                // With deferral on, an empty URL is neither queued nor opened.
                if (deferred && !TextUtils.isEmpty(url)) {
                    // The list lives on the application object, so the add is made while holding
                    // the list's monitor.
                    synchronized (application.deferredDeepLinks) {
                        application.deferredDeepLinks.add(url);
                    }
                }
                if (!deferred) {
                    try {
                        Context context = this.context;
                        Uri parse = Uri.parse(url);
                        LinkSource.Operation source = LinkSource.Operation.INSTANCE;
                        DeepLinkHandler.handle(context, parse, source);
                    } catch (Exception ignored) {
                        // A link that cannot be opened is skipped.
                    }
                }
            } else {
                long requestValue = NumberParser.parseLong(0L, requestValueText);
                long currentTimeMillis = System.currentTimeMillis();
                // The three static fields are written under the class lock so they are assigned as
                // one group.
                synchronized (DesktopLoginRequest.class) {
                    DesktopLoginRequest.url = url;
                    DesktopLoginRequest.receivedTimeMillis = currentTimeMillis;
                    DesktopLoginRequest.requestValue = requestValue;
                }
                BackgroundExecutor.INSTANCE.execute(new NotifiedRedirectTask(this));
            }
            return new OperationProcessor.Outcome.Done(false);
        }
        return new OperationProcessor.Outcome.Done(false);
    }
}
