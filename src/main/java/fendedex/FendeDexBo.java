/*
 * Keeps a chat's announcements in a local SQLite table that is filled from the announcement server
 * through the client. getAnnouncements is the main path: it fetches from the server, inserts the
 * rows, truncates old ones, then reads the chat's list back. The status, seq and synced queries
 * all read that same list and look only at its first entry or at whether it is empty. Each
 * database or network step runs on Dispatchers.IO through withContext. The suspend methods keep a
 * label that records the step to resume at, and a state object that carries chatId across
 * suspensions.
 */
package fendedex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import announcementdb.FendeDexDao;
import announcementdb.FendeDexDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.apache.thrift.TException;

/** A chat's announcements: fetched from the announcement server, kept in the local table. */
public final class FendeDexBo
extends AnnouncementBo {
    public final AnnouncementClient client;
    private final FendeDexDatabase database;

    public FendeDexBo(Context context, AnnouncementClient client) {
        this.database = new FendeDexDatabase(context);
        this.client = client;
    }

    /**
     * Asks the helper for a writable database on each call; the insert step of getAnnouncements
     * uses it.
     */
    public final SQLiteDatabase getDatabase() {
        return this.database.getWritableDatabase();
    }

    /**
     * Runs three steps in order: the server fetch (label 1), the insert and truncate (label 2),
     * and the read-back (label 3). So the list returned is what the table holds after truncation,
     * not the raw server reply. Whenever a step suspends, this returns COROUTINE_SUSPENDED and is
     * later re-entered with that step's result.
     */
    public final Object getAnnouncements(String chatId, Continuation<? super ArrayList<Announcement>> continuation) {
        GetAnnouncementsContinuation state;
        // A resume passes this method's own state object with the sign bit of label set; clearing
        // the bit recovers the step to continue at. Any other continuation belongs to the caller,
        // so a fresh state wraps it.
        if (continuation instanceof GetAnnouncementsContinuation && (((GetAnnouncementsContinuation)continuation).label & Integer.MIN_VALUE) != 0) {
            state = (GetAnnouncementsContinuation)continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new GetAnnouncementsContinuation(this, (ContinuationImpl)continuation);
        }
        // On re-entry this is the value the suspended step finished with.
        Object result = state.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        block2: {
            block1: {
                switch (state.label) {
                    case 0:
                        // Rethrows if the resumed result holds a failure, so an error from a step
                        // surfaces to the caller here.
                        ResultKt.throwOnFailure(result);
                        // Saved because on resume the chatId argument is not the one first given;
                        // cases 1 and 2 read it back from state.
                        state.chatId = chatId;
                        state.label = 1;
                        result = this.getLatestAnnouncementsFromServer(chatId, state);
                        // If the fetch suspends, the method is re-entered at case 1 with the
                        // fetched list as result.
                        if (result == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                        break;
                    case 1:
                        // Falls through to the insert below with result as the fetched list.
                        chatId = state.chatId;
                        ResultKt.throwOnFailure(result);
                        break;
                    case 2:
                        chatId = state.chatId;
                        ResultKt.throwOnFailure(result);
                        // The truncate has finished, so breaking out of block1 skips the insert
                        // and truncate and goes straight to the read-back.
                        break block1;
                    case 3:
                        ResultKt.throwOnFailure(result);
                        // The read-back has finished, so result is already the final list.
                        break block2;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // The insert comes before the truncate, so rows just fetched are subject to it as
                // well.
                FendeDexDao.insertAnnouncements(this.getDatabase(), (List<Announcement>)result);
                state.label = 2;
                // The truncate's Unit result is unused; only suspension matters here.
                if (this.truncateOldAnnouncement(chatId, state) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            state.label = 3;
            result = this.getLatestAnnouncementList(chatId, state);
            if (result == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // Reached with the list from getLatestAnnouncementList, whether it returned directly or
        // arrived on a resume at label 3.
        return result;
    }

    /**
     * This and the wrappers below each run one unit of work on Dispatchers.IO with withContext, so
     * the calling thread is not blocked and the caller resumes on its own dispatcher with the
     * result.
     */
    public final Object getLatestAnnouncementsFromServer(String chatId, Continuation<? super List<Announcement>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetLatestAnnouncementsFromServerCoroutine(this, chatId, null), continuation);
    }

    public final Object getLatestAnnouncementList(String chatId, Continuation<? super ArrayList<Announcement>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetLatestAnnouncementListCoroutine(this, chatId, null), continuation);
    }

    public final Object truncateOldAnnouncement(String chatId, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new TruncateOldAnnouncementCoroutine(this, chatId, null), continuation);
    }

    public final Object updateStatusToAlreadyRead(ArrayList<Announcement> announcements, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new UpdateStatusToAlreadyReadCoroutine(announcements, this, null), continuation);
    }

    public final Object deleteAnAnnouncement(String chatId, long seq, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new DeleteAnAnnouncementCoroutine(this, chatId, seq, null), continuation);
    }

    public final Object deleteAllAnnouncementIn(String chatId, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new DeleteAllAnnouncementsCoroutine(this, chatId, null), continuation);
    }

    /**
     * Unlike the other wrappers, its declared result type is TException.
     */
    public final Object removeAnnouncement(String chatId, long seq, Continuation<? super TException> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new RemoveAnnouncementCoroutine(this, chatId, seq, null), continuation);
    }

    /**
     * Reads the chat's list and returns its first entry's status, or null when no rows exist for
     * the chat.
     */
    public final Object getAnnouncementViewStatus(String chatId, Continuation<? super Announcement.Status> continuation) {
        GetAnnouncementViewStatusContinuation state;
        if (continuation instanceof GetAnnouncementViewStatusContinuation && (((GetAnnouncementViewStatusContinuation)continuation).label & Integer.MIN_VALUE) != 0) {
            state = (GetAnnouncementViewStatusContinuation)continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new GetAnnouncementViewStatusContinuation(this, (ContinuationImpl)continuation);
        }
        Object result = state.result;
        // There is one suspension point, so label is 0 at the start or 1 after the list read
        // resumes; any other value is an invalid resume.
        if (state.label != 0) {
            if (state.label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            state.label = 1;
            result = this.getLatestAnnouncementList(chatId, state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        ArrayList announcements = (ArrayList)result;
        return announcements.isEmpty() ? null : ((Announcement)announcements.get(0)).getStatus();
    }

    /**
     * Same shape as getAnnouncementViewStatus, but yields the first entry's seq boxed as a Long,
     * or null when the list is empty.
     */
    public final Object getLatestAnnouncementSeq(String chatId, Continuation<? super Long> continuation) {
        GetLatestAnnouncementSeqContinuation state;
        if (continuation instanceof GetLatestAnnouncementSeqContinuation && (((GetLatestAnnouncementSeqContinuation)continuation).label & Integer.MIN_VALUE) != 0) {
            state = (GetLatestAnnouncementSeqContinuation)continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new GetLatestAnnouncementSeqContinuation(this, (ContinuationImpl)continuation);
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
            result = this.getLatestAnnouncementList(chatId, state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        ArrayList announcements = (ArrayList)result;
        return announcements.isEmpty() ? null : Boxing.boxLong(((Announcement)announcements.get(0)).seq);
    }

    public final Object isAlreadyAnnouncementsSynced(String chatId, Continuation<? super Boolean> continuation) {
        IsAlreadyAnnouncementsSyncedContinuation state;
        if (continuation instanceof IsAlreadyAnnouncementsSyncedContinuation && (((IsAlreadyAnnouncementsSyncedContinuation)continuation).label & Integer.MIN_VALUE) != 0) {
            state = (IsAlreadyAnnouncementsSyncedContinuation)continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new IsAlreadyAnnouncementsSyncedContinuation(this, (ContinuationImpl)continuation);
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
            result = this.getLatestAnnouncementList(chatId, state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        // Synced means at least one row exists locally for the chat: an empty list gives false,
        // one row gives true.
        return Boxing.boxBoolean(!((ArrayList)result).isEmpty());
    }
}
