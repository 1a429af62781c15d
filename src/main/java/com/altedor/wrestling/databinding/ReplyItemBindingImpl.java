/*
 * Binds one reply object to a row made of a holder layout, an image and four text views. Two of
 * the text views, at slots 5 and 6, are found by ID only and never written. The constructor maps
 * the view tree into a seven-slot array, clears tags and marks all state dirty, so the first pass
 * fills every view. setReply raises bit 0x1 and schedules a rebind. executeBindings takes and
 * clears the flags under the binding's own lock, then writes the reply's image, commenter, text
 * and computed time into the views.
 */
package com.altedor.wrestling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altedor.wrestling.BR;
import com.altedor.wrestling.R;

public class ReplyItemBindingImpl extends ReplyItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have layout IDs but no bound values; each number is the slot mapBindings
        // fills for that view, after the bound views at slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvReplying, 5);
        sViewsWithIds.put(R.id.tvReplyReplyButton, 6);
    }

    public ReplyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array: five bound views plus the two ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields is why onFieldChange can return false. Arguments follow the
        // superclass parameter order, so slots appear out of sequence.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the placeholder tags that mapBindings used to find the bound views.
        this.clReplyHolder.setTag(null);
        this.ivReplier.setTag(null);
        this.tvReplier.setTag(null);
        this.tvReplyText.setTag(null);
        this.tvReplyTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the catch-all bit; since executeBindings tests the mask 0x3,
                // either bit alone rewrites all four views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested but executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other ID changes nothing and returns false.
        if (BR.reply == variableId) {
            setReply((com.altedor.wrestling.model.Reply) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReply(@Nullable com.altedor.wrestling.model.Reply Reply) {
        this.mReply = Reply;
        synchronized(this) {
            // OR keeps any pending full invalidation instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reply);
        // requestRebind schedules executeBindings rather than running it here.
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
            // Reading and zeroing under one lock means a setReply arriving mid-pass sets a fresh
            // bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.altedor.wrestling.model.Reply Reply = mReply;
        java.lang.String replyProfilePic = null;
        java.lang.String replyCommenter = null;
        java.lang.String replyCommentText = null;
        java.lang.String replyCalculateReplayTime = null;
        // read the reply's values only when it is set
        if ((dirtyFlags & 0x3L) != 0 && Reply != null) {
            replyCalculateReplayTime = Reply.calculateReplayTime();
            replyCommentText = Reply.getComment_text();
            replyCommenter = Reply.getCommenter();
            replyProfilePic = Reply.getProfile_pic();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The static image loader on the reply model gets the image view and the profile
            // picture string, which is null when no reply is set.
            com.altedor.wrestling.model.Reply.loadCommenterImage(this.ivReplier, replyProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplier, replyCommenter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyText, replyCommentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyTime, replyCalculateReplayTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): null
    flag mapping end*/
}
