// Stand-in for the Mobile Ads SDK's ad request: carries no targeting data.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(AdRequest.Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
