/*
 * Accelerometer listener that detects a shake and responds by playing the shake sound, if the
 * service is bound, and shuffling the collage. Readings are sampled at most once per 100 ms and
 * compared with the previous sample, and shakes are throttled to one per 500 ms.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeSensorListener implements SensorEventListener {

    final TemplateActivity activity;
    private long lastShakeTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastTime;

    ShakeSensorListener(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long curTime = System.currentTimeMillis();
            long deltaTime = curTime - lastTime;
            if (deltaTime > 100) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Motion measure: the change in the sum of the three axes, divided by the elapsed
                // milliseconds and multiplied by 10000. For example, a change of 15 over 120 ms
                // gives 1250, which is above the 1000 threshold.
                if (Math.abs((x + y + z - lastX - lastY - lastZ) / deltaTime * 10000.0f) > 1000.0f) {
                    if (curTime - lastShakeTime > 500) {

                        if (activity.shakeService != null) {
                            activity.shakeService.playShakeSound();
                        }
                        activity.templateGroup.shuffle();
                        lastShakeTime = curTime;
                    }
                }
                // The baseline moves to every sampled reading, shake or not, so each comparison is
                // against the previous sample.
                lastTime = curTime;
                lastX = x;
                lastY = y;
                lastZ = z;
            }
        }
    }
}
