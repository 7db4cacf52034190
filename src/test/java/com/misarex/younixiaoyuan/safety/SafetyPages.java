/*
 * Static helpers the safety tests share to reach the safety page and to read or tap what a view
 * tree shows. find and texts walk the tree depth-first, in child order, and skip any view that is
 * not VISIBLE together with everything under it. tap and tapRow are built on find, so they only
 * act on text the user could see.
 */
package com.misarex.younixiaoyuan.safety;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.fragment.HomeFragmentV2;
import com.misarex.younixiaoyuan.fragment.SafeSchoolFragment;

import java.util.ArrayList;
import java.util.List;

/** Taps from Main to the home tab's safety page, and finds what a list shows, as a user does. */
class SafetyPages {
    /** Taps the home tab's "校园安全" title and returns the safety page's view. */
    static View openSafetyPage(MainActivity main, Phone phone) {
        // The "校园安全" title is tapped from Main's decor view. If it is not visible, tap
        // dereferences a null and throws.
        tap(main.getWindow().getDecorView(), "校园安全");
        phone.idle();
        // The safety page is a child fragment of HomeFragmentV2, so the search goes through the
        // nested fragment manager. If the page is not created, it ends in the AssertionError.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragmentV2) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page instanceof SafeSchoolFragment) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no safety page");
    }

    /** The visible view showing the text, or null. */
    static TextView find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so no match is returned from under
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly. A substring or a trimmed match does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Texts are trimmed, and blank ones are dropped. For example, " 3 " yields "3", and "  "
        // yields nothing, so indexes such as get(1) count only visible, non-blank texts.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void tap(View view, String text) {
        // If no visible view shows the text, find returns null and this throws
        // NullPointerException, failing the test.
        find(view, text).performClick();
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(View page, String text) {
        // Only attached rows are searched. The row itself is clicked, not the matching TextView,
        // so the row's own click handling runs.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
