// Stand-in for the older colour picker's listener (not served by any registry).
package yuku.ambilwarna;

public interface i {

    /** Cancelled. */
    void a(a dialog);

    /** OK with the chosen colour. */
    void a(a dialog, int color);
}
