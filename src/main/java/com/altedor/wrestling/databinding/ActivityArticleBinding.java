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

public abstract class ActivityArticleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btLogIn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLogIn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSendComment;
    @NonNull
    public final com.altedor.wrestling.view.customviews.WrestlingEditText etComment;
    @NonNull
    public final android.widget.ImageView ivSendButton;
    @NonNull
    public final android.widget.LinearLayout lvCommentsContainer;
    @NonNull
    public final android.widget.ScrollView svArticle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvModifiedDate;
    @NonNull
    public final android.widget.TextView tvNumberOfComments;
    @NonNull
    public final android.widget.TextView tvReplyBadge;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShare;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShareBottom;
    @NonNull
    public final android.view.View vHelper;
    @Bindable
    protected com.altedor.wrestling.model.Article mArticle;

    protected ActivityArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btLogIn, androidx.constraintlayout.widget.ConstraintLayout clLogIn,
        androidx.constraintlayout.widget.ConstraintLayout clSendComment,
        com.altedor.wrestling.view.customviews.WrestlingEditText etComment,
        android.widget.ImageView ivSendButton, android.widget.LinearLayout lvCommentsContainer,
        android.widget.ScrollView svArticle, androidx.appcompat.widget.Toolbar toolbar,
        android.widget.TextView tvModifiedDate, android.widget.TextView tvNumberOfComments,
        android.widget.TextView tvReplyBadge, androidx.appcompat.widget.AppCompatTextView tvShare,
        androidx.appcompat.widget.AppCompatTextView tvShareBottom, android.view.View vHelper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogIn = btLogIn;
        this.clLogIn = clLogIn;
        this.clSendComment = clSendComment;
        this.etComment = etComment;
        this.ivSendButton = ivSendButton;
        this.lvCommentsContainer = lvCommentsContainer;
        this.svArticle = svArticle;
        this.toolbar = toolbar;
        this.tvModifiedDate = tvModifiedDate;
        this.tvNumberOfComments = tvNumberOfComments;
        this.tvReplyBadge = tvReplyBadge;
        this.tvShare = tvShare;
        this.tvShareBottom = tvShareBottom;
        this.vHelper = vHelper;
    }

    public abstract void setArticle(@Nullable com.altedor.wrestling.model.Article Article);

    @Nullable
    public com.altedor.wrestling.model.Article getArticle() {
        return mArticle;
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, null, false, component);
    }

    public static ActivityArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityArticleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityArticleBinding)bind(component, view, R.layout.activity_article);
    }
}
