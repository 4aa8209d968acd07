// Stand-in for CameraKit, the camera device's library: the callback that receives a captured picture.
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
    void callback(T event);
}
