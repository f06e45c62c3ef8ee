// Stand-in for jenly1314 camera-scan's AmbientLightManager (not served here): light sensor listener under its shrunk
// field names (a = SensorManager, b = light Sensor, d = whether the torch view is shown).
package com.king.camera.scan.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AmbientLightManager implements SensorEventListener {
    public SensorManager a;
    public Sensor b;
    /** Last light level, in lux. */
    public float c;
    public boolean d = true;

    public AmbientLightManager(Context context) {
        a = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        b = a != null ? a.getDefaultSensor(Sensor.TYPE_LIGHT) : null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (d && event != null && event.values != null && event.values.length > 0) {
            c = event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
