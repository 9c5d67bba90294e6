/*
 * Wires HomeActivity's views and click handlers through ButterKnife. inject looks up each required
 * button in the source through the Finder, keeps only the play button in the mBtnPlay field, and
 * gives every button a DebouncingOnClickListener that calls the matching activity method. reset
 * undoes the field binding, so inject must run once the layout holding these ids is in place.
 */
package com.galvavia.ganglegend.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvavia.ganglegend.R;

public class HomeActivity$$ViewInjector<T extends com.galvavia.ganglegend.ui.activity.HomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every button; the description string names the field and
    // method so a missing id can be reported in the lookup error.
    view = finder.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'play'");
    // Only the play button is cast and stored, because the activity needs it later to run its
    // animation.
    target.mBtnPlay = (ImageButton) finder.castView(view, R.id.btn_play, "field 'mBtnPlay'");
    // The debouncing listener drops rapid repeat clicks, so one tap calls play only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_podium, "method 'podium'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.podium();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_chalenge, "method 'success'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.success();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_rate, "method 'rate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rate();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_home_no_ads, "method 'removAds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.removAds();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_param, "method 'settings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settings();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_drgames, "method 'otherGame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.otherGame();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.share();
        }
      });
  }

  /**
   * Only mBtnPlay is cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mBtnPlay = null;
  }
}
