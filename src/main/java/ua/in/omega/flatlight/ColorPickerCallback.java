package ua.in.omega.flatlight;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final ColorFragment fragment;

    ColorPickerCallback(ColorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Cancel leaves the current colour unchanged.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {}

    /**
     * Stores the chosen colour and repaints through applyColor.
     */
    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.fragment.color = color;
        this.fragment.applyColor();
    }
}
