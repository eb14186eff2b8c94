/*
 * Sends PHONE_STATE broadcasts and checks the app's response: a toast naming the caller when the
 * phone rings, and, with callonoff set to "1", a torch that turns on while ringing and stays off
 * once the call goes idle.
 */
package net.brarifen.flashflashlightapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.hardware.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MyCallReceiverTest {
    Camera.Parameters flash = Camera.open().getParameters();

    void call(String state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra("state", state).putExtra("incoming_number", "555-0101"));
        // Runs the queued receiver work on the main looper before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ringingShowsCaller() {
        call("RINGING");
        assertEquals("Call from:555-0101", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringingStrobesUntilIdle() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putString("callonoff", "1").commit();
        call("RINGING");
        // Polls up to 200 times at 10 ms, about two seconds, for the strobe thread to switch the
        // torch on.
        for (int i = 0; i < 200 && !"torch".equals(flash.getFlashMode()); i++) Thread.sleep(10);
        assertEquals("torch", flash.getFlashMode());
        call("IDLE");
        Thread.sleep(300);
        // Thirty samples 10 ms apart, so the flash must stay off for about 300 ms.
        for (int i = 0; i < 30; i++, Thread.sleep(10)) assertEquals("off", flash.getFlashMode());
    }
}
