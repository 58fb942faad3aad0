// Stand-in for the ad SDK's key interface e (the SDK is served by no registry): the Facebook placement ids.
package com.rxdroider.adpps.b.a;

public interface e {
    String fb_placement_id_banner();
    String fb_placement_id_interstitial();
    String fb_test_device();
}
