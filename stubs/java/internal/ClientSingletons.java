// Stand-in for the Mobile Ads SDK's internal client singletons holder.
package internal;

public final class ClientSingletons {
    public static final ClientUtil clientUtil = new ClientUtil();

    private ClientSingletons() {
    }
}
