/*
 * One class reused in several roles, each fixed by the constructor that filled the four untyped
 * fields holder, store, logger and lock. As a provider it builds an r5.a_2 from injected
 * providers; as a graph it keeps nodes and edge lists in a q.h_2 map and orders them depth first;
 * with a Context it loads or registers an installation id and times each step. Most methods cast
 * these fields to fixed types, so they work only on an instance built by the matching constructor.
 */
package app.transport;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.HashSet;

public class ServiceLocator implements yg.a_2, l7.h1_2 {
    /**
     * getInstance fills this on its first call, under the class lock.
     */
    public static ServiceLocator instance;

    public Object holder;

    public Object store;

    public Object logger;

    public Object lock;

    @Override
    public Object get() {
        // All four providers are read on every call, so each call builds a new r5.a_2 rather than
        // returning a cached one.
        Context context = (Context) ((yg.a_2) this.holder).get();
        s5.c_2 storeInstance = (s5.c_2) ((yg.a_2) this.store).get();
        com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2 scheduler =
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2) ((yg.a_2) this.logger).get();
        u5.a_2 ignored = (u5.a_2) ((yg.a_2) this.lock).get();
        return new r5.a_2(context, storeInstance, scheduler);
    }

    public ServiceLocator(yg.a_2 holder, yg.a_2 del2, yg.a_2 del, yg.a_2 del3) {
        this.holder = holder;
        this.store = del2;
        this.logger = del;
        this.lock = del3;
    }

    public ServiceLocator(Object store, Object logger, n7.q1_2 holder) {
        // A fresh Object serves as the monitor that getStore synchronizes on, so each instance
        // locks on its own.
        this.lock = new Object();
        this.store = store;
        this.logger = logger;
        this.holder = holder;
    }

    public static synchronized ServiceLocator getInstance() {
        // Because the method is synchronized, concurrent first calls create only one instance,
        // built by the Context constructor that registerInstallation relies on.
        if (instance == null) {
            instance = new ServiceLocator(mb.h_2.c().a(Context.class), a8_2.a);
        }
        return instance;
    }



    public void addIfAbsent(Object obj) {
        // obj is put with a null value only when e gives a negative result; an entry already
        // present keeps any edge list stored for it.
        if (((q.h_2) store).e(obj) < 0) {
            ((q.h_2) store).put(obj, null);
        }

    }

    /**
     * Depth-first topological sort in which a node is appended only after every node in its edge
     * list. For a with edges [b], b enters sortedList before a. visiting holds the current
     * recursion path, so meeting a node that is still on it means a cycle, and nodes already
     * sorted return at once.
     */
    public void visitNode(Object obj, ArrayList sortedList, HashSet visiting) {
        if (sortedList.contains(obj)) return;
        if (visiting.contains(obj)) throw new RuntimeException("This graph contains cyclic dependencies");
        visiting.add(obj);
        Object obj3;
        // A missing entry or a null list marks a leaf, which is appended without recursion.
        ArrayList distribution_list_update_at_add = (ArrayList) ((q.h_2) store).getOrDefault(obj, null);
        if (distribution_list_update_at_add != null) {
            int j = distribution_list_update_at_add.size();
            for(int i = 0; i < j; ++i) {
                obj3 = distribution_list_update_at_add.get(i);
                visitNode(obj3, sortedList, visiting);
            }
        }
        visiting.remove(obj);
        sortedList.add(obj);
    }

    public ServiceLocator(ECPublicKey ecPublicKey, byte[] bytes, String text, int i, l7.g3_2 option)
            throws GeneralSecurityException {
        // Runs before any field is assigned, so if this check throws, no instance is produced.
        u7.ka_2.l(ecPublicKey.getW(), ecPublicKey.getParams().getCurve());
        this.holder = new m1.r_2(ecPublicKey);
        this.logger = bytes;
        this.store = text;
        this.lock = option;
    }

    // Types 5 to 8 leave every field unset; any other type sets up an empty dependency graph.
    public ServiceLocator(int i) {
        if (i != 5) {
            if (i != 6) {
                if (i != 7) {
                    if (i != 8) {
                        // The graph role: store maps each node to its edge list for addIfAbsent
                        // and visitNode, while logger and lock start as an empty list and an empty
                        // set.
                        this.holder = new r.d_2<>(10, 1);
                        this.store = new q.h_2<>();
                        this.logger = new ArrayList();
                        this.lock = new HashSet();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    public ServiceLocator(Context context, l7.zb_2 dependency) {
        // Any failure is rethrown unchanged through sneakyThrow, so callers see the original
        // exception although the constructor declares none.
        try {
            this.logger = new mb.b_2(18);
            z7_2 c_2 = new z7_2(context);
            this.store = c_2;
            // The same mb.b_2 goes to the u7_2 client and stays in logger, where
            // registerInstallation logs its timers.
            u7_2 v_2 = new u7_2(dependency, (mb.b_2) this.logger);
            this.holder = v_2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ArrayList loadList() {
        ArrayList mList = (ArrayList) ((l0.f_2) this.holder).b();
        // A null result from b() becomes a new empty list, so callers never receive null.
        if (mList == null) {
            mList = new ArrayList();
        }
        return mList;
    }

    public void saveList(ArrayList mList) {
        // The caller's list is emptied first, so a always receives an empty list and the caller
        // loses its contents.
        mList.clear();
        ((l0.f_2) this.holder).a(mList);
    }

    public Object getStore() {
        // lock must be non-null; ServiceLocator(int) with types 5 to 8 leaves it null, so this
        // call throws NullPointerException on such an instance.
        synchronized (lock) {
            return this.store;
        }
    }

    public void registerInstallation() throws InterruptedException {
        com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2 initEvent = com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.INSTALLATION_ID_INIT;
        com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2 registerEvent = com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.INSTALLATION_ID_REGISTER_NEW_ID;
        x7_2 initTimer = new x7_2();
        // Started before the stored id is read and stopped in the outer finally, so this timer
        // covers both the load and any registration.
        initTimer.b();
        try {
            n7.w6_2 storedId = ((z7_2) store).a(initTimer);
            if (storedId != null) {
                // A stored id is kept in lock and no registration request is made.
                this.lock = storedId;
            } else {
                x7_2 registerTimer = new x7_2();
                registerTimer.b();
                try {
                    t7_2 request = new t7_2(w7_2.a());
                    u7_2 client = (u7_2) holder;
                    // Registers a new id, retrying with exponential backoff.
                    if (o8_2.a(new zb.a_2(client, request, registerTimer))) {
                        // After a successful registration, the id is taken from the client's c,
                        // kept in lock and saved to store together with the register timer.
                        n7.w6_2 newId = (n7.w6_2) (this.lock = ((u7_2) holder).c);
                        if (newId != null) {
                            ((z7_2) store).c(newId, registerTimer);
                        }
                    } else {
                        com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2 backoffFailed = com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.RPC_EXPONENTIAL_BACKOFF_FAILED;
                        // On failure both codes are added to the register timer, and lock keeps
                        // its earlier value.
                        registerTimer.c.a(backoffFailed);
                        com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2 rpcError = com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.RPC_ERROR;
                        registerTimer.c.a(rpcError);
                    }
                } finally {
                    // Stopping and logging happen in finally, so each timer is recorded even when
                    // a call throws, with the register event logged before the init event.
                    registerTimer.a();
                    ((mb.b_2) logger).l(registerEvent, registerTimer);
                }
            }
        } finally {
            initTimer.a();
            ((mb.b_2) logger).l(initEvent, initTimer);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
