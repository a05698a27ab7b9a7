/*
 * Bundles several unrelated behaviours in one class: each constructor stores a kind tag and fills
 * the two untyped slots, first and second, with the objects that kind needs, and the methods cast
 * those slots back. Kind 1 wraps an oo and caches its a() text for toString; kind 5 pairs an hj0
 * with an nq1 callback and chains tasks; kind 7 holds a validated name and version; kind 8 keeps
 * the application context and a kl1; kind 12 holds two empty HashMaps. Callers must only use
 * methods that fit the stored objects, since a wrong cast throws ClassCastException.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import w3.de1;
import w3.ej0;
import w3.fe1;
import w3.fj0;
import w3.gj0;
import w3.hj0;
import w3.i62;
import w3.k31;
import w3.kl1;
import w3.km0;
import w3.lc2;
import w3.mb0;
import w3.nq1;
import w3.oo;
import w3.oq;
import w3.pq1;
import w3.rl1;
import w3.s0_2;
import w3.sq;
import w3.ta;
import w3.ug;
import w3.wm0;
import w3.wq1;
import w3.yl1;
import w3.za0;

import y2.e1_2;

public class EventRelay implements EventRelayCalls, rl1, km0, nq1, k31, j6.a_2 {

    /**
     * Selects which of the shared behaviours this instance performs.
     */
    public final int kind;

    /**
     * For kind 5 this is the nq1 callback, for kind 1 the cached description, for kind 7 the name.
     */
    public final Object first;

    public final Object second;

    public EventRelay(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 12 starts both slots as fresh, empty HashMaps.
     */
    public EventRelay() {
        this.kind = 12;
        this.first = new HashMap();
        this.second = new HashMap();
    }

    /**
     * Name is checked first, so when both are empty the name message is thrown.
     */
    public static EventRelay create(String name, String version) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        } else if (!TextUtils.isEmpty(version)) {
            return new EventRelay(name, version, 7);
        } else {
            throw new IllegalArgumentException("Version is null or empty");
        }
    }

    @Override
    public Object zza_2() {
        sq holder = (sq) this.first;
        return ((oq) this.second).c(holder.e);
    }

    public EventRelay(Context context, Handler handler, yl1 listener) {
        this.kind = 8;
        this.first = context.getApplicationContext();
        // first is already assigned before kl1 receives this relay.
        this.second = new kl1(this, handler, listener);
    }

    public EventRelay(oo source) {
        this.kind = 1;
        this.second = source;
        String description = null;
        try {
            // If a() throws, the error is logged and first stays null, so toString then returns
            // null.
            description = source.a();
        } catch (RemoteException e) {
            e1_2.h("", e);
        }
        this.first = description;
    }

    public EventRelay(hj0 manager, nq1 callback) {
        this.kind = 5;
        this.second = manager;
        this.first = callback;
    }

    @Override
    public void i(Throwable error) {
        switch (this.kind) {
            case 5:
                ((nq1) this.first).i(error);
                // The callback hears of the failure before hj0.a runs on the manager.
                hj0.a((hj0) this.second);
                return;
            default:
                return;
        }
    }

    @Override
    public void g(Object obj) {
        switch (this.kind) {
            case 10: {
                i62 listener = (i62) obj;
                return;
            }
            default: {
                i62 listener = (i62) obj;
                return;
            }
        }
    }

    @Override
    public void l(Object result) {
        switch (this.kind) {
            case 5:
                ej0 event = (ej0) result;
                hj0 manager = (hj0) this.second;
                List list = event.a;
                nq1 callback = (nq1) this.first;
                // A null or empty task list skips chaining and just runs a ta for the callback on
                // the manager's executor.
                if (list == null || list.isEmpty()) {
                    manager.a.execute(new ta(callback, 4));
                    return;
                }
                wq1 chain = pq1.K(null);
                // Each task runs after the previous one, even if that one failed.
                for (wq1 next : (List<wq1>) list) {
                    chain = pq1.N(pq1.I(chain, Throwable.class, new gj0(callback, 0), manager.a), new fj0(manager, callback, next, 0), manager.a);
                }
                s0_2 onDone = new s0_2(manager, callback, 7, null);
                Executor executor = manager.a;
                // onDone is attached only to the final link, so it fires after every task step.
                chain.d(new ug(chain, onDone, 5), executor);
                return;
            default:
                ((mb0) result).i0((de1) this.first, (fe1) this.second);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return (String) this.first;
            default:
                return super.toString();
        }
    }

    @Override
    public wm0 zza() {
        km0 provider = (km0) this.first;
        // Uses no kind check; second must hold the byte array and first a km0.
        byte[] bytes = (byte[]) this.second;
        wm0 inner = provider.zza();
        lc2 reader = new lc2(bytes);
        // The za0 gets a reader over all the bytes and their full length.
        return new za0(reader, bytes.length, inner);
    }
}
