// Stand-in for the humanized name of CameraX's camera2 CameraCharacteristicsCompat: get(key) hands on to it.
package cameracompat;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

public final class CharacteristicsCompat {
    public final CameraCharacteristicsCompat characteristics;

    public CharacteristicsCompat(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
