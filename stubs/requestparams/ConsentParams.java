// Stand-in for the consent SDK (not rebuilt): the parameters of a consent information update.
package requestparams;

public final class ConsentParams {
    public boolean tagForUnderAgeOfConsent;

    public ConsentParams() {
    }

    public ConsentParams(ConsentParams builder) {
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
