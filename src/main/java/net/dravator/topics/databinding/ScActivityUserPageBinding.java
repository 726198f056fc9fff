// Hand-written in the shape AGP generates for res/layout/sc_activity_user_page.xml (no AGP here to generate it)
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import net.dravator.topics.R;

/**
 * Holds direct references to the user page layout's root and its fourteen views with ids. Only
 * inflate and bind create instances, and each field is assigned once and is never null.
 */
public final class ScActivityUserPageBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView groupScIvAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView scFansCount;

  @NonNull
  public final TextView scFollow;

  @NonNull
  public final ImageView scSetting;

  @NonNull
  public final TextView scSubscribeCount;

  /**
   * The header background must be a LinearLayout in the layout, or the lookup in bind fails with a
   * cast error.
   */
  @NonNull
  public final LinearLayout scUserHeaderBg;

  @NonNull
  public final TextView scUserName;

  @NonNull
  public final ViewPager2 scViewPager;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already looked up and checked, and only stores them.
   */
  private ScActivityUserPageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull ImageView groupScIvAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull TextView scFansCount, @NonNull TextView scFollow, @NonNull ImageView scSetting, @NonNull TextView scSubscribeCount, @NonNull LinearLayout scUserHeaderBg, @NonNull TextView scUserName, @NonNull ViewPager2 scViewPager, @NonNull TabLayout tlTabs, @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.groupScIvAvatar = groupScIvAvatar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.scFansCount = scFansCount;
    this.scFollow = scFollow;
    this.scSetting = scSetting;
    this.scSubscribeCount = scSubscribeCount;
    this.scUserHeaderBg = scUserHeaderBg;
    this.scUserName = scUserName;
    this.scViewPager = scViewPager;
    this.tlTabs = tlTabs;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root with its CoordinatorLayout type, which still satisfies ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is detached and its layout attributes are not resolved
   * against a parent.
   */
  @NonNull
  public static ScActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand, so inflate returns the layout root itself, not the
    // parent, and bind receives that root.
    View root = inflater.inflate(R.layout.sc_activity_user_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityUserPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Looks up the views one by one, setting id before each lookup; a null result leaves the
    // labelled block with id still set to the view that failed.
    missingId: {
      id = R.id.appbar_layout;
      // The lookup's generic return type is cast at this assignment, so a view of the wrong type
      // throws a ClassCastException here.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The avatar id carries a group_ prefix, which the field keeps as groupScIvAvatar.
      id = R.id.group_sc_iv_avatar;
      ImageView groupScIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupScIvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.sc_fans_count;
      TextView scFansCount = ViewBindings.findChildViewById(rootView, id);
      if (scFansCount == null) {
        break missingId;
      }

      id = R.id.sc_follow;
      TextView scFollow = ViewBindings.findChildViewById(rootView, id);
      if (scFollow == null) {
        break missingId;
      }

      id = R.id.sc_setting;
      ImageView scSetting = ViewBindings.findChildViewById(rootView, id);
      if (scSetting == null) {
        break missingId;
      }

      id = R.id.sc_subscribe_count;
      TextView scSubscribeCount = ViewBindings.findChildViewById(rootView, id);
      if (scSubscribeCount == null) {
        break missingId;
      }

      id = R.id.sc_user_header_bg;
      LinearLayout scUserHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (scUserHeaderBg == null) {
        break missingId;
      }

      id = R.id.sc_user_name;
      TextView scUserName = ViewBindings.findChildViewById(rootView, id);
      if (scUserName == null) {
        break missingId;
      }

      id = R.id.sc_view_pager;
      ViewPager2 scViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scViewPager == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast requires the layout's root to be
      // a CoordinatorLayout.
      return new ScActivityUserPageBinding((CoordinatorLayout) rootView, appbarLayout, groupScIvAvatar, ivBack, ivMore, scFansCount, scFollow, scSetting, scSubscribeCount, scUserHeaderBg, scUserName, scViewPager, tlTabs, toolbar, tvTitle);
    }
    // Turns the numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these views fails at once here, rather than later at the first use
    // of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
