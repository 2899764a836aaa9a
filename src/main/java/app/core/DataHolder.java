/*
 * Holds two untyped slots whose meaning depends on which constructor built the object, so one
 * class serves as a symbol scope, a script function registry, a SQL argument binder, an HTTP
 * stream opener, a settings lookup, an analytics config sink, remote call builders, an edit-text
 * helper and a log-event serializer. Each constructor stores a role tag in mindx and fills obj1
 * and obj2 with the state that role needs. The methods cast the slots to the types their role
 * expects, so a method only works on an instance built by the matching constructor. Only equals,
 * hashCode, toString, close and invokeRemote branch on the tag; the rest assume the caller picked
 * the right instance.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import analytics.AnalyticsContext;
import analytics.Logger2;
import analytics.NameView;
import analytics.TypedValue;

import async.PendingResult;
import async.ResultContinuation;
import async.ResultSource;

import background.BackgroundExecutors;

import binder.BaseProxy;

import bitmap.BitmapHandle;

import checks.LayoutGuideCategoryBinding;

import collect.CompactMap;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.cloudmessaging.zza;
import com.google.android.gms.internal.gtm.zzqe;

import emoji.TextHelper;

import eval.EvalContext;

import failure.FailureSource;

import imageload.CacheKey;
import imageload.EncodeOptions;
import imageload.Encoder;

import inject.ValueProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonConfig;
import json.JsonObjectWriter;

import latch.LatchedCallable;

import logstate.TaskState;

import messaging.BundleContinuation;

import mlkitlog.EventHeader;
import mlkitlog.EventMetadata;
import mlkitlog.EventStats;
import mlkitlog.InputSource;
import mlkitlog.LogEventBuilder;
import mlkitlog.LogEventData;
import mlkitlog.LogInit;
import mlkitlog.ProtoEncoderConfig;
import app.transport.ProtoRegistrar;
import mlkitlog.Source;
import mlkitlog.SourceListBuilder;
import mlkitlog.SourcePolicy;
import mlkitlog.Sources;
import mlkitlog.TextUtil;

import pairs.ValuePair;

import parcel.ParcelWriter;

import pipeline.PipelineConfig;

import pool.BitmapRecycler;

import proto.ProtoEncoder;

import remote.RemoteCall;

import remotecall.RandomAccessWrappedList;
import remotecall.RemoteCallback;
import remotecall.RemoteRequest;
import remotecall.RemoteService;
import remotecall.WebViewObserver;

import resource.HeldResource;

import script.AbstractMultimap;
import script.CallExpression;
import script.CategoryViewHolder;
import script.CoreFunctions;
import script.ExtraFunctions;
import script.FunctionGroup;
import script.MiscFunctions;
import script.NumberedFunctions;
import script.NumericValue;
import script.Scope;
import script.ScriptFunction;
import script.SettingsCache;
import script.SettingsObserver;
import script.SettingsSource;
import script.Value;
import script.ValueQuery;
import script.VideoFeedHolder;
import script.WorkerArgument;

import signin.ParcelCodec;
import signin.SignInCallback;
import signin.SignInClient;
import signin.SignInClientImpl;
import signin.SignInService;

import sqlite.SqlProgram;
import sqlite.SqlQuery;

import sqliteimpl.ProgramHandle;

import storage.ContextStore;
import storage.StoreConfig;

import support.Styleable;
import support.ValueChecks;

import tracking.Tracker;

import vision.LogOptions;
import vision.Sequence;
import vision.SequenceBuilder;
import vision.Sequences;

import app.installation.Worker;

/**
 * A method called on an instance of the wrong role fails with a ClassCastException or
 * NullPointerException on the first cast, because nothing checks mindx before casting obj1 or
 * obj2.
 */
public class DataHolder<T> implements SqlQuery, Encoder, ValueProvider, ResultContinuation, RemoteCall, ValueQuery, LogEventBuilder {


    /**
     * Role tag set by every constructor. Only a few methods read it: 4 gives pair semantics to
     * equals, hashCode and toString, 17 makes close a no-op, and 13 selects the web-view branch of
     * invokeRemote.
     */
    public int mindx;
    /**
     * First state slot. Depending on the role it holds a parent scope, a function map, a SQL
     * string, an HTTP connection, a context, a TaskState and so on.
     */
    public Object obj1;
    /**
     * Second state slot. Depending on the role it holds a symbol map, bind arguments, an input
     * stream, a TextHelper, LogOptions and so on.
     */
    public Object obj2;


