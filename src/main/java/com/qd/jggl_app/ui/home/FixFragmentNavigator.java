/*
 * Keeps each tab's fragment alive across tab switches. navigate hides the other fragments in the
 * container and then shows or adds the target under a tag built from its destination id.
 * popBackStack hides the top fragment and shows the fragment whose id lies below it. Both methods
 * return early once the FragmentManager has saved its state, and otherwise commit asynchronously.
 * The id deque is the only state they share, and onSaveState and onRestoreState carry it across
 * recreation as an int array.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Tab navigator of HomeActivity. The stock FragmentNavigator replaces the shown fragment on every
 * navigation, so each tab switch would rebuild the tab (the map web page reloads, the lists
 * refetch). This one keeps one fragment per destination, found again by its tag, and only hides
 * the others and shows the target. Its back stack of destination ids mirrors the NavController's:
 * popping hides the top tab and shows the one below it.
 */
@Navigator.Name("fixFragment")
public class FixFragmentNavigator extends FragmentNavigator {

    private static final String TAG = "FixFragmentNavigator";
    private static final String KEY_BACK_STACK_IDS = "fixFragmentNavigator:backStackIds";
    /**
     * Destination id 7 gives the tag "fixFragment:7", which is how navigate and popBackStack find
     * that fragment again.
     */
    private static final String FRAGMENT_TAG_PREFIX = "fixFragment:";

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    /**
     * Destination ids, oldest first and top last; one id may appear more than once, as in 1, 2, 1,
     * yet each id still maps to a single fragment.
     */
    private final ArrayDeque<Integer> mBackStack = new ArrayDeque<>();

    public FixFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
    }

    private static String tagOf(int destinationId) {
        return FRAGMENT_TAG_PREFIX + destinationId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Committing after the state is saved would throw, so the call is dropped and null is
        // reported.
        if (mFragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already saved its state");
            return null;
        }
        int destId = destination.getId();
        String tag = tagOf(destId);
        Integer top = mBackStack.peekLast();
        boolean alreadyOnTop = top != null && top == destId;

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (navOptions != null) {
            // NavOptions marks an unset animation with -1, while setCustomAnimations takes 0 for
            // none, so each -1 is mapped to 0.
            int enterAnim = navOptions.getEnterAnim() != -1 ? navOptions.getEnterAnim() : 0;
            int exitAnim = navOptions.getExitAnim() != -1 ? navOptions.getExitAnim() : 0;
            int popEnterAnim = navOptions.getPopEnterAnim() != -1 ? navOptions.getPopEnterAnim() : 0;
            int popExitAnim = navOptions.getPopExitAnim() != -1 ? navOptions.getPopExitAnim() : 0;
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        // Hide whatever else is showing in the container.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            // Only visible fragments of this container other than the target are hidden; fragments
            // in other containers are left alone.
            if (fragment.getId() == mContainerId && !tag.equals(fragment.getTag()) && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }

        Fragment target = mFragmentManager.findFragmentByTag(tag);
        if (target == null) {
            String className = destination.getClassName();
            // A class name starting with a dot is relative to the app package, so
            // ".ui.home.CockpitFragment" becomes the package name followed by that text.
            if (className.charAt(0) == '.') {
                className = mContext.getPackageName() + className;
            }
            target = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), className);
            // Arguments reach a tab only when it is first created; later navigations to an
            // existing tab do not pass their args to it.
            target.setArguments(args);
            ft.add(mContainerId, target, tag);
        } else {
            ft.show(target);
        }
        ft.setPrimaryNavigationFragment(target);
        ft.setReorderingAllowed(true);
        ft.commit();

        // Re-selecting the tab on top adds nothing to the back stack.
        if (alreadyOnTop) {
            return null;
        }
        mBackStack.add(destId);
        return destination;
    }

    @Override
    public boolean popBackStack() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        if (mFragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring popBackStack() call: FragmentManager has already saved its state");
            return false;
        }
        int popped = mBackStack.removeLast();
        Integer below = mBackStack.peekLast();

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment poppedFragment = mFragmentManager.findFragmentByTag(tagOf(popped));
        // When the id below names the same destination, the fragment to hide and the fragment to
        // show are one, so it is left visible rather than hidden.
        if (poppedFragment != null && (below == null || below != popped)) {
            // Kept alive and hidden, like a tab that is not selected.
            ft.hide(poppedFragment);
        }
        if (below != null) {
            Fragment belowFragment = mFragmentManager.findFragmentByTag(tagOf(below));
            if (belowFragment != null) {
                ft.show(belowFragment);
                ft.setPrimaryNavigationFragment(belowFragment);
            }
        }
        ft.setReorderingAllowed(true);
        ft.commit();
        return true;
    }

    @Nullable
    @Override
    public Bundle onSaveState() {
        Bundle b = new Bundle();
        // Copied bottom first: a deque 1, 2, 3 is saved as the array {1, 2, 3}, and onRestoreState
        // adds them back in that order.
        int[] backStack = new int[mBackStack.size()];
        int index = 0;
        Iterator<Integer> iterator = mBackStack.iterator();
        while (iterator.hasNext()) {
            backStack[index++] = iterator.next();
        }
        b.putIntArray(KEY_BACK_STACK_IDS, backStack);
        return b;
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedState) {
        if (savedState != null) {
            int[] backStack = savedState.getIntArray(KEY_BACK_STACK_IDS);
            if (backStack != null) {
                // A restored array replaces the current deque, while a null bundle or a missing
                // key leaves it as it is. The fragments themselves come back through the
                // FragmentManager with their tags, so later lookups by tag still find them.
                mBackStack.clear();
                for (int destId : backStack) {
                    mBackStack.add(destId);
                }
            }
        }
    }
}
