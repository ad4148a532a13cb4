// Stand-in for the Mobile Ads SDK's internal client utility; callers only read the singleton.
package internal;

public final class ClientUtil {
}
