// Stand-in for the consent SDK's request parameters: carries the under-age-of-consent tag.
package com.google.android.ump;

public final class ConsentRequestParameters {

    public final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
