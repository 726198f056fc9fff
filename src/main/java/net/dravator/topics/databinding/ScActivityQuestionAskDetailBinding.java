// Hand-written in the shape AGP generates for res/layout/sc_activity_question_ask_detail.xml (no AGP here to generate it)
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Holds direct references to the views with ids in the question detail layout, with a
 * CoordinatorLayout as root. The constructor is private, so instances come only from inflate or
 * bind, and each field is set once and is never null.
 */
public final class ScActivityQuestionAskDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomShare;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView scContent;

  @NonNull
  public final TextView scFollow;

  /**
   * Declared as a plain View, so a view of any type with this id binds.
   */
  @NonNull
  public final View scQABg;

  @NonNull
  public final TextView scQaFollow;

  @NonNull
  public final ViewPager2 scViewPager;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvPassAnOpinion;

  @NonNull
  public final TextView tvQaTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View vShadow;

  /**
   * Receives views that bind has already found and checked, and only stores them.
   */
  private ScActivityQuestionAskDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBottomShare, @NonNull ImageView ivImage, @NonNull ImageView ivMore, @NonNull TextView scContent, @NonNull TextView scFollow, @NonNull View scQABg, @NonNull TextView scQaFollow, @NonNull ViewPager2 scViewPager, @NonNull TabLayout tlTabs, @NonNull RelativeLayout toolbar, @NonNull TextView tvCommentNum, @NonNull TextView tvPassAnOpinion, @NonNull TextView tvQaTitle, @NonNull TextView tvTitle, @NonNull View vShadow) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivBack = ivBack;
    this.ivBottomShare = ivBottomShare;
    this.ivImage = ivImage;
    this.ivMore = ivMore;
    this.scContent = scContent;
    this.scFollow = scFollow;
    this.scQABg = scQABg;
    this.scQaFollow = scQaFollow;
    this.scViewPager = scViewPager;
    this.tlTabs = tlTabs;
    this.toolbar = toolbar;
    this.tvCommentNum = tvCommentNum;
    this.tvPassAnOpinion = tvPassAnOpinion;
    this.tvQaTitle = tvQaTitle;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
  }

  /**
   * Meets the ViewBinding contract with the narrower CoordinatorLayout return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against a container
   * and the root is not attached anywhere.
   */
  @NonNull
  public static ScActivityQuestionAskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityQuestionAskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards, so the result is the inflated root itself and
    // not the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.sc_activity_question_ask_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityQuestionAskDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Looks up each required view in a fixed order and records its id before each lookup; the
    // first view not found breaks out of the labelled block, so id then names exactly the missing
    // view.
    missingId: {
      id = R.id.appbar_layout;
      // A view with this id but of a different type fails with a ClassCastException at this
      // assignment rather than reaching the missing-view error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom_share;
      ImageView ivBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShare == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.sc_content;
      TextView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.sc_follow;
      TextView scFollow = ViewBindings.findChildViewById(rootView, id);
      if (scFollow == null) {
        break missingId;
      }

      // This id mixes upper and lower case, and the field keeps that form as scQABg.
      id = R.id.sc_QA_bg;
      View scQABg = ViewBindings.findChildViewById(rootView, id);
      if (scQABg == null) {
        break missingId;
      }

      id = R.id.sc_qa_follow;
      TextView scQaFollow = ViewBindings.findChildViewById(rootView, id);
      if (scQaFollow == null) {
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

      // The id named toolbar refers to a RelativeLayout here, not a Toolbar widget.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_pass_an_opinion;
      TextView tvPassAnOpinion = ViewBindings.findChildViewById(rootView, id);
      if (tvPassAnOpinion == null) {
        break missingId;
      }

      id = R.id.tv_qa_title;
      TextView tvQaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQaTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the cast requires the layout's root to
      // be a CoordinatorLayout.
      return new ScActivityQuestionAskDetailBinding((CoordinatorLayout) rootView, appbarLayout, ivBack, ivBottomShare, ivImage, ivMore, scContent, scFollow, scQABg, scQaFollow, scViewPager, tlTabs, toolbar, tvCommentNum, tvPassAnOpinion, tvQaTitle, tvTitle, vShadow);
    }
    // Converts the id into its full resource name, in the form package:id/name, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, when binding, keeps any field from holding null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
