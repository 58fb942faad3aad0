// Stand-in for the ad SDK's base activity (the SDK is served by no registry, and no ad is shown
// here): setBanner puts a plain placeholder labelled with the app's banner key into the banner view.
package com.rxdroider.adpps;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rxdroider.adpps.b.a.b;

public class ActivityADpps extends Activity {

    /** Fills the container with that id with a placeholder showing the banner key of the app's Claves. */
    public void setBanner(int id) {
        TextView placeholder = new TextView(this);
        placeholder.setText("AD " + keys().bannerKey());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        ((ViewGroup) findViewById(id)).addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The host app's key class, found as an SDK finds it: the class Claves in the app's package. */
    private b keys() {
        try {
            return (b) Class.forName(getPackageName() + ".Claves").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no Claves class in " + getPackageName(), e);
        }
    }
}
