/*
 * Gives typed access to the id'd views of the full_width_item layout and holds one bindable
 * property, a Card. Callers get an instance through inflate or bind. Each overload ends in
 * ViewDataBinding with R.layout.full_width_item and, unless a component is given,
 * DataBindingUtil's default binding component. setFullImageItem is left abstract for a subclass to
 * implement, while getFullImageItem returns whatever mFullImageItem currently holds.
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

public abstract class FullWidthItemBinding extends ViewDataBinding {
    /**
     * Setting the visibility of a ConstraintLayout Group applies that visibility to every view the
     * group references. This lets the comment views and the main views be shown or hidden as
     * units.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group commentGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group fullWidthMainGroup;
    @NonNull
    public final android.widget.ImageView ivFullImage;
    @NonNull
    public final android.widget.ImageView ivFullImageComments;
    @NonNull
    public final android.widget.TextView tvFullImageComments;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFullImageTitle;
    @NonNull
    public final android.widget.TextView tvStaticFullImageComments;
    @Bindable
    protected com.altedor.wrestling.model.Card mFullImageItem;

    protected FullWidthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Group commentGroup,
        androidx.constraintlayout.widget.Group fullWidthMainGroup,
        android.widget.ImageView ivFullImage, android.widget.ImageView ivFullImageComments,
        android.widget.TextView tvFullImageComments,
        androidx.appcompat.widget.AppCompatTextView tvFullImageTitle,
        android.widget.TextView tvStaticFullImageComments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentGroup = commentGroup;
        this.fullWidthMainGroup = fullWidthMainGroup;
        this.ivFullImage = ivFullImage;
        this.ivFullImageComments = ivFullImageComments;
        this.tvFullImageComments = tvFullImageComments;
        this.tvFullImageTitle = tvFullImageTitle;
        this.tvStaticFullImageComments = tvStaticFullImageComments;
    }

    /**
     * Left abstract so the concrete binding decides how to store the Card and refresh the views.
     * The parameter is nullable, so null is accepted.
     */
    public abstract void setFullImageItem(@Nullable com.altedor.wrestling.model.Card FullImageItem);

    /**
     * Returns the field unchanged, which is null before any Card is set.
     */
    @Nullable
    public com.altedor.wrestling.model.Card getFullImageItem() {
        return mFullImageItem;
    }

    /**
     * Pass the parent so the root's layout params apply. Leave attachToRoot false when the caller
     * adds the view, as a RecyclerView adapter must when creating view holders.
     */
    @NonNull
    public static FullWidthItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullWidthItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FullWidthItemBinding>inflateInternal(inflater, R.layout.full_width_item, root, attachToRoot, component);
    }

    @NonNull
    public static FullWidthItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullWidthItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FullWidthItemBinding>inflateInternal(inflater, R.layout.full_width_item, null, false, component);
    }

    public static FullWidthItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullWidthItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FullWidthItemBinding)bind(component, view, R.layout.full_width_item);
    }
}
