/*
 * Static helpers for the module. They start a coroutine under a scope with a chosen start mode,
 * run a block in a merged context, write values and lists into a JSONObject, read a Reader into a
 * string, and convert a JSONArray into strings. They also prepare SQLite tables and database
 * files. Both coroutine helpers merge an incoming context with the caller's context and pick how
 * to start the block from the result. The database helpers require a non-null monitor, log
 * recoverable problems through it, and rethrow a SQLiteException raised during column
 * verification.
 */
package app.mlkit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.checks.Preconditions;
import app.context.Continuation;
import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;
import app.context.Interceptor;
import app.continuations.CoroutineIntrinsics;
import app.coroutines.AbstractCoroutine;
import app.coroutines.BlockingCoroutine;
import app.coroutines.ContextMarkers;
import app.coroutines.ContextUtils;
import app.coroutines.CoroutineScope;
import app.coroutines.Dispatcher;
import app.coroutines.DispatchedCoroutine;
import app.coroutines.Job;
import app.coroutines.ScopedContinuation;
import app.coroutines.UndispatchedCoroutine;
import app.enums.FlutterRenderModes;
import functions.Function2;
import app.intrinsics.SuspendMarker;
import app.json.JsonValueProvider;
import app.json.NamedValue;
import app.launch.CoroutineRunner;
import model.loader.FieldMath;
import app.providers.ContextProvider;
import app.threads.ImmediateContinuation;
import app.threads.ThreadContexts;
import app.transport.UndispatchedLauncher;
import app.types.TypeChecks;
import app.values.UnitValue;

