/*
 * Fills a topic row from a Card: a thumbnail through the Card's static loader, plus title and
 * comment-count text. The constructor maps six slots, clears the bound views' tags, keeps the root
 * layout privately and marks everything dirty. setTopicListItem sets bit 0x1 and asks for a
 * rebind. executeBindings takes the flags under the lock and writes all three views whenever
 * either bit is set.
 */
package com.altedor.wrestling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altedor.wrestling.BR;
import com.altedor.wrestling.R;

public class TopicListItemBindingImpl extends TopicListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The comments icon and the static label have IDs but nothing bound to them; they take
        // slots 4 and 5 after the root at 0 and the bound views at 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTopicComments, 4);
        sViewsWithIds.put(R.id.tvStaticFullImageComments, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TopicListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, three bound views and the two ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopicListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: comments icon, topic image, static label,
        // comments text, title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivTopicImage.setTag(null);
        // The base class has no field for the root, so it is held here only so its tag can be
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTopicComments.setTag(null);
        this.tvTopicTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all bit; the 0x3 mask in executeBindings makes it rewrite
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a requested rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other IDs return false and change nothing.
        if (BR.topicListItem == variableId) {
            setTopicListItem((com.altedor.wrestling.model.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicListItem(@Nullable com.altedor.wrestling.model.Card TopicListItem) {
        this.mTopicListItem = TopicListItem;
        synchronized(this) {
            // OR keeps a pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topicListItem);
        // Schedules executeBindings instead of writing the views now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setter racing this pass raises a new
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.altedor.wrestling.model.Card TopicListItem = mTopicListItem;
        java.lang.String topicListItemImage = null;
        java.lang.String topicListItemCommentsCount = null;
        java.lang.String topicListItemTitle = null;
        // read the item's values only when it is set
        if ((dirtyFlags & 0x3L) != 0 && TopicListItem != null) {
            topicListItemTitle = TopicListItem.getTitle();
            topicListItemCommentsCount = TopicListItem.getComments_count();
            topicListItemImage = TopicListItem.getImage();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Called even with no card, in which case loadImage receives null.
            com.altedor.wrestling.model.Card.loadImage(this.ivTopicImage, topicListItemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicComments, topicListItemCommentsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicTitle, topicListItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topicListItem
        flag 1 (0x2L): null
    flag mapping end*/
}
