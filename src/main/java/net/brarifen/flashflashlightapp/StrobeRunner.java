/*
 * Blinks the camera flash on whatever thread runs the shared instance, with torch on for delay
 * milliseconds and off for delayoff, until requestStop is set or the thread is interrupted, then
 * releases the camera.
 */
package net.brarifen.flashflashlightapp;

import android.hardware.Camera;

public class StrobeRunner implements Runnable {
    private static final StrobeRunner instance = new StrobeRunner();

    /**
     * Volatile so that the loop sees a stop set from another thread.
     */
    public volatile boolean requestStop;
    public int delay, delayoff;

    public static StrobeRunner getInstance() {
        return instance;
    }

    @Override
    public void run() {
        // Cleared on entry, so a stop requested before the run begins is ignored.
        requestStop = false;
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        try {
            while (!requestStop) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                Thread.sleep(delay);
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                Thread.sleep(delayoff);
            }
        } catch (InterruptedException e) {
        }
        // Reached after either way out of the loop, which frees the camera for the next open.
        camera.release();
    }
}
