/*
 * Collects the parts needed for a session, a connection or a qe0 component, holding them in three
 * slots whose types depend on the constructor used. createSession needs the p0_2 constructor,
 * which starts primary as a HashSet and extra as an ArrayList. buildComponent needs primary and
 * extra set to an ok0 and a b0_2 beforehand, since the se0 constructor leaves them null.
 */
package app.ads.mediation;

import a3.k_2;

import c4.q9;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import e3.b0_2;

import h1.m_2;

import h6.p0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import k6.o_2;
import k6.q_2;

import w3.kh;
import w3.ok0;
import w3.qe0;
import w3.se0;
import w3.xq;
import w3.yr1;

public class ServiceBuilder implements ServiceBuilderRole {
    public Object primary;
    public final Object source;

    public Object extra;
    
    public m_2 createSession(q_2 request) {
        // The session sees the list as read-only, though later additions to extra still appear
        // through it.
        return new m_2(request, new l6.d_2((Set) this.primary), Collections.unmodifiableList((ArrayList) this.extra), 1);
    }

    public kh createConnection() {
        return new kh(this, o_2.n, false, null);
    }

    public ServiceBuilder(CustomEventAdapter adapter, CustomEventAdapter customEventAdapter, k_2 callback) {
        this.primary = adapter;
        this.source = customEventAdapter;
        this.extra = callback;
    }

    public ServiceBuilder(p0_2 userData) {
        this.source = userData;
        this.primary = new HashSet();
        this.extra = new ArrayList();
    }

    public ServiceBuilder(se0 source) {
        this.source = source;
    }

    public qe0 buildComponent() {
        // Both parts are passed to xq.k with their class before the qe0 is made.
        xq.k((ok0) this.primary, ok0.class);
        xq.k((b0_2) this.extra, b0_2.class);
        return new qe0((se0) this.source, (b0_2) this.extra, new yr1(), new q9(), (ok0) this.primary, new xq(), null, null);
    }
}
