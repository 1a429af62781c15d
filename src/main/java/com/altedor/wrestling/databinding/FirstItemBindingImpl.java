/*
 * Shows a Card's title in the first_item text view. setFirstListItem stores the Card, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the object lock and, if either bit is set, writes the title to tvFirstItem.
 * setVariable routes the firstListItem variable id to setFirstListItem.
 */
package com.altedor.wrestling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altedor.wrestling.BR;

@SuppressWarnings("unchecked")
public class FirstItemBindingImpl extends FirstItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FirstItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are the ConstraintLayout root at 0 and the title view at 1; they are found
        // by marker tags, because no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FirstItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title view at slot 1 goes to the base class field; the root at slot 0 is kept
        // locally.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the marker tag left on the text view once it has been mapped.
        this.tvFirstItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit. Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.firstListItem is accepted; any other id changes nothing and returns false.
        if (BR.firstListItem == variableId) {
            setFirstListItem((com.altedor.wrestling.model.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstListItem(@Nullable com.altedor.wrestling.model.Card FirstListItem) {
        // Stored before the flag is raised, so the scheduled rebind reads this Card.
        this.mFirstListItem = FirstListItem;
        synchronized(this) {
            // The OR keeps a pending refresh bit; just after construction the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstListItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so a setter racing this
            // rebind marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.altedor.wrestling.model.Card firstListItem = mFirstListItem;
        java.lang.String firstListItemTitle = null;

        // Either the Card bit (0x1) or the refresh bit (0x2) is enough to rewrite the title.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Card the title stays null, and the text view is still written with
                // it.
                if (firstListItem != null) {
                    // read firstListItem.title
                    firstListItemTitle = firstListItem.getTitle();
                }

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstItem, firstListItemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside a Card alone does not rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): firstListItem
        flag 1 (0x2L): null
    flag mapping end*/
}
