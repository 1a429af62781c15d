/*
 * Maps layout resource ids and view tags to the binding classes for twenty-one layouts, and maps
 * BR ids back to their names. getDataBinder first turns a layout resource id into a small local
 * index through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the one string
 * that layout must carry before building the matching binding. getLayoutId runs the other way,
 * from tag to resource id, through InnerLayoutIdLookup. All three tables are filled in static
 * initializers, so no setup call is needed, and ids or tags the tables lack yield null, 0 or null
 * rather than errors.
 */
package com.altedor.wrestling;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altedor.wrestling.databinding.ActivityArticleBindingImpl;
import com.altedor.wrestling.databinding.ActivityMainBindingImpl;
import com.altedor.wrestling.databinding.BottomSheetBindingImpl;
import com.altedor.wrestling.databinding.CommentDividerBindingImpl;
import com.altedor.wrestling.databinding.CommentHolderBindingImpl;
import com.altedor.wrestling.databinding.CommentItemBindingImpl;
import com.altedor.wrestling.databinding.FirstItemBindingImpl;
import com.altedor.wrestling.databinding.FragmentAewHomeBindingImpl;
import com.altedor.wrestling.databinding.FragmentAewWweBindingImpl;
import com.altedor.wrestling.databinding.FragmentAllBindingImpl;
import com.altedor.wrestling.databinding.FragmentArticleContentBindingImpl;
import com.altedor.wrestling.databinding.FragmentLogInBindingImpl;
import com.altedor.wrestling.databinding.FragmentLogOutBindingImpl;
import com.altedor.wrestling.databinding.FragmentSettingsBindingImpl;
import com.altedor.wrestling.databinding.FragmentWweHomeBindingImpl;
import com.altedor.wrestling.databinding.FullWidthItemBindingImpl;
import com.altedor.wrestling.databinding.FullWidthItemIndicatorBindingImpl;
import com.altedor.wrestling.databinding.PostListItemBindingImpl;
import com.altedor.wrestling.databinding.PostListItemIndicatorBindingImpl;
import com.altedor.wrestling.databinding.ReplyItemBindingImpl;
import com.altedor.wrestling.databinding.TopicListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices run from 1 to 21 with no gaps and none is 0, because SparseIntArray.get
     * returns 0 for a key it lacks and getDataBinder reads 0 as a layout this mapper does not own.
     * A new layout needs a new index, a put in the static block below, a case in getDataBinder and
     * an entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYARTICLE = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_BOTTOMSHEET = 3;
    private static final int LAYOUT_COMMENTDIVIDER = 4;
    private static final int LAYOUT_COMMENTHOLDER = 5;
    private static final int LAYOUT_COMMENTITEM = 6;
    private static final int LAYOUT_FIRSTITEM = 7;
    private static final int LAYOUT_FRAGMENTAEWHOME = 8;
    private static final int LAYOUT_FRAGMENTAEWWWE = 9;
    private static final int LAYOUT_FRAGMENTALL = 10;
    private static final int LAYOUT_FRAGMENTARTICLECONTENT = 11;
    private static final int LAYOUT_FRAGMENTLOGIN = 12;
    private static final int LAYOUT_FRAGMENTLOGOUT = 13;
    private static final int LAYOUT_FRAGMENTSETTINGS = 14;
    private static final int LAYOUT_FRAGMENTWWEHOME = 15;
    private static final int LAYOUT_FULLWIDTHITEM = 16;
    private static final int LAYOUT_FULLWIDTHITEMINDICATOR = 17;
    private static final int LAYOUT_POSTLISTITEM = 18;
    private static final int LAYOUT_POSTLISTITEMINDICATOR = 19;
    private static final int LAYOUT_REPLYITEM = 20;
    private static final int LAYOUT_TOPICLISTITEM = 21;
    /**
     * The static block below puts these constants, and getDataBinder switches on them.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // The order of these puts does not matter, since SparseIntArray keeps its keys sorted
        // itself; what matters is that each constant above appears here, or its case in
        // getDataBinder can never be reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_divider, LAYOUT_COMMENTDIVIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_holder, LAYOUT_COMMENTHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, LAYOUT_COMMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_item, LAYOUT_FIRSTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aew_home, LAYOUT_FRAGMENTAEWHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aew_wwe, LAYOUT_FRAGMENTAEWWWE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all, LAYOUT_FRAGMENTALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_content, LAYOUT_FRAGMENTARTICLECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_in, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wwe_home, LAYOUT_FRAGMENTWWEHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_width_item, LAYOUT_FULLWIDTHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_width_item_indicator, LAYOUT_FULLWIDTHITEMINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item, LAYOUT_POSTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_indicator, LAYOUT_POSTLISTITEMINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_item, LAYOUT_REPLYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_list_item, LAYOUT_TOPICLISTITEM);
    }

    /**
     * Builds the binding for a single-root layout: the layout id picks the case, and the root
     * view's tag must then equal that layout's expected tag exactly. For example,
     * R.layout.reply_item looks up index 20, a view tagged "layout/reply_item_0" gets a new
     * ReplyItemBindingImpl, and a view tagged "layout/comment_item_0" throws
     * IllegalArgumentException naming reply_item and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Gives 0 when layoutId has no put in the static block, which skips straight to the null
        // return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be one of this mapper's, so roots
            // of other layouts may be untagged without an error here.
            Object tag = view.getTag();
            // A known layout with an untagged root is treated as an error and throws instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns or throws, so no case falls through into the next.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYARTICLE:
                    // Calling equals on the literal means a tag of another type does not throw
                    // here; it just fails the match and reaches the throw below, with the tag's
                    // toString in the message.
                    if ("layout/activity_article_0".equals(tag)) {
                        return new ActivityArticleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_BOTTOMSHEET:
                    if ("layout/bottom_sheet_0".equals(tag)) {
                        return new BottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
                case LAYOUT_COMMENTDIVIDER:
                    if ("layout/comment_divider_0".equals(tag)) {
                        return new CommentDividerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for comment_divider is invalid. Received: " + tag);
                case LAYOUT_COMMENTHOLDER:
                    if ("layout/comment_holder_0".equals(tag)) {
                        return new CommentHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for comment_holder is invalid. Received: " + tag);
                case LAYOUT_COMMENTITEM:
                    if ("layout/comment_item_0".equals(tag)) {
                        return new CommentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
                case LAYOUT_FIRSTITEM:
                    if ("layout/first_item_0".equals(tag)) {
                        return new FirstItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for first_item is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTAEWHOME:
                    if ("layout/fragment_aew_home_0".equals(tag)) {
                        return new FragmentAewHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_aew_home is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTAEWWWE:
                    if ("layout/fragment_aew_wwe_0".equals(tag)) {
                        return new FragmentAewWweBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_aew_wwe is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTALL:
                    if ("layout/fragment_all_0".equals(tag)) {
                        return new FragmentAllBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTARTICLECONTENT:
                    if ("layout/fragment_article_content_0".equals(tag)) {
                        return new FragmentArticleContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_article_content is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLOGIN:
                    if ("layout/fragment_log_in_0".equals(tag)) {
                        return new FragmentLogInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_log_in is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLOGOUT:
                    if ("layout/fragment_log_out_0".equals(tag)) {
                        return new FragmentLogOutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSETTINGS:
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWWEHOME:
                    if ("layout/fragment_wwe_home_0".equals(tag)) {
                        return new FragmentWweHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wwe_home is invalid. Received: " + tag);
                case LAYOUT_FULLWIDTHITEM:
                    if ("layout/full_width_item_0".equals(tag)) {
                        return new FullWidthItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for full_width_item is invalid. Received: " + tag);
                case LAYOUT_FULLWIDTHITEMINDICATOR:
                    if ("layout/full_width_item_indicator_0".equals(tag)) {
                        return new FullWidthItemIndicatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for full_width_item_indicator is invalid. Received: " + tag);
                case LAYOUT_POSTLISTITEM:
                    if ("layout/post_list_item_0".equals(tag)) {
                        return new PostListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for post_list_item is invalid. Received: " + tag);
                case LAYOUT_POSTLISTITEMINDICATOR:
                    if ("layout/post_list_item_indicator_0".equals(tag)) {
                        return new PostListItemIndicatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for post_list_item_indicator is invalid. Received: " + tag);
                case LAYOUT_REPLYITEM:
                    if ("layout/reply_item_0".equals(tag)) {
                        return new ReplyItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for reply_item is invalid. Received: " + tag);
                case LAYOUT_TOPICLISTITEM:
                    if ("layout/topic_list_item_0".equals(tag)) {
                        return new TopicListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for topic_list_item is invalid. Received: " + tag);
                // Not reached for indices 1 to 21, since each has its own case; an index added to
                // the lookup without a case would land here and return null.
                default:
                    break;
            }
        }
        // Null signals that this mapper has no binding for layoutId.
        return null;
    }

    /**
     * Handles layouts whose binding spans several root views. No layout here is handled that way,
     * so this overload never builds a binding: its only outcomes are null or an exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The checks run left to right and stop at the first true one, so view[0] is read only
        // once the array is known to be non-null and non-empty. Example: an empty array returns
        // null; a known layout whose view[0] is tagged also returns null; a known layout whose
        // view[0] is untagged reaches the throw.
        if (view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse of the tag check in getDataBinder: a tag such as "layout/reply_item_0" gives
     * R.layout.reply_item. A null tag or one missing from InnerLayoutIdLookup gives 0, the same
     * no-match value SparseIntArray uses above.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap would accept a null key and find nothing, giving the same 0; this guard returns
        // it without a lookup.
        if (tag == null) {
            return 0;
        }
        // Reading InnerLayoutIdLookup here is what first runs its static block, so that map is
        // built on the first call rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    /**
     * Turns a BR id back into its variable name, for example 6 into "reply" and 0 into "_all"; an
     * id with no put in InnerBrLookup, such as 8, gives null, since SparseArray.get returns null
     * for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Lists the mappers this one depends on, here only the data binding library's base adapters
     * mapper. A new list and a new mapper come back on each call, so a caller that changes the
     * list does not affect later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the BR id to name table in its own class so the table is built the first time
     * convertBrIdToString reads it, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 8 matches BR ids 0..7. Adding a BR field means adding a put here for it.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(8);

        static {
            // Keys are read from BR, so renumbering a BR field carries over here without edits,
            // while a new BR field still needs its own put.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.article, "article");
            sKeys.put(BR.comment, "comment");
            sKeys.put(BR.firstListItem, "firstListItem");
            sKeys.put(BR.fullImageItem, "fullImageItem");
            sKeys.put(BR.postListItem, "postListItem");
            sKeys.put(BR.reply, "reply");
            sKeys.put(BR.topicListItem, "topicListItem");
        }
    }

    /**
     * Tag to layout id table for getLayoutId, built on first access like InnerBrLookup. Its keys
     * must be the same strings getDataBinder compares tags with, or the two methods would disagree
     * about which tags are valid.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(21);

        static {
            // Each key is the layout name between "layout/" and "_0", the same form getDataBinder
            // checks.
            sKeys.put("layout/activity_article_0", Integer.valueOf(R.layout.activity_article));
            sKeys.put("layout/activity_main_0", Integer.valueOf(R.layout.activity_main));
            sKeys.put("layout/bottom_sheet_0", Integer.valueOf(R.layout.bottom_sheet));
            sKeys.put("layout/comment_divider_0", Integer.valueOf(R.layout.comment_divider));
            sKeys.put("layout/comment_holder_0", Integer.valueOf(R.layout.comment_holder));
            sKeys.put("layout/comment_item_0", Integer.valueOf(R.layout.comment_item));
            sKeys.put("layout/first_item_0", Integer.valueOf(R.layout.first_item));
            sKeys.put("layout/fragment_aew_home_0", Integer.valueOf(R.layout.fragment_aew_home));
            sKeys.put("layout/fragment_aew_wwe_0", Integer.valueOf(R.layout.fragment_aew_wwe));
            sKeys.put("layout/fragment_all_0", Integer.valueOf(R.layout.fragment_all));
            sKeys.put("layout/fragment_article_content_0", Integer.valueOf(R.layout.fragment_article_content));
            sKeys.put("layout/fragment_log_in_0", Integer.valueOf(R.layout.fragment_log_in));
            sKeys.put("layout/fragment_log_out_0", Integer.valueOf(R.layout.fragment_log_out));
            sKeys.put("layout/fragment_settings_0", Integer.valueOf(R.layout.fragment_settings));
            sKeys.put("layout/fragment_wwe_home_0", Integer.valueOf(R.layout.fragment_wwe_home));
            sKeys.put("layout/full_width_item_0", Integer.valueOf(R.layout.full_width_item));
            sKeys.put("layout/full_width_item_indicator_0", Integer.valueOf(R.layout.full_width_item_indicator));
            sKeys.put("layout/post_list_item_0", Integer.valueOf(R.layout.post_list_item));
            sKeys.put("layout/post_list_item_indicator_0", Integer.valueOf(R.layout.post_list_item_indicator));
            sKeys.put("layout/reply_item_0", Integer.valueOf(R.layout.reply_item));
            sKeys.put("layout/topic_list_item_0", Integer.valueOf(R.layout.topic_list_item));
        }
    }
}
