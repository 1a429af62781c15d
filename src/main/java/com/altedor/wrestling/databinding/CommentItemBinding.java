/*
 * Abstract binding for the comment_item layout. It exposes the ConstraintLayout container and the
 * reply text view as public fields and holds the bindable Comment model. Callers get an instance
 * from one of the inflate overloads, which all end in inflateInternal with R.layout.comment_item,
 * or wrap an existing view through bind. setComment is left abstract, so the subclass can mark its
 * own dirty flag and schedule a rebind; getComment only reads the stored field.
 */
package com.altedor.wrestling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altedor.wrestling.R;

public abstract class CommentItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCommentHolder;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReplyCommentButton;
    @Bindable
    protected com.altedor.wrestling.model.Comment mComment;

    /**
     * The views arrive already located by the subclass from the mapped bindings array, so this
     * constructor only stores them.
     */
    protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clCommentHolder,
        androidx.appcompat.widget.AppCompatTextView tvReplyCommentButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCommentHolder = clCommentHolder;
        this.tvReplyCommentButton = tvReplyCommentButton;
    }

    public abstract void setComment(@Nullable com.altedor.wrestling.model.Comment Comment);

    @Nullable
    public com.altedor.wrestling.model.Comment getComment() {
        return mComment;
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Each inflate overload ends here; the parent and attachToRoot values are passed to the
        // layout inflater unchanged.
        return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.comment_item, root, attachToRoot, component);
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the tree is returned unattached to any
        // parent.
        return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.comment_item, null, false, component);
    }

    public static CommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated comment_item layout, and casts the base
        // lookup's result to this type.
        return (CommentItemBinding)bind(component, view, R.layout.comment_item);
    }
}
