/*
 * Drives the camera flash through the legacy Camera API. turnOn() opens the camera, picks a flash
 * mode once (torch first, then on), attaches an off-screen preview texture on Honeycomb and later,
 * applies the parameters and starts the preview; turnOff() switches the flash off, stops the
 * preview and releases the camera. The camera and cameraParams fields hold the open device between
 * those two calls, so each turnOn() needs a matching turnOff() or release(). isSupported() opens
 * and releases the camera on its own to probe flash modes. Exceptions are swallowed throughout,
 * and success is reported only through isOn().
 */
package ua.in.omega.flatlight.a;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Build;

import java.io.IOException;
import java.util.List;

@TargetApi(9)
public class CameraFlashlight implements FlashController {

    private Camera camera;

    private Parameters cameraParams;

    /**
     * Mode found by the first successful detection and reused by every later turnOn().
     */
    private String flashMode;

    private boolean flashOn;

    /**
     * Off-screen preview target created only on Honeycomb and later; on older versions it stays
     * null and the preview starts without one.
     */
    private SurfaceTexture previewTexture = null;

    public CameraFlashlight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            previewTexture = new SurfaceTexture(0);
    }

    @Override
    public void release() {
    	this.turnOff();
    }

    @Override
    public void setForeground(boolean foreground) {
        // turn on only when coming to foreground
        if (foreground)
            turnOn();
    }

    @Override
    public void turnOn() {

        try {
            camera = Camera.open();
            cameraParams = camera.getParameters();

            if (flashMode == null) { // autodetect mode
                List<String> modes = cameraParams.getSupportedFlashModes();

                // no flash modes reported
                if( modes == null) {
                	// Leaves flashMode null, so the next turnOn() runs detection again.
                	camera.release();
                	camera = null;
                	return;
                }

                // If neither torch nor on is listed, flashMode stays null and detection repeats on
                // the next call.
                if (modes.contains(Parameters.FLASH_MODE_TORCH)) {
                    flashMode = Parameters.FLASH_MODE_TORCH;
                } else if (modes.contains(Parameters.FLASH_MODE_ON)) {
                    flashMode = Parameters.FLASH_MODE_ON;
                }
            }

            cameraParams.setFlashMode(flashMode);

            if (previewTexture != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        camera.setPreviewTexture(previewTexture);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            camera.setParameters(cameraParams);
            camera.startPreview();

            // Reached only when every step above succeeded; any exception leaves flashOn
            // unchanged.
            flashOn = true;

        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void turnOff() {
        // If no camera was opened, the null dereference is swallowed and flashOn keeps its value.
        // A camera that fails to switch off is still released.
        try {
            cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
            camera.stopPreview();
        } catch (Exception e) {
            // ignored
        }
        try {
            camera.release();
            camera = null;
            // Cleared only once release() has succeeded.
            flashOn = false;
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public boolean isOn() {
        return flashOn;
    }
    
    /**
     * Opens the camera to probe it and releases it again on every return path. Example: supported
     * modes [off] give false, [off, torch] give true; a null current flash mode or any exception
     * also gives false.
     */
    @Override
    public boolean isSupported() {
    	try {
    		camera = Camera.open();
    		cameraParams = camera.getParameters();

    		if( camera == null ) {
    			return false;
    		}
    		else if( cameraParams.getFlashMode() == null ) {
    			camera.release();
				return false;
			} else {
				List<String> supportedModes = cameraParams.getSupportedFlashModes();
				if ((supportedModes == null) || (supportedModes.isEmpty()) || (supportedModes.size() == 1
						&& supportedModes.get(0).equals(Parameters.FLASH_MODE_OFF))) {
					camera.release();
					return false;
				} else {
					camera.release();
				}
			}
    	} catch( Exception e ) {
    		if( camera != null ) {
    			camera.release();
    		}
    		camera = null;
    		return false;
    	}

    	return true;
    }
}
