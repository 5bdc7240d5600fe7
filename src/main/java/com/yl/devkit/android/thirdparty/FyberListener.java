/*
 * Callback that receives the coin delta after a coin request succeeds.
 */
package com.yl.devkit.android.thirdparty;

public interface FyberListener {

    void onCoinsReceived(double coins);

}
