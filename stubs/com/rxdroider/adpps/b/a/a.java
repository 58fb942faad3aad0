// Stand-in for the ad SDK's key interface a (the SDK is served by no registry): the backend's keys.
package com.rxdroider.adpps.b.a;

public interface a {
    String applicationKey();
    String clientKey();
    String classQuery();
}
