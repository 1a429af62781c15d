/*
 * Pushes a Comment model into the comment_item views: the profile picture, the commenter name, the
 * computed time text and the comment text. setComment stores the model, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * flags under the object lock and, when either bit is set, reads four values and writes them to an
 * ImageView and three text views. setVariable is the generic entry point that routes the comment
 * variable id to setComment. The reply button is mapped by id but is not written here.
 */
package com.altedor.wrestling.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altedor.wrestling.BR;
import com.altedor.wrestling.R;

@SuppressWarnings("unchecked")
public class CommentItemBindingImpl extends CommentItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvReplyCommentButton, 5);
    }
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the marker tags mapBindings used to locate each view; setRootTag then tags the
        // root with this binding.
        this.clCommentHolder.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. If no comment has been set by then, the views receive
        // null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; assigning it still leaves a nonzero value, so
                // hasPendingBindings reports work.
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
        // BR.comment is the comment variable's id. Any other id leaves state untouched and returns
        // false.
        if (BR.comment == variableId) {
            setComment((com.altedor.wrestling.model.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable com.altedor.wrestling.model.Comment Comment) {
        // The model is stored before the flag is raised, so the scheduled executeBindings reads
        // the new comment.
        this.mComment = Comment;
        synchronized(this) {
            // The OR keeps a pending 0x2. For example, a setComment right after construction turns
            // 0x2 into 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that comment changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset in one locked step, so a setComment arriving
            // afterwards sets the bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.altedor.wrestling.model.Comment comment = mComment;
        java.lang.String commentProfilePic = null;
        java.lang.String commentCommenter = null;
        java.lang.String commentCalculateCommentTime = null;
        java.lang.String commentCommentText = null;

        // Mask 0x3 covers both the comment bit and the full-refresh bit: flags of 0x1, 0x2 or 0x3
        // all write the views, and 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null comment leaves all four values null, and they are still passed to the
                // views below.
                if (comment != null) {
                    // read comment.profile_pic
                    commentProfilePic = comment.getProfile_pic();
                    // read comment.commenter
                    commentCommenter = comment.getCommenter();
                    // read comment.calculateCommentTime()
                    commentCalculateCommentTime = comment.calculateCommentTime();
                    // read comment.comment_text
                    commentCommentText = comment.getComment_text();
                }

            // The picture goes through Comment's static loadCommenterImage, with the image view
            // and the profile_pic string, not through a plain setter.
            com.altedor.wrestling.model.Comment.loadCommenterImage(this.mboundView1, commentProfilePic);
            // TextViewBindingAdapter.setText returns early when the new text matches what is
            // shown, which avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commentCommenter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commentCalculateCommentTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, commentCommentText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched. Only setComment or
        // invalidateAll cause a rebind here.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
