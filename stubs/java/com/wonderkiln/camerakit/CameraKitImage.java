// Stand-in for CameraKit, the camera device's library: a captured picture as JPEG bytes.
package com.wonderkiln.camerakit;

public class CameraKitImage {

    private final byte[] jpeg;

    public CameraKitImage(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
