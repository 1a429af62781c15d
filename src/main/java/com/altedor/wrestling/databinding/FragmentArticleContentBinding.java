/*
 * Abstract binding for the fragment_article_content layout, whose root LinearLayout is itself the
 * exposed field lvArticleContent. No variables are declared, so the binding is just a typed handle
 * on that root. The inflate overloads all end in inflateInternal with
 * R.layout.fragment_article_content, and bind wraps a view that already holds that layout.
 */
package com.altedor.wrestling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altedor.wrestling.R;

public abstract class FragmentArticleContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout lvArticleContent;

    /**
     * lvArticleContent arrives already located by the subclass and is only stored.
     */
    protected FragmentArticleContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.LinearLayout lvArticleContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvArticleContent = lvArticleContent;
    }

    @NonNull
    public static FragmentArticleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentArticleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here; the parent and attachToRoot values are passed to the
        // inflater unchanged.
        return ViewDataBinding.<FragmentArticleContentBinding>inflateInternal(inflater, R.layout.fragment_article_content, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentArticleContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentArticleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attach, the LinearLayout comes back unattached.
        return ViewDataBinding.<FragmentArticleContentBinding>inflateInternal(inflater, R.layout.fragment_article_content, null, false, component);
    }

    public static FragmentArticleContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentArticleContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated fragment_article_content layout; the base
        // lookup's result is cast to this type.
        return (FragmentArticleContentBinding)bind(component, view, R.layout.fragment_article_content);
    }
}