    /**
     * Allocates the slot contents for table-style roles. Any value not listed leaves both slots
     * null, which is how the String and EditText constructors start before filling the slots
     * themselves.
     */
    public DataHolder(int l) {
        this.mindx = l;
        switch (mindx) {
            case 15:
                obj1 = new ConcurrentHashMap(16, 0.75F, 10);
                obj2 = new ReferenceQueue();
                break;
            case 18:
                obj2 = null;
                obj1 = null;
                break;
            case 24:
                Sequence empty = Sequences.EMPTY;
                obj1 = new SequenceBuilder(4);
                break;
            case 19:
                this.obj2 = null;
                break;
            case 20:
                obj1 = new HashMap();
                break;
            // Function registry: obj1 maps a command key to its group and obj2 is the fallback
            // group used by resolveFunction. Registration order matters because a later group
            // overwrites an earlier one under the same key.
            case 21:
                obj1 = new HashMap();
                obj2 = new VideoFeedHolder();
                // registerFunctions writes into obj1, so the HashMap above must exist before these
                // calls.
                registerFunctions(new NumberedFunctions(0));
                registerFunctions(new CoreFunctions());
                registerFunctions(new AbstractMultimap());
                registerFunctions(new ExtraFunctions());
                registerFunctions(new CategoryViewHolder());
                registerFunctions(new MiscFunctions());
                registerFunctions(new NumberedFunctions(1));
                break;
            case 27:
                Source source = Sources.DEFAULT;
                obj1 = new SourceListBuilder(4);
                break;
            case 23:
                // Both maps are TreeMaps so that evaluateAll visits functions in ascending integer
                // key order.
                obj1 = new TreeMap();
                obj2 = new TreeMap();
                break;
            case 5:
                obj1 = new HashMap();
                obj2 = new HashMap();
                break;
            case 7:
                obj1 = new AtomicReference();
                obj2 = new CompactMap();
                break;

            default:
                break;


        }

    }


    /**
     * Child scope. The parent sits in obj1 and obj2 stays null until defineSymbol creates this
     * scope's own map, so every lookup falls through to the parent until then.
     */
    public DataHolder(DataHolder parent) {
        this.mindx = 18;
        this.obj2 = null;
        this.obj1 = parent;
    }


    /**
     * Invokes the function with a one-element argument list and narrows a numeric result through
     * ValueChecks.toInt. Any non-numeric result yields -1, which evaluateAll treats the same as a
     * result of 2.
     */
    public static final int evaluateToInt(final EvalContext context, final ScriptFunction function, final Value argument) {
        final Value result = function.invoke(context, Collections.singletonList(argument));
        if (result instanceof NumericValue) {
            return ValueChecks.toInt(result.toNumber());
        }
        return -1;
    }

    /**
     * SQL query role. obj1 is the statement text returned by getName, and obj2 holds the
     * positional arguments that bindArgs reads. this(3) only sets the tag, because 3 is not a case
     * in the int constructor.
     */
    public DataHolder(String s, Object[] args) {
        this(3);
        this.obj1 = s;
        this.obj2 = args;
    }


    /**
     * With a null argument array, bindArgs returns at once and binds nothing.
     */
    public DataHolder(String s) {
        this(s, null);
    }



    /**
     * Role 16 keeps the application context in both slots. Any other value stores Resources in
     * obj1 and, in obj2, the package that owns a known string resource; getStringResource later
     * uses that package to look up strings by name.
     */
    public DataHolder(Context context, int j) {
        this.mindx = j;
        switch (j) {
            case 16:
                Objects.requireNonNull(context, "null reference");
                Context applicationContext = context.getApplicationContext();
                com.google.android.gms.common.internal.h_2.i(applicationContext, "Application context can't be null");
                this.obj1 = applicationContext;
                this.obj2 = applicationContext;
                break;
            default:
                Objects.requireNonNull(context, "null reference");
                Resources resources = context.getResources();
                String name = context.getResources().getResourcePackageName(com.renlaro.android.hhostore.R.string.common_google_play_services_unknown_issue);
                this.obj1 = resources;
                this.obj2 = name;


        }

    }

    /**
     * Edit-text role. The TextHelper in obj2 backs wrapKeyListener, createInputConnection,
     * setEnabled and applyAttributes.
     */
    public DataHolder(EditText text) {
        this(1);
        this.obj1 = text;
        this.obj2 = new TextHelper(text, false);
    }

