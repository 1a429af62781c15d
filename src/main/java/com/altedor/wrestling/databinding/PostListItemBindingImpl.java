/*
 * Binds a Card to the post list item layout, filling the title, the comment count and the
 * thumbnail. setPostListItem stores the card and sets a dirty bit; executeBindings reads the
 * flags, reads the three values from the card and writes them to the views. The constructor maps
 * nine view slots, passes them to the superclass fields, and calls invalidateAll so the views are
 * filled once even before a card is set. mDirtyFlags links these methods and is read and written
 * under the instance lock.
 */
package com.altedor.wrestling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altedor.wrestling.BR;
import com.altedor.wrestling.R;

@SuppressWarnings("unchecked")
public class PostListItemBindingImpl extends PostListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 4 to 8, leaving slots 1 to 3 for the title, thumbnail and
        // comment count, and slot 0 for the root.
        sViewsWithIds.put(R.id.clContent, 4);
        sViewsWithIds.put(R.id.postMainGroup, 5);
        sViewsWithIds.put(R.id.lvPostCommentContainer, 6);
        sViewsWithIds.put(R.id.ivPostComments, 7);
        sViewsWithIds.put(R.id.tvPostStaticComments, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a changed card and bit 0x2 a full rebind; invalidateAll in the constructor
     * overwrites the starting -1L with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PostListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed because the highest slot used is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PostListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order (content, comment icon, thumbnail, and
        // so on), so slot numbers run out of order here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The three bound views and the root had their tags cleared here after mapping.
        this.ivThumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPostComments.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes every expression run, so any pending 0x1 bit can be
                // overwritten.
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
        // Only the postListItem id is handled; other ids return false and leave the binding
        // unchanged.
        if (BR.postListItem == variableId) {
            setPostListItem((com.altedor.wrestling.model.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostListItem(@Nullable com.altedor.wrestling.model.Card PostListItem) {
        this.mPostListItem = PostListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified right away; the views themselves change only when executeBindings
        // runs.
        notifyPropertyChanged(BR.postListItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a card set during the pass raises its
            // bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.altedor.wrestling.model.Card postListItem = mPostListItem;
        java.lang.String androidComponentsMainTitleCom = null;
        java.lang.String commentsCount = null;
        java.lang.String androidComponentsMainThumbnailcom = null;

        // For example, after the constructor the flags are 0x2, 0x2 & 0x3 is 2, so the views are
        // filled even with no card.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null card leaves all three strings null, so the thumbnail loader gets a null
                // URL and both text views get null text.
                if (postListItem != null) {
                    androidComponentsMainThumbnailcom = postListItem.getThumbnail();
                    // read postListItem.comments_count
                    commentsCount = postListItem.getComments_count();
                    androidComponentsMainTitleCom = postListItem.getTitle();
                }

            // Card.loadThumbnail with the thumbnail URL is used here, where the full-width layout
            // uses Card.loadImage with the XL URL.
            com.altedor.wrestling.model.Card.loadThumbnail(this.ivThumbnail, androidComponentsMainThumbnailcom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPostComments, commentsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, androidComponentsMainTitleCom);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): postListItem
        flag 1 (0x2L): null
    flag mapping end*/
}
