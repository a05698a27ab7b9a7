/*
 * Six calls that MediationAdHandler answers: five take an error, a Throwable, an event, a result
 * or a message, and zza returns an mf.
 */
package app.ads.mediation;

import r2.a_2;

import w3.mf;

/**
 * The calls that MediationAdHandler answers.
 */
public interface MediationAdHandlerCalls {
    void f(a_2 error);

    void i(Throwable error);

    void g(Object event);

    void l(Object result);

    mf zza();

    void h(String message);
}
