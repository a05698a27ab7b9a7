package app.ads.mediation;

import w3.wm0;

/**
 * The calls that EventRelay answers.
 */
public interface EventRelayCalls {
    Object zza_2();

    void i(Throwable error);

    void g(Object obj);

    void l(Object result);

    wm0 zza();
}
