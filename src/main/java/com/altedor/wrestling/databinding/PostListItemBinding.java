/*
 * Base binding for the post list item layout, exposing its eight views as fields and the Card
 * shown in it as a bindable property. Callers set the card through the abstract setPostListItem,
 * and getPostListItem returns whatever was last set, or null before that. The static inflate and
 * bind methods resolve R.layout.post_list_item, using DataBindingUtil's default component unless
 * one is passed.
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

public abstract class PostListItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final android.widget.ImageView ivPostComments;
    @NonNull
    public final android.widget.ImageView ivThumbnail;
    @NonNull
    public final android.widget.LinearLayout lvPostCommentContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Group postMainGroup;
    @NonNull
    public final android.widget.TextView tvPostComments;
    @NonNull
    public final android.widget.TextView tvPostStaticComments;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @Bindable
    protected com.altedor.wrestling.model.Card mPostListItem;

    protected PostListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clContent, android.widget.ImageView ivPostComments,
        android.widget.ImageView ivThumbnail, android.widget.LinearLayout lvPostCommentContainer,
        androidx.constraintlayout.widget.Group postMainGroup, android.widget.TextView tvPostComments,
        android.widget.TextView tvPostStaticComments,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        // Each view reference is fixed here and never reassigned, so views can be read directly
        // from the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.ivPostComments = ivPostComments;
        this.ivThumbnail = ivThumbnail;
        this.lvPostCommentContainer = lvPostCommentContainer;
        this.postMainGroup = postMainGroup;
        this.tvPostComments = tvPostComments;
        this.tvPostStaticComments = tvPostStaticComments;
        this.tvTitle = tvTitle;
    }

    /**
     * PostListItemBindingImpl stores the card and only requests a rebind; the views change later,
     * when executeBindings runs.
     */
    public abstract void setPostListItem(@Nullable com.altedor.wrestling.model.Card PostListItem);

    @Nullable
    public com.altedor.wrestling.model.Card getPostListItem() {
        // Returns the stored reference as is, or null if no card was set.
        return mPostListItem;
    }

    @NonNull
    public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root; when it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<PostListItemBinding>inflateInternal(inflater, R.layout.post_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static PostListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and false, the item view is returned unattached.
        return ViewDataBinding.<PostListItemBinding>inflateInternal(inflater, R.layout.post_list_item, null, false, component);
    }

    public static PostListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from the post list item layout.
        return (PostListItemBinding)bind(component, view, R.layout.post_list_item);
    }

}
