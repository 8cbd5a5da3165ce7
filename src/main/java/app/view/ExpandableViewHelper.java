/*
 * Tracks an expanded flag and an integer offset for an expandable widget's view. It saves both
 * into a Bundle and restores them from one, using keys built by decodeString. After restoring an
 * expanded state, it asks a parent CoordinatorLayout to refresh views that depend on this one.
 */
package app.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

import strings.StringDecoder;
import app.location.TextHelper;

public final class ExpandableViewHelper {
    private final View view;
    private boolean expanded = false;
    private int offset = 0;

    public ExpandableViewHelper(ExpandableWidget expandableView) {
        // The widget must also be a View; otherwise, this cast throws ClassCastException.
        this.view = (View)expandableView;
    }

    /**
     * Does nothing unless the direct parent is a CoordinatorLayout.
     */
    private void notifyCoordinatorLayout() {
        ViewParent viewParent = this.view.getParent();
        if(viewParent instanceof CoordinatorLayout) {
            ((CoordinatorLayout)viewParent).dispatchDependentViewsChanged(this.view);
        }

    }

    public int getOffset() {
        return this.offset;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void restoreState(Bundle bundle) {
        int random = TextHelper.nextRandomPositive();
        // A missing key defaults to false here and to 0 for the offset.
        this.expanded = bundle.getBoolean(TextHelper.decodeString(random * 3 % random != 0 ? TextHelper.decodeString("", 45) : "", 3135), false);
        int random1 = TextHelper.nextRandomPositive();
        this.offset = bundle.getInt(TextHelper.decodeString(random1 * 5 % random1 != 0 ? StringDecoder.xorString(8, "") : "", 30), 0);
        // Dependents are notified only for the expanded state; restoring a collapsed state
        // triggers no dispatch.
        if(this.expanded) {
            this.notifyCoordinatorLayout();
        }

    }

    /**
     * Returns a new Bundle holding only these two values. The caller decides where to store it.
     */
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        int random = TextHelper.nextRandomPositive();
        bundle.putBoolean(TextHelper.decodeString(random * 5 % random == 0 ? "" : TextHelper.decodeString("", 16), 2809), this.expanded);
        int random1 = TextHelper.nextRandomPositive();
        bundle.putInt(TextHelper.decodeString(random1 * 3 % random1 == 0 ? "" : StringDecoder.xorString(73, ""), 129), this.offset);
        return bundle;
    }

    /**
     * Only stores the value; unlike restoreState, it sends no notification to the coordinator
     * layout.
     */
    public void setOffset(int offset) {
        try {
            this.offset = offset;
        } catch (ViewStateException e) {
        }

    }
}
