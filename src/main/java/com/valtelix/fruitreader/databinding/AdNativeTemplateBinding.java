/*
 * Binds the ad_native_template layout, whose views are inflated straight into a caller-supplied
 * parent. Unlike the other bindings, inflate here requires a parent and has no overload without
 * one. It inflates into the parent and then binds the parent itself, so getRoot returns that
 * parent. bind finds the nine required views by id under whatever root it is given and throws
 * NullPointerException naming the first one missing.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelix.fruitreader.R;

public final class AdNativeTemplateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button nativeAdCta;

  @NonNull
  public final TextView nativeAdDes;

  @NonNull
  public final ConstraintLayout nativeAdHeadline;

  @NonNull
  public final ImageView nativeAdLogo;

  @NonNull
  public final FrameLayout nativeAdMedia;

  @NonNull
  public final RatingBar nativeAdRating;

  @NonNull
  public final TextView nativeAdSubtitle;

  @NonNull
  public final RelativeLayout nativeAdTag;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * Called only from bind once all nine lookups have succeeded, so every field is non-null.
   */
  private AdNativeTemplateBinding(@NonNull View rootView, @NonNull Button nativeAdCta,
      @NonNull TextView nativeAdDes, @NonNull ConstraintLayout nativeAdHeadline,
      @NonNull ImageView nativeAdLogo, @NonNull FrameLayout nativeAdMedia,
      @NonNull RatingBar nativeAdRating, @NonNull TextView nativeAdSubtitle,
      @NonNull RelativeLayout nativeAdTag, @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.nativeAdCta = nativeAdCta;
    this.nativeAdDes = nativeAdDes;
    this.nativeAdHeadline = nativeAdHeadline;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdRating = nativeAdRating;
    this.nativeAdSubtitle = nativeAdSubtitle;
    this.nativeAdTag = nativeAdTag;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly so a null fails here with the message "parent" rather than deeper
    // inside inflation or binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why the binding's root is parent and not a separate view.
    inflater.inflate(R.layout.ad_native_template, parent);
    // Binding the parent means the lookups search everything under it, including the newly
    // inflated views.
    return bind(parent);
  }

  @NonNull
  public static AdNativeTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the first missing
      // view. Lookups run from native_ad_cta through native_ad_title in this order.
      id = R.id.native_ad_cta;
      Button nativeAdCta = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCta == null) {
        break missingId;
      }

      id = R.id.native_ad_des;
      TextView nativeAdDes = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDes == null) {
        break missingId;
      }

      id = R.id.native_ad_headline;
      ConstraintLayout nativeAdHeadline = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHeadline == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      ImageView nativeAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      // Declared as FrameLayout here. A view of another class with this id fails at the assignment
      // with ClassCastException.
      FrameLayout nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_rating;
      RatingBar nativeAdRating = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdRating == null) {
        break missingId;
      }

      id = R.id.native_ad_subtitle;
      TextView nativeAdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSubtitle == null) {
        break missingId;
      }

      id = R.id.native_ad_tag;
      RelativeLayout nativeAdTag = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTag == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View is accepted as long as all nine children are
      // found under it.
      return new AdNativeTemplateBinding(rootView, nativeAdCta, nativeAdDes, nativeAdHeadline,
          nativeAdLogo, nativeAdMedia, nativeAdRating, nativeAdSubtitle, nativeAdTag, nativeAdTitle);
    }
    // Only reached by a break. The id left from the failing lookup becomes a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
