/*
 * Binds the user fragment layout: a LinearLayout root over 18 child views. These are text views,
 * image views, two CardViews, a Button, a ViewPager2 and four ConstraintLayouts. inflate creates
 * the tree and passes its root to bind. bind looks up all 18 ids in alphabetical order and either
 * builds the binding with every field set or throws a NullPointerException naming the first id it
 * could not find. Beyond getRoot the binding only holds references and has no behaviour of its
 * own.
 */
package com.valtelix.fruitreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelix.fruitreader.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * userClear, userLanguage and userSex are ConstraintLayouts like this one, and each is followed
   * by a text view field with the Value suffix; userAbout has no such partner.
   */
  @NonNull
  public final ConstraintLayout userAbout;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final AppCompatTextView userBookshelf;

  @NonNull
  public final ConstraintLayout userClear;

  @NonNull
  public final AppCompatTextView userClearValue;

  @NonNull
  public final AppCompatTextView userHistory;

  @NonNull
  public final ConstraintLayout userLanguage;

  @NonNull
  public final AppCompatTextView userLanguageValue;

  /**
   * A ViewPager2, not a RecyclerView, so callers set its adapter through ViewPager2's own API; the
   * pages it shows are not part of this binding.
   */
  @NonNull
  public final ViewPager2 userList;

  /**
   * userLoginButton and userLoginCard share the CardView type, so swapping their ids in the layout
   * would still bind without error but give each field the other's view.
   */
  @NonNull
  public final CardView userLoginButton;

  @NonNull
  public final CardView userLoginCard;

  @NonNull
  public final AppCompatImageView userLoginClose;

  /**
   * A plain android.widget.Button rather than an AppCompat type. If the view found under
   * user_logout were of an unrelated class, the typed assignment in bind would throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button userLogout;

  @NonNull
  public final AppCompatTextView userMore;

  @NonNull
  public final AppCompatTextView userNickname;

  @NonNull
  public final ConstraintLayout userSex;

  @NonNull
  public final AppCompatTextView userSexValue;

  @NonNull
  public final AppCompatTextView userUid;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout userAbout, @NonNull AppCompatImageView userAvatar,
      @NonNull AppCompatTextView userBookshelf, @NonNull ConstraintLayout userClear,
      @NonNull AppCompatTextView userClearValue, @NonNull AppCompatTextView userHistory,
      @NonNull ConstraintLayout userLanguage, @NonNull AppCompatTextView userLanguageValue,
      @NonNull ViewPager2 userList, @NonNull CardView userLoginButton,
      @NonNull CardView userLoginCard, @NonNull AppCompatImageView userLoginClose,
      @NonNull Button userLogout, @NonNull AppCompatTextView userMore,
      @NonNull AppCompatTextView userNickname, @NonNull ConstraintLayout userSex,
      @NonNull AppCompatTextView userSexValue, @NonNull AppCompatTextView userUid) {
    this.rootView = rootView;
    this.userAbout = userAbout;
    this.userAvatar = userAvatar;
    this.userBookshelf = userBookshelf;
    this.userClear = userClear;
    this.userClearValue = userClearValue;
    this.userHistory = userHistory;
    this.userLanguage = userLanguage;
    this.userLanguageValue = userLanguageValue;
    this.userList = userList;
    this.userLoginButton = userLoginButton;
    this.userLoginCard = userLoginCard;
    this.userLoginClose = userLoginClose;
    this.userLogout = userLogout;
    this.userMore = userMore;
    this.userNickname = userNickname;
    this.userSex = userSex;
    this.userSexValue = userSexValue;
    this.userUid = userUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied; whoever adds the view later
    // must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the LinearLayout root itself. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The 18 lookups run in alphabetical id order and stop at the first miss, so only the earliest
    // absent view is reported. For example, if user_more and user_uid are both missing, the
    // message names user_more.
    missingId: {
      id = R.id.user_about;
      ConstraintLayout userAbout = ViewBindings.findChildViewById(rootView, id);
      if (userAbout == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_bookshelf;
      AppCompatTextView userBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (userBookshelf == null) {
        break missingId;
      }

      id = R.id.user_clear;
      ConstraintLayout userClear = ViewBindings.findChildViewById(rootView, id);
      if (userClear == null) {
        break missingId;
      }

      id = R.id.user_clear_value;
      AppCompatTextView userClearValue = ViewBindings.findChildViewById(rootView, id);
      if (userClearValue == null) {
        break missingId;
      }

      id = R.id.user_history;
      AppCompatTextView userHistory = ViewBindings.findChildViewById(rootView, id);
      if (userHistory == null) {
        break missingId;
      }

      id = R.id.user_language;
      ConstraintLayout userLanguage = ViewBindings.findChildViewById(rootView, id);
      if (userLanguage == null) {
        break missingId;
      }

      id = R.id.user_language_value;
      AppCompatTextView userLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (userLanguageValue == null) {
        break missingId;
      }

      id = R.id.user_list;
      // The generic lookup casts to ViewPager2, so a view of another class under user_list throws
      // ClassCastException rather than taking the break below.
      ViewPager2 userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_login_button;
      CardView userLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (userLoginButton == null) {
        break missingId;
      }

      id = R.id.user_login_card;
      CardView userLoginCard = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCard == null) {
        break missingId;
      }

      id = R.id.user_login_close;
      AppCompatImageView userLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (userLoginClose == null) {
        break missingId;
      }

      id = R.id.user_logout;
      Button userLogout = ViewBindings.findChildViewById(rootView, id);
      if (userLogout == null) {
        break missingId;
      }

      id = R.id.user_more;
      AppCompatTextView userMore = ViewBindings.findChildViewById(rootView, id);
      if (userMore == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      AppCompatTextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.user_sex;
      ConstraintLayout userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      id = R.id.user_sex_value;
      AppCompatTextView userSexValue = ViewBindings.findChildViewById(rootView, id);
      if (userSexValue == null) {
        break missingId;
      }

      id = R.id.user_uid;
      AppCompatTextView userUid = ViewBindings.findChildViewById(rootView, id);
      if (userUid == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the four ConstraintLayouts and the many text views, so a swapped pair would still
      // compile. A root that is not a LinearLayout fails the cast.
      return new FragmentUserBinding((LinearLayout) rootView, userAbout, userAvatar, userBookshelf,
          userClear, userClearValue, userHistory, userLanguage, userLanguageValue, userList,
          userLoginButton, userLoginCard, userLoginClose, userLogout, userMore, userNickname,
          userSex, userSexValue, userUid);
    }
    // getResourceName turns the last id tried into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
