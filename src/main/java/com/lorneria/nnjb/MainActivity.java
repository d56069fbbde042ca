/*
 * Shows the main layout, then in order initialises the ad SDK through GMAdManagerHolder, asks it
 * to preload ads, and has a new ExpressAdLoad put an ad into the adview container; onDestroy calls
 * unCall on it.
 */
package com.lorneria.nnjb;

import android.app.Activity;
import android.os.Bundle;

import com.lorneria.nnjb.ad.ExpressAdLoad;
import com.lorneria.nnjb.ad.GMAdManagerHolder;

public class MainActivity extends Activity {
    private ExpressAdLoad expressAdLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GMAdManagerHolder.init(this);
        GMAdManagerHolder.preAllAdLoad(this);
        expressAdLoad = new ExpressAdLoad(this);
        expressAdLoad.getTopOnAd(findViewById(R.id.adview));
    }

    @Override
    protected void onDestroy() {
        expressAdLoad.unCall();
        super.onDestroy();
    }
}
