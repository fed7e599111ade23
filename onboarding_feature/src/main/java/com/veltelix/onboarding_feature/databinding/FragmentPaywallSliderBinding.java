/*
 * Holds direct references to the views of the slider paywall layout so that code reaches them
 * without looking them up again. Only the static bind builds an instance, since the constructor is
 * private: it looks up each required view under the given root by id, in a fixed order, and either
 * returns a binding holding all six or throws. The tests call bind on the paywall fragment's view
 * to read its title, button text, pager, tabs and skip icon.
 */
package com.veltelix.onboarding_feature.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.veltelix.onboarding_feature.R;

/** View binding of layout fragment_paywall_slider, as the view binding compiler writes it. */
public final class FragmentPaywallSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSkipPaywall;

  @NonNull
  public final ImageView lottieBtn;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvPaywallTitle2;

  @NonNull
  public final ViewPager2 vpSliderBanner;

  @NonNull
  public final TabLayout vpTab;

  private FragmentPaywallSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSkipPaywall, @NonNull ImageView lottieBtn, @NonNull TextView tvBtnText,
      @NonNull TextView tvPaywallTitle2, @NonNull ViewPager2 vpSliderBanner,
      @NonNull TabLayout vpTab) {
    this.rootView = rootView;
    this.ivSkipPaywall = ivSkipPaywall;
    this.lottieBtn = lottieBtn;
    this.tvBtnText = tvBtnText;
    this.tvPaywallTitle2 = tvPaywallTitle2;
    this.vpSliderBanner = vpSliderBanner;
    this.vpTab = vpTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so the code after
    // the block runs with id still holding the first id that was not found.
    missingId: {
      id = R.id.ivSkipPaywall;
      ImageView ivSkipPaywall = rootView.findViewById(id);
      if (ivSkipPaywall == null) {
        break missingId;
      }
      id = R.id.lottieBtn;
      ImageView lottieBtn = rootView.findViewById(id);
      if (lottieBtn == null) {
        break missingId;
      }
      id = R.id.tvBtnText;
      TextView tvBtnText = rootView.findViewById(id);
      if (tvBtnText == null) {
        break missingId;
      }
      id = R.id.tvPaywallTitle2;
      TextView tvPaywallTitle2 = rootView.findViewById(id);
      if (tvPaywallTitle2 == null) {
        break missingId;
      }
      id = R.id.vpSliderBanner;
      ViewPager2 vpSliderBanner = rootView.findViewById(id);
      if (vpSliderBanner == null) {
        break missingId;
      }
      id = R.id.vpTab;
      TabLayout vpTab = rootView.findViewById(id);
      if (vpTab == null) {
        break missingId;
      }
      // The root itself must be a ConstraintLayout; a root of another type fails this cast with a
      // ClassCastException, not with the error below.
      return new FragmentPaywallSliderBinding((ConstraintLayout) rootView, ivSkipPaywall, lottieBtn,
          tvBtnText, tvPaywallTitle2, vpSliderBanner, vpTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
