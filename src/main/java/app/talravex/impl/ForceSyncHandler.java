/*
 * Handles NOTIFIED_FORCE_SYNC operations by turning them into background work. process reads a
 * category from param1 and an action type from param3, and it drops the operation if either is
 * missing or unknown; otherwise it enqueues one ForceSyncTaskWorker through WorkManager. The
 * request carries the operation revision, category and action type as input data. Its unique name
 * allows at most one unfinished job for each category and action pair.
 */
package app.talravex.impl;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import jp.quatenex.line.androie.bo.task.ForceSyncTaskWorker;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.ForceSyncActionType;
import talkservice.ForceSyncCategory;
import talkservice.Operation;
import talkservice.OperationType;

public final class ForceSyncHandler extends OperationProcessor {

    public final Context context;

    public ForceSyncHandler(Context context) {
        super(OperationType.NOTIFIED_FORCE_SYNC);
        this.context = context;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        String categoryText = operation.param1;
        ForceSyncActionType actionType = null;
        Number categoryValue;
        ForceSyncCategory category;
        // param1 must parse as a base-10 int and match a known ForceSyncCategory; a null,
        // non-numeric or unmapped value leaves category null.
        if (categoryText != null && (categoryValue = StringsKt.toIntOrNull(categoryText, 10)) != null) {
            category = ForceSyncCategory.findByValue(categoryValue.intValue());
        } else {
            category = null;
        }
        // An unusable category still returns Done(true), the same outcome as a successful enqueue;
        // param3 gets the same treatment below.
        if (category == null) {
            return new OperationProcessor.Outcome.Done(true);
        }
        String actionTypeText = operation.param3;
        if (actionTypeText != null) {
            Number actionTypeValue = StringsKt.toIntOrNull(actionTypeText, 10);
            if (actionTypeValue != null) {
                actionType = ForceSyncActionType.findByValue(actionTypeValue.intValue());
            }
        }
        if (actionType == null) {
            return new OperationProcessor.Outcome.Done(true);
        }
        Pair[] pairs = new Pair[3];
        Long revision = operation.revision;
        pairs[0] = new Pair<>("revision", revision);
        Integer categoryId = category.getValue();
        pairs[1] = new Pair<>("category", categoryId);
        Integer actionTypeId = actionType.getValue();
        pairs[2] = new Pair<>("actionType", actionTypeId);
        Data.Builder dataBuilder = new Data.Builder();
        for (int index = 0; index < 3; index++) {
            Pair pair = pairs[index];
            String key = (String) pair.getFirst();
            dataBuilder.put(key, pair.getSecond());
        }
        Data inputData = dataBuilder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ForceSyncTaskWorker.class);
        requestBuilder.setInputData(inputData);
        // If the app is out of expedited quota, WorkManager runs the request as ordinary work
        // instead of rejecting it.
        requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        OneTimeWorkRequest request = requestBuilder.build();
        // The name joins three values with colons, so category 2 with action type 1 gives
        // "ForceSyncTaskWorker:2:1"; the limit of -1 means no elements are cut.
        String workName = CollectionsKt.joinToString(CollectionsKt.listOf(new Object[]{"ForceSyncTaskWorker", category.getValue(), actionType.getValue()}),
                ":", "", "", -1, "...", null);
        WorkManager workManager = WorkManagerImpl.getInstance(this.context);
        // KEEP leaves an unfinished job with the same name in place and drops this request, so
        // repeated notifications for one pair do not stack up.
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request);
        return new OperationProcessor.Outcome.Done(true);
    }
}
