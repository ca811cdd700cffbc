package ua.in.omega.flatlight;

import yuku.ambilwarna.a;

class ColorPickerCallback implements yuku.ambilwarna.i {

    final ColorFragment fragment;

    ColorPickerCallback(ColorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Cancel leaves the current colour unchanged.
     */
    @Override
    public void a(a dialog) {}

    /**
     * Stores the chosen colour and repaints through applyColor.
     */
    @Override
    public void a(a dialog, int color) {
        this.fragment.color = color;
        this.fragment.applyColor();
    }
}
