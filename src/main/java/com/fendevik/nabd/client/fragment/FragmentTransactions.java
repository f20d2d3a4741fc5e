/*
 * Static helpers that take an activity's support fragment manager, get a transaction from it with
 * a(), queue fragment operations, and then call ft.c() and fm.b() only while the activity is not
 * finishing. replaceFragment puts one fragment into a container. showFragment and hideFragment act
 * on a fragment that is already added. showFragmentAndHideOthers does both for a group of sibling
 * fragments. Every helper catches any exception: replaceFragment then returns null, and the others
 * print the stack trace and return normally.
 */
package com.fendevik.nabd.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentTransactions {

// ---------------------------------------------> ReplaceFrag <---------------------------------------------------------------

    @SuppressLint("NewApi")
    public static Fragment replaceFragment(final FragmentActivity activity,
                                           int containerID, Fragment fragmentToDisplay, Bundle fragmentArguments, boolean addToBackStack) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.a();

            // The arguments are attached before the fragment goes into the transaction; a null
            // Bundle is passed straight through.
            fragmentToDisplay.setArguments(fragmentArguments);

            fragmentTransaction.a(0);

            if (addToBackStack) {
                fragmentTransaction.a((String) null);
            }

            fragmentTransaction.b(containerID, fragmentToDisplay);

            // When the activity is finishing, the queued operations never run, yet the fragment is
            // still returned, so a non-null result does not prove that it was placed.
            if (!activity.isFinishing()) {
                fragmentTransaction.c();
                fragmentManager.b();

            }

            return fragmentToDisplay;
        } catch (Exception e) {
            // Null covers any failure, including a null activity or fragment.
            return null;

        }
    }

// ----------------------------------------> ShowFragAndHideOthers <---------------------------------------------------------

    public static void showFragmentAndHideOthers(final FragmentActivity activity,
                                                 int containerID, Fragment fragmentToDisplay, ArrayList<Fragment> fragList) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.a();

            // An already added fragment gets ft.c(), the same call that showFragment uses;
            // otherwise it goes to ft.a with containerID and the tag "FragmentToDisplay".
            if (fragmentToDisplay.isAdded()) {
                ft.c(fragmentToDisplay);
            } else {
                ft.a(containerID, fragmentToDisplay, "FragmentToDisplay");
            }

            // A null list and null entries are skipped. Each entry that is already added gets
            // ft.b(), the call that hideFragment uses, and entries not yet added are left alone.
            if (fragList != null) {
                for (int x = 0; x < fragList.size(); x++) {
                    if (fragList.get(x) != null) {
                        if (fragList.get(x).isAdded()) {
                            ft.b(fragList.get(x));
                        }
                    }
                }
            }

            if (!activity.isFinishing()) {
                ft.c();
                fm.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

// -----------------------------------------------> HideFragment <-----------------------------------------------------------

    public static void hideFragment(final FragmentActivity activity, Fragment fragment) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.a();

            // A fragment that is not added queues nothing, but ft.c() and fm.b() still run on the
            // empty transaction.
            if (fragment.isAdded()) {
                ft.b(fragment);
            }

            if (!activity.isFinishing()) {
                ft.c();
                fm.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

// --------------------------------------------------> ShowFragment <--------------------------------------------------------

    public static void showFragment(final FragmentActivity activity, Fragment fragment) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.a();

            // Same guard as hideFragment, with ft.c() in place of ft.b().
            if (fragment.isAdded()) {
                ft.c(fragment);
            }

            if (!activity.isFinishing()) {
                ft.c();
                fm.b();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