public class DatabaseUtils implements ContextProvider {

    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext coroutineContext, int start, Function2 block, int defaultsMask, Object ignored) {
        // Bit 1 of defaultsMask swaps the given context for the empty one, and bit 2 forces start
        // to 1. For example, a mask of 3 launches with an empty base context and start 1, whatever
        // values were passed.
        CoroutineContext baseContext = (defaultsMask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext;
        if ((defaultsMask & 2) != 0) {
            start = 1;
        }
        // The scope's context is combined with the base context. A dispatcher is added only when
        // the result is not the marker dispatcher itself and has no interceptor, so a context that
        // brings its own interceptor keeps it.
        CoroutineContext newContext = ContextUtils.newContext(scope.getContext(), baseContext, true);
        Dispatcher dispatcher = ContextMarkers.marker;
        if (newContext != dispatcher) {
            int interceptorId = Interceptor.ID;
            if (newContext.get(Interceptor.Key.KEY) == null) {
                newContext = newContext.plus(dispatcher);
            }
        }
        FlutterRenderModes.validate(start);
        // A start value of 2 builds an UndispatchedCoroutine that is handed the block; every other
        // start value builds a DispatchedCoroutine.
        AbstractCoroutine coroutine = start == 2 ? new UndispatchedCoroutine(newContext, block) : new DispatchedCoroutine(newContext, true);
        int mode = FlutterRenderModes.checkedMode(start);
        // Mode 0 starts the block through CoroutineRunner, and mode 1 makes no start call here.
        // Mode 2 resumes an intercepted continuation with Unit, mode 3 runs the block inline, and
        // any other mode throws NoWhenBranchMatchedException.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Runs the block right away in the coroutine's own context.
                    Object result;
                    try {
                        CoroutineContext runContext = coroutine.coroutineContext;
                        // The thread context is switched for the call and restored in finally, so
                        // it is reset even when the block throws.
                        Object previousState = ThreadContexts.updateContext(runContext, null);
                        try {
                            TypeChecks.checkArity(block, 2);
                            result = block.invoke(coroutine, coroutine);
                        } finally {
                            ThreadContexts.restoreContext(runContext, previousState);
                        }
                    } catch (Throwable e) {
                        coroutine.resumeWith(Results.failure(e));
                        return coroutine;
                    }
                    // A suspended result leaves completion to a later resume; any other value
                    // completes the coroutine at once.
                    if (result != SuspendMarker.COROUTINE_SUSPENDED) {
                        coroutine.resumeWith(result);
                    }
                } else {
                    Preconditions.checkNotNullParameter(block, "<this>");
                    CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(block, coroutine, coroutine)).resumeWith(UnitValue.INSTANCE);
                }
            }
        } else {
            CoroutineRunner.startCoroutine$default(block, coroutine, coroutine, null, 4);
        }
        return coroutine;
    }

    public static <T> void putJsonValue(JSONObject json, String key, T value) throws JSONException {
        // A null value writes nothing, so the key stays absent rather than holding JSON null.
        if (value == null) {
            return;
        }
        if (value instanceof JsonValueProvider) {
            json.put(key, ((JsonValueProvider) value).toJsonValue());
        } else if (value instanceof NamedValue) {
            // Named values are stored as their lowercased name.
            json.put(key, ((NamedValue) value).name().toLowerCase());
        } else {
            json.put(key, value);
        }
    }

    public static <T> void putJsonArray(JSONObject json, String key, List<T> values) throws JSONException {
        // A null list writes no key, while an empty list writes an empty array.
        if (values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (T value : values) {
            // Unlike putJsonValue, elements are not checked for NamedValue, so those elements go
            // into the array as the objects themselves.
            if (value instanceof JsonValueProvider) {
                array.put(((JsonValueProvider) value).toJsonValue());
            } else {
                array.put(value);
            }
        }
        json.put(key, array);
    }

    public static final String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // Text is copied in chunks of up to 8192 chars until read returns a negative count. For
        // example, 20,000 chars can arrive as 8192, 8192 and 3616 before -1. The reader is not
        // closed here.
        char[] buffer = new char[8192];
        int read = reader.read(buffer);
        while (true) {
            int count = read;
            if (count < 0) {
                String text = stringWriter.toString();
                Preconditions.checkNotNullExpressionValue(text, "buffer.toString()");
                return text;
            }
            stringWriter.write(buffer, 0, count);
            read = reader.read(buffer);
        }
    }

    public static List<String> toStringList(JSONArray jsonArray) throws JSONException {
        // Null input gives null and an empty array gives an empty list; elements are read with
        // getString in index order.
        if (jsonArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < jsonArray.length(); index++) {
            arrayList.add(jsonArray.getString(index));
        }
        return arrayList;
    }

    public static final <T> Object executeWithContext(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        CoroutineContext newCoroutineContext;
        CoroutineContext context = continuation.getContext();
        // A non-restricted context is simply added onto the caller's context; a restricted one
        // goes through newContext with false instead.
        if (!ContextUtils.isRestricted(coroutineContext)) {
            newCoroutineContext = context.plus(coroutineContext);
        } else {
            newCoroutineContext = ContextUtils.newContext(context, coroutineContext, false);
        }
        FieldMath.ensureActive(newCoroutineContext);
        // When the merged context is the caller's own context, the block runs straight away on an
        // ImmediateContinuation, with no dispatch and no thread-context change.
        if (newCoroutineContext == context) {
            ImmediateContinuation immediateContinuation = new ImmediateContinuation(newCoroutineContext, continuation);
            return UndispatchedLauncher.start(immediateContinuation, immediateContinuation, block);
        }
        int interceptorId = Interceptor.ID;
        Interceptor.Key key = Interceptor.Key.KEY;
        // If the interceptor is unchanged and only other elements differ, the block runs
        // undispatched, with the thread context swapped in and then restored in finally.
        if (Preconditions.areEqual(newCoroutineContext.get(key), context.get(key))) {
            ScopedContinuation scopedContinuation = new ScopedContinuation(newCoroutineContext, continuation);
            Object updateContext = ThreadContexts.updateContext(newCoroutineContext, null);
            try {
                return UndispatchedLauncher.start(scopedContinuation, scopedContinuation, block);
            } finally {
                ThreadContexts.restoreContext(newCoroutineContext, updateContext);
            }
        } else {
            // A different interceptor means the block is started as a BlockingCoroutine, and its
            // joinBlocking result is returned.
            BlockingCoroutine blockingCoroutine = new BlockingCoroutine(newCoroutineContext, continuation);
            CoroutineRunner.startCoroutine$default(block, blockingCoroutine, blockingCoroutine, null, 4);
            return blockingCoroutine.joinBlocking();
        }
    }

    /**
     * Creates the table if it is missing and checks its columns. {@code columnAdditions} holds
     * pairs of a column name and the statement that adds that column.
     */
    public static void verifyTableColumns(com.google.android.gms.measurement.internal.b_2 monitor, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] columnAdditions) {
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        boolean tableExists = false;
        Cursor cursor = null;
        try {
            // The table is looked up by name in SQLITE_MASTER. A query error is logged and leaves
            // tableExists false, so the create statement still runs.
            cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
            tableExists = cursor.moveToFirst();
        } catch (SQLiteException e) {
            monitor.i.e("Error querying for table", table, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!tableExists) {
            database.execSQL(createSql);
        }
        try {
            HashSet hashSet = new HashSet();
            // A capacity of 22 is the length of "SELECT * FROM " (14) plus " LIMIT 0" (8). LIMIT 0
            // returns the column names without reading any rows.
            StringBuilder sb = new StringBuilder(table.length() + 22);
            sb.append("SELECT * FROM ");
            sb.append(table);
            sb.append(" LIMIT 0");
            Cursor columnsCursor = database.rawQuery(sb.toString(), null);
            try {
                Collections.addAll(hashSet, columnsCursor.getColumnNames());
            } finally {
                columnsCursor.close();
            }
            // Each required name is removed from the set once matched, so a name listed twice
            // fails on its second occurrence. Any missing column throws SQLiteException.
            for (String column : requiredColumns.split(",")) {
                if (!hashSet.remove(column)) {
                    // 35 is the length of "Table " (6) plus " is missing required column: " (29).
                    StringBuilder sb2 = new StringBuilder(table.length() + 35 + String.valueOf(column).length());
                    sb2.append("Table ");
                    sb2.append(table);
                    sb2.append(" is missing required column: ");
                    sb2.append(column);
                    throw new SQLiteException(sb2.toString());
                }
            }
            if (columnAdditions != null) {
                // columnAdditions is read in pairs: the even index holds a column name and the odd
                // index holds the statement run when that column is absent. The length should be
                // even, since index + 1 is read whenever a name is absent. A name already consumed
                // as a required column counts as absent.
                for (int index = 0; index < columnAdditions.length; index += 2) {
                    if (!hashSet.remove(columnAdditions[index])) {
                        database.execSQL(columnAdditions[index + 1]);
                    }
                }
            }
            // Columns still in the set were neither required nor listed in the additions; they are
            // only logged and are not treated as an error.
            if (!hashSet.isEmpty()) {
                monitor.i.e("Table has extra columns. table, columns", table, TextUtils.join(", ", hashSet));
            }
        } catch (SQLiteException e) {
            // Any SQLiteException from verification, including a missing required column, is
            // logged here and rethrown to the caller.
            monitor.f.d("Failed to verify columns on table that was just created", table);
            throw e;
        }
    }

    public static void restrictDatabaseFilePermissions(com.google.android.gms.measurement.internal.b_2 monitor, SQLiteDatabase database) {
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        // Read and write are turned off for everyone, then turned back on for the owner only. The
        // order matters because the first two calls also clear the owner's bits. Each failed step
        // is logged, and the remaining steps still run.
        File file = new File(database.getPath());
        if (!file.setReadable(false, false)) {
            monitor.i.c("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            monitor.i.c("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            monitor.i.c("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            monitor.i.c("Failed to turn on database write permission for owner");
        }
    }
}
