/*
 * Lets other threads drive a ProgressBar: setMax and incrementProgress put a command code in arg1
 * and a value in arg2 and send a Message, and handleMessage applies it on the Handler's thread.
 * That is the thread that built the wrapper, since the implicit super() binds it to that thread's
 * Looper. startLoading, finishLoading and reset change the view directly.
 */
package com.alraren.chant;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Wraps a progress bar passing messages between threads
 */
public class ProgressBarWrapper extends Handler implements Progress {

    private final ProgressBar pb;
    private static final int MAX = 1;
    private static final int INCREMENT = 0;

    public ProgressBarWrapper(ProgressBar pb) {
        this.pb = pb;
    }

    public void startLoading() {
        pb.setProgress(0);
        pb.setVisibility(View.VISIBLE);
    }

    public void finishLoading() {
        pb.setVisibility(View.GONE);
    }

    public void reset() {
        pb.setProgress(0);
    }

    public void setMax(int max) {
        Message msg = Message.obtain();
        msg.arg1 = MAX;
        msg.arg2 = max;
        sendMessage(msg);
    }

    public void incrementProgress(int progress) {
        Message msg = Message.obtain();
        msg.arg1 = INCREMENT;
        msg.arg2 = progress;
        sendMessage(msg);
    }

    /**
     * Invoked on main thread in response to Message that was sent from another
     * thread
     */
    @Override
    public void handleMessage(Message msg) {
        // Any arg1 other than INCREMENT is treated as MAX.
        if (msg.arg1 == INCREMENT) {
            pb.incrementProgressBy(msg.arg2);
        } else {
            pb.setMax(msg.arg2);
        }
    }

}
