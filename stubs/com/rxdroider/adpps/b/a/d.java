// Stand-in for the ad SDK's key interface d (the SDK is served by no registry): the app and developer ids.
package com.rxdroider.adpps.b.a;

public interface d {
    String appID();
    String developerID();
}
