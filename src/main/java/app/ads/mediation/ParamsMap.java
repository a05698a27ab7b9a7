/*
 * Keeps named parameter values in a public, mutable HashMap.
 */
package app.ads.mediation;

import java.util.HashMap;

/**
 * Holds named parameter values.
 */
@Deprecated
public final class ParamsMap implements p2.f_2 {
    public final HashMap<String, Object> values = new HashMap<>();
}
