package ua.in.omega.flatlight;

import android.content.DialogInterface;

import com.b.a.a.a;

/**
 * Stores the picked value in the fragment and repaints the screen and status bar.
 */
class ColorDialogCallback implements a {

    final ColorFragment fragment;

    ColorDialogCallback(ColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(DialogInterface dialog, int which, Integer[] integers) {
        // The int argument is used as the colour itself.
        this.fragment.color = which;
        this.fragment.applyColor();
    }
}
