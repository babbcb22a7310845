/*
 * Detects a shake from the accelerometer and calls the listener once after the motion settles.
 * start clears state and registers for sensor events, and stop unregisters. Each event compares
 * integer-truncated readings with the previous ones, and a change above 1.4 marks motion. The
 * first calm sample after motion stamps the time, and a later calm sample more than 500 ms after
 * that stamp fires onShake.
 */
package com.drarotro.videostudio.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.drarotro.application.VniApplication;

import java.util.Calendar;

public class ShakeDetector implements SensorEventListener {
    Calendar cal;
    private static ShakeDetector instance;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Wall-clock time of the first sample, and later of the calm sample that ended the latest
     * burst of motion.
     */
    private long lastShakeTime = 0;
    private ShakeListener listener;

    private int lastX;
    private int lastY;
    private int lastZ;

    /**
     * While true, every event clears state, so detection starts over once it becomes false.
     */
    boolean suspended = false;

    /**
     * 0 means no previous sample, 1 calm and 2 in motion; startPhase is the value taken after the
     * first sample.
     */
    private int phase = 0;
    private int startPhase = 1;
    boolean shakeDetected = false;
    boolean listening = false;

    public interface ShakeListener {
        void onShake();
    }

    private ShakeDetector() {
        sensorManager = (SensorManager) VniApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static ShakeDetector getInstance() {
        if (instance == null) {
            instance = new ShakeDetector();
        }
        return instance;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Clearing state first keeps a half-finished shake from an earlier session from firing.
        resetState();
        listening = true;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

    }

    public void stop() {
        sensorManager.unregisterListener(this, accelerometer);
        listening = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }

        if (suspended) {
            resetState();
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Readings are truncated toward zero to whole m/s², e.g. 0.9 and -0.9 both become 0.
            int x = (int) event.values[SensorManager.DATA_X];
            int y = (int) event.values[SensorManager.DATA_Y];
            int z = (int) event.values[SensorManager.DATA_Z];

            cal = Calendar.getInstance();
            long currentTimeMillis = cal.getTimeInMillis();
            int currentSeconds = cal.get(Calendar.SECOND);

            // The first sample only records the time and readings, because lastX, lastY and lastZ
            // still hold the zeros set by resetState.
            if (phase == 0) {
                lastShakeTime = currentTimeMillis;
                phase = startPhase;
            } else {

                // 设备晃动的参考值，可自行修改调整

                double speed = Math.sqrt((lastX - x) * (lastX - x) + (lastY - y) * (lastY - y) + (lastZ - z) * (lastZ - z));
                // 触发检测

                if (speed > 1.4d) {
                    // Because the differences are integers, passing 1.4 needs a squared sum of at
                    // least 2, e.g. a change of 1 on two axes gives about 1.41, while a change of
                    // 1 on one axis gives 1.0 and counts as calm.
                    phase = 2;

                } else {

                    if (phase == 2) {
                        // The calm sample right after motion starts the 500 ms wait, and each new
                        // burst of motion followed by calm restarts it.
                        lastShakeTime = currentTimeMillis;
                        shakeDetected = true;
                    }
                    if (shakeDetected) {
                        // The stamp was just set on the first calm sample, so the listener fires
                        // on a later calm sample, e.g. one arriving 600 ms afterwards; motion
                        // samples never reach this check.
                        if (currentTimeMillis - lastShakeTime > 500) { // 晃动结束
                            if (!suspended) {
                                // Cleared before notifying so that one shake fires only once.
                                shakeDetected = false;

                                if (listener != null) {
                                    listener.onShake();
                                }
                            }
                        }
                    }

                    phase = 1;
                }

            }

            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }

    private void resetState() {
        phase = 0;
        shakeDetected = false;

        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