    /**
     * Messaging role used by handleResult: obj1 is the client and obj2 the original request
     * bundle.
     */
    public DataHolder(com.google.android.gms.cloudmessaging.a_2 client, Bundle bundle) {
        mindx = 11;
        obj1 = client;
        obj2 = bundle;
    }

    /**
     * Sign-in role. With tag 14, invokeRemote takes its default branch and sends this request.
     */
    public DataHolder(SignInClient client, BeginSignInRequest request) {
        mindx = 14;
        obj1 = client;
        obj2 = request;
    }

    public DataHolder(PipelineConfig config, byte[] bytes) {
        mindx = 28;
        InputSource source = InputSource.DEFAULT;
        obj2 = config;
        obj1 = source;
    }

    /**
     * Analytics config sink. The setXConfig methods fill the fresh NameView in obj2, and unknown
     * keys are reported through the monitor of the context in obj1.
     */
    public DataHolder(AnalyticsContext analyticsContext) {
        mindx = 17;
        obj1 = analyticsContext;
        obj2 = new NameView();
    }

    /**
     * Settings lookup role: obj1 supplies the context and obj2 is the key read by
     * queryStringValue.
     */
    public DataHolder(SettingsSource source, String key) {
        mindx = 22;
        obj1 = source;
        obj2 = key;
    }

