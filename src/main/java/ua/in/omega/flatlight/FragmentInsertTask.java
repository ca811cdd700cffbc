/*
 * When run, replaces whatever fills the fragment container with a new, argument-less FlashFragment
 * tagged "tag".
 */
package ua.in.omega.flatlight;

class FragmentInsertTask implements Runnable {
    final MainActivity activity;

    FragmentInsertTask(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.fragmentManager.beginTransaction().replace(R.id.fragment_container, new FlashFragment(), "tag").commit();
    }
}
