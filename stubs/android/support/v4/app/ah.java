// Stand-in for the support library's fragment manager (not served by any registry), on android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class ah {
    final FragmentManager manager;

    public ah(FragmentManager manager) {
        this.manager = manager;
    }

    public x a(String tag) {
        return (x) manager.findFragmentByTag(tag);
    }

    public Transaction a() {
        return new Transaction(manager.beginTransaction());
    }

    public void b() {
        manager.executePendingTransactions();
    }

    public static class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        public Transaction a(int containerId, x fragment, String tag) {
            transaction.replace(containerId, fragment, tag);
            return this;
        }

        public int a() {
            return transaction.commit();
        }
    }
}
