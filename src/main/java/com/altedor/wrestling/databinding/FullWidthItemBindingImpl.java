/*
 * Binds a Card to the full-width item layout, filling an image view and two text views from it.
 * setFullImageItem stores the card and sets a dirty bit, and executeBindings later reads the
 * title, comments count and XL image URL and pushes them into the views. The constructor maps the
 * layout's views into an eight-slot array, hands them to the superclass fields, then calls
 * invalidateAll so a first pass always runs. mDirtyFlags is shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings, and each of them touches it under the instance lock.
 */
package com.altedor.wrestling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altedor.wrestling.BR;
import com.altedor.wrestling.R;

@SuppressWarnings("unchecked")
public class FullWidthItemBindingImpl extends FullWidthItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions take slots 4 to 7, leaving slots 1 to 3 for the
        // bound views and slot 0 for the root.
        sViewsWithIds.put(R.id.fullWidthMainGroup, 4);
        sViewsWithIds.put(R.id.commentGroup, 5);
        sViewsWithIds.put(R.id.ivFullImageComments, 6);
        sViewsWithIds.put(R.id.tvStaticFullImageComments, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a changed card and bit 0x2 marks a full rebind; the starting -1L sets every
     * bit, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FullWidthItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 8 must exceed the highest slot used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FullWidthItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so
        // reordering either side means rematching each cast to its slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The bound views had their tags cleared here after mapBindings located them.
        this.ivFullImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFullImageComments.setTag(null);
        this.tvFullImageTitle.setTag(null);
        setRootTag(root);
        // Forces a first pass even if no card is ever set, so the views start from null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because bit 0x2 alone already
                // triggers every expression.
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
        // Only the fullImageItem id is handled; any other id returns false and leaves the binding
        // unchanged.
        if (BR.fullImageItem == variableId) {
            setFullImageItem((com.altedor.wrestling.model.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFullImageItem(@Nullable com.altedor.wrestling.model.Card FullImageItem) {
        this.mFullImageItem = FullImageItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change first; the views themselves change only when
        // executeBindings runs.
        notifyPropertyChanged(BR.fullImageItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter running during the pass sets its
            // bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidComponentsMainTitleCom = null;
        java.lang.String androidComponentsMainAndroidXLcom = null;
        com.altedor.wrestling.model.Card fullImageItem = mFullImageItem;
        java.lang.String commentsCount = null;

        // Either bit triggers the update: after setFullImageItem the flags are 0x1, 0x1 & 0x3 is
        // 1, so all three views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null card the three strings stay null, so the image loader gets a null
                // URL and both text views get null text.
                if (fullImageItem != null) {
                    // read fullImageItem.comments_count
                    commentsCount = fullImageItem.getComments_count();
                    androidComponentsMainAndroidXLcom = fullImageItem.getAndroidXL();
                    androidComponentsMainTitleCom = fullImageItem.getTitle();
                }

            com.altedor.wrestling.model.Card.loadImage(this.ivFullImage, androidComponentsMainAndroidXLcom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullImageComments, commentsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullImageTitle, androidComponentsMainTitleCom);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): fullImageItem
        flag 1 (0x2L): null
    flag mapping end*/
}
