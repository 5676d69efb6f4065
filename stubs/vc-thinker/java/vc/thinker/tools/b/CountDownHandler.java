/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): a countdown
 * Handler. Every message it handles (any what) takes one second off the count and reports the
 * rest to the listener; the caller posts the next tick and stops it with removeMessages.
 * Text format: a countdown that starts above 60 seconds reports "mm:ss" (the reservation clock,
 * which ends at "00:00"; past zero it reads "-mm:ss"); one of 60 seconds or less reports plain
 * seconds ("59" ... "0", the SMS code resend timer, which parses the value back as a number).
 */
package vc.thinker.tools.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Locale;

public class CountDownHandler extends Handler {
    private long count;
    private final boolean clock;
    private OnCountListener listener;

    public CountDownHandler(long seconds) {
        super(Looper.getMainLooper());
        this.count = seconds;
        this.clock = seconds > 60;
    }

    /** Sets the tick listener. */
    public void setListener(OnCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        count--;
        listener.currentCount(format(count));
    }

    private String format(long seconds) {
        if (!clock) {
            return String.valueOf(seconds);
        }
        long abs = Math.abs(seconds);
        String text = String.format(Locale.US, "%02d:%02d", abs / 60, abs % 60);
        return seconds < 0 ? "-" + text : text;
    }

    public interface OnCountListener {
        void currentCount(String count);
    }
}
