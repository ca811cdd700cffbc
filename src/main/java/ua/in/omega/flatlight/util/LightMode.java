package ua.in.omega.flatlight.util;

/**
 * What lights up: the white screen or the camera torch.
 */
public enum LightMode {
    SCREEN,
    CAMERA
}
