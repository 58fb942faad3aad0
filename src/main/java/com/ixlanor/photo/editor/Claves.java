/*
 * Supplies fixed string values to the com.rxdroider.adpps library by implementing seven of its
 * interfaces. Each method is an override that only returns a literal, so changing a value means
 * editing the returned string here.
 */
package com.ixlanor.photo.editor;

import com.rxdroider.adpps.b.a.a;
import com.rxdroider.adpps.b.a.b;
import com.rxdroider.adpps.b.a.c;
import com.rxdroider.adpps.b.a.d;
import com.rxdroider.adpps.b.a.e;
import com.rxdroider.adpps.b.a.f;
import com.rxdroider.adpps.b.a.h;

/**
 * The method names and return types are fixed by the implemented interfaces, so renaming or
 * removing any getter breaks compilation.
 */
public class Claves implements a, b, c, d, e, f, h {

    @Override
    public String applicationKey() {
        return "YOUR_APPLICATION_KEY";
    }

    @Override
    public String clientKey() {
        return "YOUR_CLIENT_KEY";
    }

    @Override
    public String classQuery() {
        // Unlike the other getters, this one returns a name with an embedded underscore-separated
        // code rather than a key, and it is returned exactly as written.
        return "v3_7_9Apps";
    }


    @Override
    public String bannerKey() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    @Override
    public String interstitialKey() {
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }


    //CLAVES DE TAPJOY
    @Override
    public String tapjoy_sdk_key() {
        return "YOUR_TAPJOY_SDK_KEY";
    }

    @Override
    public String appID() {
        return  "YOUR_APP_ID";
    }

    @Override
    public String developerID() {
        return "YOUR_DEVELOPER_ID";
    }


    //IDS BANNER E INTERSTITIAL DE FACEBOOK
    @Override
    public String fb_placement_id_banner() {
        return "YOUR_FB_BANNER_PLACEMENT_ID";
    }

    @Override
    public String fb_placement_id_interstitial() {
        return "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    }

    @Override
    public String fb_test_device() {
        return "";
    }

    @Override
    public String placement_id() {
        return "YOUR_PLACEMENT_ID";
    }

    @Override
    public String key_tappx() {
        return "YOUR_TAPPX_KEY";
    }
}
