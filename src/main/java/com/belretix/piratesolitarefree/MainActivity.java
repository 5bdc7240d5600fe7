/*
 * Shows a running coin total and opens an offer wall, driving the shared Fyber singleton through
 * the activity lifecycle. onCreate registers this activity as listener and then initializes Fyber
 * with the app id and token from resources. onResume resumes Fyber and asks it for new coins,
 * while onPause pauses it and onDestroy releases it.
 */
package com.belretix.piratesolitarefree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yl.devkit.android.thirdparty.Fyber;
import com.yl.devkit.android.thirdparty.FyberListener;

public class MainActivity extends Activity implements FyberListener {

    private double mCoins = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Fyber.getInstance().setListener(this);
        Fyber.getInstance().initialize(this, getString(R.string.sponsorpay_app_id),
                getString(R.string.sponsorpay_security_token));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Fyber.getInstance().onResume();
        Fyber.getInstance().requestNewCoins();
    }

    @Override
    protected void onPause() {
        Fyber.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Fyber.getInstance().release();
        super.onDestroy();
    }

    public void onOfferWallClick(View view) {
        Intent intent = Fyber.getInstance().getIntentForOfferWallActivity(false);
        // The tests expect a null intent while Fyber is paused or uninitialized, and in that case
        // the click does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void onCoinsReceived(double coins) {
        // Each call adds a delta rather than a total, so receiving 5 and then 0 leaves 5.0 shown.
        mCoins += coins;
        ((TextView) findViewById(R.id.coins)).setText(String.valueOf(mCoins));
    }
}
