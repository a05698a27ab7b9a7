package app.ads.mediation;

/**
 * The role ServiceBuilder plays; it overrides no method.
 */
public interface ServiceBuilderRole {
}
