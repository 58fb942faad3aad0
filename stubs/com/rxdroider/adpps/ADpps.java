// Stand-in for the ad SDK's navigation helper (the SDK is served by no registry): no interstitial
// ad is shown, the next screen opens at once.
package com.rxdroider.adpps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ADpps {

    /** Opens to, with the extras when there are any, and finishes from. */
    public static void onBackActivity(Activity from, Class to, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) intent.putExtras(extras);
        from.startActivity(intent);
        from.finish();
    }
}
