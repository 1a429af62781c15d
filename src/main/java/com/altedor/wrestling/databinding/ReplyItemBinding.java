/*
 * Base binding for the reply item layout, exposing its seven views as fields and a Reply as a
 * bindable property. Callers set the reply through the abstract setReply and read it back with
 * getReply, which returns null until a reply is set. The static inflate and bind methods resolve
 * R.layout.reply_item, using DataBindingUtil's default component unless one is passed.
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

public abstract class ReplyItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clReplyHolder;
    @NonNull
    public final android.widget.ImageView ivReplier;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReplier;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReplyReplyButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReplyText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReplyTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReplying;
    @Bindable
    protected com.altedor.wrestling.model.Reply mReply;

    protected ReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clReplyHolder,
        android.widget.ImageView ivReplier, androidx.appcompat.widget.AppCompatTextView tvReplier,
        androidx.appcompat.widget.AppCompatTextView tvReplyReplyButton,
        androidx.appcompat.widget.AppCompatTextView tvReplyText,
        androidx.appcompat.widget.AppCompatTextView tvReplyTime,
        androidx.appcompat.widget.AppCompatTextView tvReplying) {
        // Each view reference is fixed here and never reassigned, so views can be read directly
        // from the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clReplyHolder = clReplyHolder;
        this.ivReplier = ivReplier;
        this.tvReplier = tvReplier;
        this.tvReplyReplyButton = tvReplyReplyButton;
        this.tvReplyText = tvReplyText;
        this.tvReplyTime = tvReplyTime;
        this.tvReplying = tvReplying;
    }

    /**
     * The subclass decides how a new reply reaches the views; this base only holds the field.
     */
    public abstract void setReply(@Nullable com.altedor.wrestling.model.Reply Reply);

    @Nullable
    public com.altedor.wrestling.model.Reply getReply() {
        // Returns the stored reference as is, or null if no reply was set.
        return mReply;
    }

    @NonNull
    public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root; when it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ReplyItemBinding>inflateInternal(inflater, R.layout.reply_item, root, attachToRoot, component);
    }

    @NonNull
    public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and false, the reply view is returned unattached.
        return ViewDataBinding.<ReplyItemBinding>inflateInternal(inflater, R.layout.reply_item, null, false, component);
    }

    public static ReplyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReplyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from the reply item layout.
        return (ReplyItemBinding)bind(component, view, R.layout.reply_item);
    }

}
