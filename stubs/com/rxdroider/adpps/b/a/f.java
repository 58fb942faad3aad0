// Stand-in for the ad SDK's key interface f (the SDK is served by no registry): the video placement id.
package com.rxdroider.adpps.b.a;

public interface f {
    String placement_id();
}
