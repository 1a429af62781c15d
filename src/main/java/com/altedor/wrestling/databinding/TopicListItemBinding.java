/*
 * Abstract data-binding base for a topic list row, holding the five child views and the bound
 * Card. A subclass supplies setTopicListItem and the code that writes the card into the views.
 * Every static inflate and bind here leads to a ViewDataBinding helper with the topic_list_item
 * layout. The non-deprecated overloads pass DataBindingUtil's default component to the deprecated
 * ones.
 */
package com.altedor.wrestling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altedor.wrestling.R;
import com.altedor.wrestling.model.Card;

public abstract class TopicListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopicComments;

  @NonNull
  public final ImageView ivTopicImage;

  @NonNull
  public final TextView tvStaticFullImageComments;

  @NonNull
  public final TextView tvTopicComments;

  @NonNull
  public final AppCompatTextView tvTopicTitle;

  /**
   * Backing field for the bindable property. The subclass setter writes it, and getTopicListItem
   * and the subclass's binding pass read it.
   */
  @Bindable
  protected Card mTopicListItem;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding.
   */
  protected TopicListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopicComments, ImageView ivTopicImage, TextView tvStaticFullImageComments,
      TextView tvTopicComments, AppCompatTextView tvTopicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopicComments = ivTopicComments;
    this.ivTopicImage = ivTopicImage;
    this.tvStaticFullImageComments = tvStaticFullImageComments;
    this.tvTopicComments = tvTopicComments;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * Takes the card to show, null allowed; implementations are expected to store it and schedule a
   * rebind.
   */
  public abstract void setTopicListItem(@Nullable Card topicListItem);

  @Nullable
  public Card getTopicListItem() {
    return mTopicListItem;
  }

  @NonNull
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding; the type argument gives
    // the result its static type.
    return ViewDataBinding.<TopicListItemBinding>inflateInternal(inflater, R.layout.topic_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach, so the row is created standalone.
    return ViewDataBinding.<TopicListItemBinding>inflateInternal(inflater, R.layout.topic_list_item, null, false, component);
  }

  @NonNull
  public static TopicListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a topic_list_item layout, because the base bind picks the
    // binding by that layout ID.
    return (TopicListItemBinding)bind(component, view, R.layout.topic_list_item);
  }
}