    /**
     * Picks the transport from the binder's interface descriptor, so after construction exactly
     * one slot is non-null: a platform Messenger in obj1 or the compat wrapper in obj2. Any other
     * descriptor is logged and throws RemoteException, so no instance is produced.
     */
    public DataHolder(IBinder binder) throws RemoteException {
        mindx = 10;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            obj1 = new Messenger(binder);
            obj2 = null;
        } else {
            if (!"com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
                String descriptor = String.valueOf(interfaceDescriptor);
                Log.w("MessengerIpcClient",
                        descriptor.length() != 0 ? "Invalid interface descriptor: ".concat(descriptor)
                        : new String("Invalid interface descriptor: "));
                throw new RemoteException();
            }
            obj2 = new zza(binder);
            obj1 = null;
        }
    }

    /**
     * Log-event builder. obj1 is the TaskState that setKey and toProtoBytes write into, and obj2
     * starts as LogOptions(3) until setConfig replaces it. Logging initialisation runs here so it
     * is done before any serialization.
     */
    public DataHolder(TaskState state, int i) {
        mindx = 26;
        obj2 = new LogOptions(3);
        obj1 = state;
        LogInit.ensureInitialized();
    }

    /**
     * Lazy factory role. get() asks both providers again on every call and builds a new
     * ContextStore each time.
     */
    public DataHolder(ValueProvider contextProvider, ValueProvider configProvider) {
        mindx = 9;
        obj1 = contextProvider;
        obj2 = configProvider;
    }

    /**
     * Bitmap encoder wrapper: obj1 is the recycler attached to each encoded bitmap and obj2 is the
     * encoder the calls are delegated to.
     */
    public DataHolder(BitmapRecycler recycler, Encoder encoder) {
        mindx = 6;
        obj1 = recycler;
        obj2 = encoder;
    }

    /**
     * Starts work right away. The callable is wrapped with this holder in a LatchedCallable and
     * submitted to the shared background executor, so the constructor returns before the callable
     * runs. The latch in obj2 starts at a count of one.
     */
    public DataHolder(Callable callable) {
        mindx = 8;
        obj2 = new CountDownLatch(1);
        BackgroundExecutors instance = BackgroundExecutors.INSTANCE;
        BackgroundExecutors.executor().execute(new FutureTask<>(new LatchedCallable(this, callable)));
    }

    public DataHolder(FailureSource source, Throwable error) {
        mindx = 0;
        obj1 = source;
        obj2 = error;
    }

    /**
     * The set uses an IdentityHashMap, so elements are told apart by reference and not by equals.
     */
    public DataHolder(Tracker tracker) {
        mindx = 2;
        obj1 = Collections.newSetFromMap(new IdentityHashMap<>());
        obj2 = tracker;
    }

    @Override
    public int getCount() {
        return 0;
    }

    /**
     * Only ga_dryRun is recognised, and it is stored as the int 1 or 0.
     */
    public void setBooleanConfig(String name, boolean value) {
        if ("ga_dryRun".equals(name)) {
            ((NameView) obj2).dryRun = (value ? 1 : 0);
            return;
        }
        ((AnalyticsContext) obj1).getMonitor().warn("Bool xml configuration name not recognized", name);
    }

    /**
     * Searches this scope's own map first and otherwise recurses into the parent in obj1. Only the
     * nearest definition is removed, so an outer definition of the same name becomes visible
     * again.
     */
    public void clearEventName(String name) {
        com.google.android.gms.common.internal.h_2.j(this.hasSymbol("gtm.globals.eventName"));
        Map symbols = (Map) obj2;
        if (symbols != null && symbols.containsKey("gtm.globals.eventName")) {
            ((Map) obj2).remove("gtm.globals.eventName");
            return;
        }
        ((DataHolder) obj1).clearEventName("gtm.globals.eventName");
    }

    public void setIntConfig(String name, int value) {
        if ("ga_dispatchPeriod".equals(name)) {
            ((NameView) obj2).dispatchPeriod = value;
            return;
        }
        ((AnalyticsContext) obj1).getMonitor().warn("Int xml configuration name not recognized", name);
    }

    /**
     * Recognises three keys, checked in order; any other name produces a warning and changes
     * nothing.
     */
    public void setStringConfig(String name, String value) {
        if ("ga_appName".equals(name)) {
            ((NameView) obj2).appName = value;
            return;
        }

        if ("ga_appVersion".equals(name)) {
            ((NameView) obj2).appVersion = value;
            return;
        }

        if ("ga_logLevel".equals(name)) {
            ((NameView) obj2).logLevel = value;
            return;
        }
        ((AnalyticsContext) obj1).getMonitor().warn("String xml configuration name not recognized", name);
    }

    /**
     * Only updates an existing symbol, in the nearest scope that defines it. For example, if the
     * root defines x and a child calls setSymbol("x"), the root's map changes and the child still
     * has no entry of its own. A name defined in no scope of the chain throws
     * IllegalStateException; use defineSymbol to create a symbol.
     */
    public void setSymbol(String name, TypedValue<?> value) {
        Map symbols = (Map) obj2;
        if (symbols != null && symbols.containsKey(name)) {
            ((Map) obj2).put(name, value);
            return;
        }
        DataHolder parent = (DataHolder) obj1;
        if (parent != null) {
            parent.setSymbol(name, value);
            return;
        }
        String text;
        throw new IllegalStateException((text = String.valueOf(name)).length() != 0 ? "Trying to modify a non existent symbol: ".concat(text) : new String("Trying to modify a non existent symbol: "));
    }

    /**
     * True if this scope or any ancestor in the obj1 chain defines the name.
     */
    public boolean hasSymbol(String name) {
        Map symbols = (Map) obj2;
        if (symbols != null && symbols.containsKey(name)) {
            return true;
        }
        DataHolder parent = (DataHolder) obj1;
        return parent != null && parent.hasSymbol(name);
    }

    /**
     * Reads through a process-wide cache guarded by the SettingsCache class lock. The first call
     * creates the cache and registers a content observer. Later calls clear every typed cache and
     * replace the version token whenever the invalidated flag was set. A cache hit returns at
     * once, and a key cached with a null value returns null without a query.
     */
    @Override
    public Object queryStringValue() {
        SettingsSource source = (SettingsSource) obj1;
        String key = (String) obj2;
        ContentResolver contentResolver = source.context.getContentResolver();
        Uri contentUri = SettingsCache.CONTENT_URI;
        Object version;
        String value;
        synchronized (SettingsCache.class) {
            if (SettingsCache.values == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.values = new HashMap<>();
                SettingsCache.version = new Object();
                contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver());
            } else if (SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.values.clear();
                SettingsCache.flagValues.clear();
                SettingsCache.intValues.clear();
                SettingsCache.longValues.clear();
                SettingsCache.floatValues.clear();
                SettingsCache.version = new Object();
            }
            version = SettingsCache.version;
            boolean containsKey = SettingsCache.values.containsKey(key);
            value = null;
            if (containsKey) {
                String cached = SettingsCache.values.get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int length = SettingsCache.prefixes.length;
        }
        // The provider query runs outside the lock so that a slow provider does not block other
        // lookups. The version token captured under the lock is passed to store, tying the write
        // to the cache generation seen at lookup time.
        Cursor cursor = contentResolver.query(SettingsCache.CONTENT_URI, null, null, new String[]{key}, null);
        if (cursor != null) {
            try {
                // When no row comes back, null is cached for the key, so later lookups skip the
                // query. A null cursor returns null and caches nothing.
                if (!cursor.moveToFirst()) {
                    SettingsCache.store(version, key, null);
                } else {
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    SettingsCache.store(version, key, string);
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Only tag 4 compares as a pair, and only against a ValuePair, with null-safe checks on both
     * members; every other tag uses identity equality. A tag-4 holder compared with another
     * DataHolder is therefore not equal.
     */
    @Override
    public boolean equals(Object other) {

        switch (mindx) {
            default:
                return super.equals(other);
            case 4:
                if (!(other instanceof ValuePair)) {
                    return false;
                }
                ValuePair pair = (ValuePair) other;
                boolean b1;
                if (pair.first == this.obj1 || (pair.first != null && pair.first.equals(this.obj1))) {
                    b1 = true;
                } else {
                    b1 = false;
                }
                boolean b2;
                if (b1 && (pair.second == this.obj2 || (pair.second != null && pair.second.equals(this.obj2)))) {
                    b2 = true;
                } else {
                    b2 = false;
                }
                return b2;
        }

    }

    /**
     * Consistent with equals for tag 4: the member hashes are XORed, with null counting as 0, so a
     * pair of two nulls hashes to 0.
     */
    @Override
    public int hashCode() {
        switch (mindx) {
            case 4: {
                Object first = obj1;
                int hash = first == null ? 0 : first.hashCode();
                Object second = obj2;
                return hash ^ (second != null ? second.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    /**
     * Releases what openStream stored. A failure while closing the stream is logged, not thrown,
     * so the connection is still disconnected afterwards. Tag 17 has nothing to release.
     */
    public void close() {
        switch (mindx) {
            default:
                final HttpURLConnection httpURLConnection = (HttpURLConnection) this.obj1;
                try {
                    if (this.obj2 != null) {
                        ((InputStream) this.obj2).close();
                    }
                } catch (IOException iOException) {
                    final String message = String.valueOf(iOException.getMessage());
                    Logger2.logError((message.length() != 0) ? "HttpUrlConnectionNetworkClient: Error when closing http input stream: ".concat(message) : new String("HttpUrlConnectionNetworkClient: Error when closing http input stream: "), iOException);
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return;
            case 17:
                return;
        }

    }

    @Override
    public com.bumptech.glide.load.c_2 getEncodeStrategy(EncodeOptions options) {
        return ((Encoder) obj2).getEncodeStrategy(options);
    }

    /**
     * data must be a HeldResource wrapping a BitmapDrawable. The bitmap is wrapped with the
     * recycler from obj1 before being passed to the delegate encoder in obj2.
     */
    @Override
    public boolean encodeBitmap(Object data, File file, EncodeOptions options) {
        final HeldResource resource = (HeldResource) data;
        return ((Encoder) obj2).encodeBitmap(new BitmapHandle(((BitmapDrawable) resource.get()).getBitmap(), (BitmapRecycler) obj1), file, options);
    }

    /**
     * Binds each argument by its runtime type. For example, {"a", 5, null} becomes bindString(1,
     * "a"), bindLong(2, 5) and bindNull(3). Float is widened to double, every integral type goes
     * through bindLong, and Boolean becomes 1 or 0. An unsupported type throws
     * IllegalArgumentException after the earlier positions are already bound.
     */
    @Override
    public void bindArgs(SqlProgram program) {
        Object[] args = (Object[]) obj2;
        if (args == null) {
            return;
        }
        for (int index = 0; index < args.length; index++) {
            Object o = args[index];
            // SQLite bind positions start at 1
            int position = index + 1;
            if (o == null) {
                ((ProgramHandle) program).delegate.bindNull(position);
            } else if (o instanceof byte[]) {
                ((ProgramHandle) program).delegate.bindBlob(position, (byte[]) o);
            } else if (o instanceof Float) {
                ((ProgramHandle) program).delegate.bindDouble(position, (Float) o);
            } else if (o instanceof Double) {
                ((ProgramHandle) program).delegate.bindDouble(position, (Double) o);
            } else if (o instanceof Long) {
                ((ProgramHandle) program).delegate.bindLong(position, (Long) o);
            } else if (o instanceof Integer) {
                ((ProgramHandle) program).delegate.bindLong(position, (Integer) o);
            } else if (o instanceof Short) {
                ((ProgramHandle) program).delegate.bindLong(position, (Short) o);
            } else if (o instanceof Byte) {
                ((ProgramHandle) program).delegate.bindLong(position, (Byte) o);
            } else if (o instanceof String) {
                ((ProgramHandle) program).delegate.bindString(position, (String) o);
            } else if (o instanceof Boolean) {
                ((ProgramHandle) program).delegate.bindLong(position, ((Boolean) o) ? 1L : 0L);
            } else {
                throw new IllegalArgumentException("Cannot bind " + o + " at index " + position + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }
        }
    }

    /**
     * Both branches marshal a callback followed by the request into a proxy parcel and send one
     * transaction. Tag 13 sends code 6 one-way, and the sign-in branch sends code 1. Parcel
     * contents are positional, so swapping the two writes would change what the receiving side
     * reads.
     */
    @Override
    public void invokeRemote(final Object o, final Object o2) {
        switch (mindx) {
            case 13: {
                WebViewObserver observer = (WebViewObserver) obj1;
                RemoteRequest request = (RemoteRequest) obj2;
                com.google.android.gms.common.internal.b_2 client = (RandomAccessWrappedList) o;
                ResultSource source = (ResultSource) o2;
                RemoteCallback callback = new RemoteCallback(source);
                BaseProxy proxy = (RemoteService) client.w();
                Parcel parcel = proxy.newParcel();
                ParcelWriter.write(parcel, callback);
                ParcelWriter.write(parcel, request);
                proxy.transactOneway(6, parcel);
                return;
            }
            default: {
                SignInClient owner = (SignInClient) obj1;
                BeginSignInRequest beginSignInRequest = (BeginSignInRequest) obj2;
                com.google.android.gms.common.internal.b_2 signInClient = (SignInClientImpl) o;
                ResultSource source = (ResultSource) o2;
                SignInCallback callback = new SignInCallback(source);
                BaseProxy proxy = (SignInService) signInClient.w();
                Objects.requireNonNull(beginSignInRequest, "null reference");
                Parcel parcel = proxy.obtainParcel();
                ParcelCodec.writeBinder(parcel, callback);
                ParcelCodec.writeParcelable(parcel, beginSignInRequest);
                proxy.transact(1, parcel);
                return;
            }
        }

    }

    /**
     * Returns the header's instance id when the header exists and the id is non-empty, and "NA"
     * otherwise. The header is only set by toProtoBytes, so before the first serialization this
     * always gives "NA".
     */
    @Override
    public String getInstanceId() {
        final EventHeader header = (EventHeader) ((TaskState) obj1).header;
        final com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2 key = (com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2) ((TaskState) obj1).key;
        final EventMetadata metadata = (EventMetadata) ((TaskState) obj1).metadata;
        final EventStats stats = (EventStats) ((TaskState) obj1).stats;
        if (header != null) {
            final String string = header.instanceId;
            final int code = TextUtil.EMPTY_CODE;
            if (!(((string == null || string.isEmpty()) ? 1 : 0) != 0)) {
                final String instanceId = header.instanceId;
                Objects.requireNonNull(instanceId, "null reference");
                return instanceId;
            }
        }
        return "NA";
    }

    @Override
    public String getName() {
        return (String) obj1;
    }


    @Override
    public Object get() {
        final Context context = (Context) ((ValueProvider) obj1).get();
        return new ContextStore(context, (StoreConfig) ((ValueProvider) obj2).get());
    }

    /**
     * getIdentifier returns 0 for an unknown name, and that case returns null instead of letting
     * getString throw.
     */
    public String getStringResource(final String s) {
        final int identifier = ((Resources) obj1).getIdentifier(s, "string", (String) obj2);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) obj1).getString(identifier);
    }

    /**
     * true selects obj2 and false selects obj1. The cast is unchecked, so a slot holding something
     * other than a map fails only when the caller uses it.
     */
    public Map<CacheKey, com.bumptech.glide.load.engine.h_2<?>> getMapByFlag(boolean useSecond) {
        return (Map<CacheKey, com.bumptech.glide.load.engine.h_2<?>>) (useSecond ? obj2 : obj1);
    }

    /**
     * A NumberKeyListener is returned unchanged; any other listener is wrapped by the helper.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return (!(keyListener instanceof NumberKeyListener)) ? ((TextHelper) obj2).impl.wrapKeyListener(keyListener) : keyListener;
    }

    /**
     * When the first call succeeded and its bundle carries the google.messenger key, the result is
     * replaced by the task from client.b(bundle) mapped through BundleContinuation. Runnable::run
     * as the executor runs that continuation on the completing thread. In every other case,
     * failures included, the original result passes through.
     */
    @Override
    public Object handleResult(PendingResult result) {
        final com.google.android.gms.cloudmessaging.a_2 client = (com.google.android.gms.cloudmessaging.a_2) obj1;
        final Bundle bundle = (Bundle) obj2;

        Objects.requireNonNull(client);
        if (result.isSuccessful()) {
            final Bundle resultBundle = (Bundle) result.getResult();
            if (resultBundle != null && resultBundle.containsKey("google.messenger")) {
                result = client.b(bundle).continueWith(Runnable::run, BundleContinuation.INSTANCE);
            }
        }
        return result;

    }

    /**
     * Enabled defaults to true and is overridden only when index 14 of Styleable.textAttributes is
     * present. The TypedArray is recycled in finally so it is returned even if reading throws, and
     * setEnabled runs after that.
     */
    public void applyAttributes(AttributeSet set, int defStyleAttr) {
        boolean b = true;
        final TypedArray obtainStyledAttributes = ((EditText) obj1).getContext().obtainStyledAttributes(set, Styleable.textAttributes, defStyleAttr, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                b = obtainStyledAttributes.getBoolean(14, b);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(b);
    }

    /**
     * A null connection stays null instead of being wrapped.
     */
    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        final TextHelper helper = (TextHelper) obj2;
        Objects.requireNonNull(helper);
        return (inputConnection == null) ? null : helper.impl.wrapInputConnection(inputConnection, editorInfo);
    }

    public void setEnabled(boolean b) {
        ((TextHelper) obj2).impl.setEnabled(b);
    }

    /**
     * Keeps the connection in obj1 and the stream in obj2 so that close() can release both; both
     * timeouts are 20 seconds. A non-200 response still leaves the connection in obj1, so callers
     * should call close() on failure too. 404 maps to FileNotFoundException, 503 to zzqe, and any
     * other code to IOException, each with the message "Bad response: <code>".
     */
    public InputStream openStream(String s) throws IOException {
        final URL url = new URL(s);

        this.obj1 = url.openConnection();
        ((HttpURLConnection) obj1).setReadTimeout(20000);
        ((HttpURLConnection) obj1).setConnectTimeout(20000);

        final int responseCode = ((HttpURLConnection) obj1).getResponseCode();
        if (responseCode == 200) {
            this.obj2 = ((HttpURLConnection) obj1).getInputStream();
            return (InputStream) obj2;
        } else {
            final StringBuilder sb = new StringBuilder();
            sb.append("Bad response: ");
            sb.append(responseCode);
            final String string = sb.toString();
            if (responseCode == 404) {
                throw new FileNotFoundException(string);
            }
            if (responseCode == 503) {
                throw new zzqe(string);
            }
            throw new IOException(string);
        }
    }

    /**
     * Only a CallExpression is evaluated; any other value is returned as is. The name is looked up
     * in the registry, whose keys are Integer.toString of each command's numeric field as written
     * by registerFunctions. An unknown name goes to the fallback group in obj2.
     */
    public Value resolveFunction(EvalContext context, Value value) {
        ValueChecks.requireValid(context);
        if (value instanceof CallExpression) {
            final CallExpression call = (CallExpression) value;
            final ArrayList<Value> list = call.arguments;
            final String name = call.name;
            final FunctionGroup group = ((Map) obj1).containsKey(name) ? ((Map<String, FunctionGroup>) obj1).get(name) : (VideoFeedHolder) obj2;
            return group.evaluate(name, context, list);
        }
        return value;
    }

    /**
     * Returns the nearest definition, searching this scope and then each parent in turn. A name
     * missing from the whole chain throws IllegalStateException instead of returning null.
     */
    public TypedValue<?> getSymbol(final String s) {
        if (((Map) obj2) != null && ((Map) obj2).containsKey(s)) {
            return (TypedValue) ((Map) obj2).get(s);
        }
        if (((DataHolder) obj1) != null) {
            return ((DataHolder) obj1).getSymbol(s);
        }
        String text;
        throw new IllegalStateException(((text = String.valueOf(s)).length() != 0) ? "Trying to get a non existent symbol: ".concat(text) : new String("Trying to get a non existent symbol: "));
    }

    /**
     * Tag 4 prints both members with a single space between them inside Pair{...}.
     */
    @Override
    public String toString() {
        switch (mindx) {
            default:
                return super.toString();
            case 4:
                return android.support.v4.media.d_2.a("Pair{").append(this.obj1).append(" ").append(this.obj2).append("}").toString();
        }

    }

    /**
     * Every command of the group is mapped to the group itself, so resolveFunction can reach the
     * group from any of its command keys.
     */
    public void registerFunctions(final FunctionGroup group) {
        for (final com.google.android.gms.internal.measurement.b_2 command : group.commands) {
            ((Map) obj1).put(Integer.valueOf(command.R).toString(), group);
        }
    }

    /**
     * Runs every function in obj1 in ascending key order, each on a fresh clone of the worker's
     * scope taken beforehand. If a function returns 2, or anything non-numeric (reported as -1),
     * the worker's scope is reset to that clone, undoing the function's changes to the scope; any
     * other result keeps them. For example, results 0, 2, 1 keep the first function's changes,
     * drop the second's and keep the third's. The functions in obj2 then all run, and their
     * results are ignored.
     */
    public void evaluateAll(final EvalContext context, final Worker worker) {
        final WorkerArgument argument = new WorkerArgument(worker);

        for (final Integer i : ((TreeMap<Integer, ScriptFunction>) obj1).keySet()) {
            final Scope clone = ((Scope) worker.secondary).clone();
            final int evaluateToInt = evaluateToInt(context, ((TreeMap<Integer, ScriptFunction>) obj1).get(i), argument);
            if (evaluateToInt == 2 || evaluateToInt == -1) {
                worker.secondary = clone;
            }
        }
        for (final Integer j : ((TreeMap<Integer, ScriptFunction>) obj2).keySet()) {
            evaluateToInt(context, ((TreeMap<Integer, ScriptFunction>) obj2).get(j), argument);
        }

    }

    /**
     * obj2 holds the internal/external choice and must be set before building; otherwise
     * checkNotNull fails with the message shown.
     */
    public SourcePolicy build() {
        LayoutGuideCategoryBinding.checkNotNull((Boolean) obj2, "Must call internal() or external() when building a SourcePolicy.");
        return new SourcePolicy((Boolean) obj2, ((SourceListBuilder) obj1).build());
    }

    /**
     * Always defines the name in this scope, creating the map on first use. It shadows any parent
     * definition and overwrites an earlier definition in the same scope.
     */
    public void defineSymbol(String name, TypedValue<?> value) {
        if ((Map) obj2 == null) {
            obj2 = new HashMap<>();
        }
        ((Map) obj2).put(name, value);
    }

    @Override
    public LogEventBuilder setConfig(final LogOptions options) {
        this.obj2 = options;
        return this;
    }

    @Override
    public LogEventBuilder setKey(final com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2 key) {
        ((TaskState) obj1).key = key;
        return this;
    }

    /**
     * The flag is true only for format 0: 0 ^ 1 = 1 gives true, while 1 ^ 1 = 0 and 3 ^ 1 = 2 both
     * give false. The header is rebuilt from the current options on every call, so getInstanceId
     * reflects the latest configuration.
     */
    @Override
    public byte[] toProtoBytes(final int format, final boolean flag) {
        final LogOptions options = (LogOptions) obj2;

        options.jsonFormat = 1 == (format ^ 1);

        final LogOptions config = (LogOptions) obj2;

        config.processed = false;

        ((TaskState) obj1).header = new EventHeader((LogOptions) obj2);

        try {
            LogInit.ensureInitialized();
            // Format 0 writes the event as JSON text with null values skipped and returns it as
            // UTF-8 bytes. Any other format goes through the binary proto encoder.
            if (format == 0) {
                final LogEventData data = new LogEventData((TaskState) obj1);
                final JsonConfig jsonConfig = new JsonConfig();
                ((ProtoRegistrar) ProtoRegistrar.INSTANCE).configure(jsonConfig);
                jsonConfig.ignoreNullValues = true;
                final StringWriter out = new StringWriter();
                try {
                    final JsonObjectWriter writer = new JsonObjectWriter(out, jsonConfig.encoders, jsonConfig.valueEncoders, jsonConfig.fallback, jsonConfig.ignoreNullValues);
                    writer.write(data, false);
                    writer.finish();
                    writer.writer.flush();
                } catch (IOException ex) {
                }
                return out.toString().getBytes("utf-8");
            }
            final LogEventData protoData = new LogEventData((TaskState) obj1);
            final ProtoEncoderConfig encoderConfig = new ProtoEncoderConfig();
            ((ProtoRegistrar) ProtoRegistrar.INSTANCE).configure(encoderConfig);
            // The encoder maps are copied into new HashMaps before being handed to the
            // ProtoEncoder.
            return new ProtoEncoder(new HashMap(encoderConfig.encoders), new HashMap(encoderConfig.valueEncoders), encoderConfig.fallback, 4).encode(protoData);
        } catch (UnsupportedEncodingException ex2) {
            // UTF-8 is a charset every Java platform must support, so this branch turns the
            // checked exception into an unchecked one.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", ex2);
        }
    }
}
