/*
 * Relays each result sent to this ResultReceiver to one listener. setReceiver must run before the
 * first result arrives, because onReceiveResult calls mReceiver without checking it.
 */
package dev.smart.whousemywifi.receivers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries ScanService's results to the Receiver that was set, on the Handler's thread.
 */
public class ScanResultsReceiver extends ResultReceiver {
    private Receiver mReceiver;

    public ScanResultsReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        mReceiver.onReceiveResult(resultCode, resultData);
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
