/*
 * Reacts to phone-state broadcasts: when a call rings and the saved "callonoff" preference is "1",
 * it starts the runner from StrobeRunner.getInstance() on a new thread, using a delay taken from
 * the saved progress value, and when the phone goes idle or off-hook it sets that runner's stop
 * request.
 */
package net.brarifen.flashflashlightapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class MyCallReceiver extends BroadcastReceiver {
    boolean isIdle = true;

    StrobeRunner strobeRunner; Thread strobeThread; boolean isStrobing;

    public static final String MyPREFERENCES = "MyPrefs" ;

    public final Handler mHandler = new Handler();
    public final Runnable mShowToastRunnable = new Runnable()
    {
        @Override
        public void run() {
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        strobeRunner = StrobeRunner.getInstance();

        // Stores the preferences in the static Helper_Class.spref field, which the lines below
        // then read.
        Helper_Class.spref = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        if(intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_RINGING)){
            Toast.makeText(context,"Call from:" +intent.getStringExtra("incoming_number"),Toast.LENGTH_LONG).show();
            if(Helper_Class.spref.getString("callonoff","").equals("1")){

                int delay = Helper_Class.spref.getInt("progress",0);

                // a higher progress value gives a shorter strobe delay
                delay = 101-delay;

                // Both delays get the same value: a stored progress of 80 gives 21, and a missing
                // progress (default 0) gives 101.
                strobeRunner.delayoff = delay;
                strobeRunner.delay = delay;

                strobeThread = new Thread(strobeRunner);
                strobeThread.start();

                isIdle = false;

                isStrobing = true;
            }

        }
        else if(intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_IDLE) || intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){

            isIdle = true;


            // Stopping only sets requestStop on the runner; strobeThread is not interrupted or
            // joined here.
            strobeRunner.requestStop = true;

            isStrobing = false;
         }

    }

}
