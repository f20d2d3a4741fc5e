/*
 * Runs single fragment transactions on an activity's support FragmentManager: adding or showing a
 * fragment while hiding others, hiding one, replacing a container's content, or showing one that
 * is already added. Every method follows the same steps: begin a transaction, stage its
 * operations, then call commitAllowingStateLoss and executePendingTransactions, but only while the
 * activity is not finishing. Any exception is printed and swallowed, so callers get no sign of
 * failure, except that replaceFragment returns null.
 */
package app.prinetia;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentNavigator {

    public static void showFragment(FragmentActivity activity, int containerId, Fragment fragmentToDisplay, ArrayList<Fragment> fragmentToHide) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // An added fragment is only un-hidden, while a new one is added to containerId under
            // the tag "FragmentToDisplay", so every fragment added here shares that tag.
            if (fragmentToDisplay.isAdded()) {
                transaction.show(fragmentToDisplay);
            } else {
                transaction.add(containerId, fragmentToDisplay, "FragmentToDisplay");
            }

            // A null list is skipped, and so are null or unadded entries in it.
            if (fragmentToHide != null) {
                for (int i = 0; i < fragmentToHide.size(); i++) {
                    if (fragmentToHide.get(i) != null && fragmentToHide.get(i).isAdded()) {
                        transaction.hide(fragmentToHide.get(i));
                    }
                }
            }

            // Allowing state loss lets the commit go through even after onSaveInstanceState,
            // though the change may then be lost if the activity is restored.
            // executePendingTransactions applies it at once, so the caller sees the new state on
            // return.
            if (!activity.isFinishing()) {
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideFragment(FragmentActivity activity, Fragment fragmentToHide) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (fragmentToHide.isAdded()) {
                transaction.hide(fragmentToHide);
            }

            if (!activity.isFinishing()) {
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setArguments replaces any earlier arguments, and a null Bundle clears them. Adding to the
     * back stack lets Back undo the replace. The fragment is returned even when the activity is
     * finishing and nothing was committed; null means an exception was caught.
     */
    @SuppressLint("NewApi")
    public static Fragment replaceFragment(FragmentActivity activity, int containerId, Fragment fragmentToDisplay, Bundle arguments, boolean addToBackStack) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragmentToDisplay.setArguments(arguments);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }

            transaction.replace(containerId, fragmentToDisplay);

            if (!activity.isFinishing()) {
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }

            return fragmentToDisplay;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showAddedFragment(FragmentActivity activity, Fragment fragmentToDisplay) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // A fragment that has not been added is left alone, and the empty transaction is still
            // committed.
            if (fragmentToDisplay.isAdded()) {
                transaction.show(fragmentToDisplay);
            }

            if (!activity.isFinishing()) {
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
