/*
 * Binds BaseFragment's title and both image views from the inflated layout, and routes clicks on
 * the first image to onBackClick. Utils.findRequiredView throws when an id is missing, naming the
 * field in its message.
 */
package com.selletro.addons.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minepe.furnitureaddons.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View firstImageView;

  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.imageViewFirst, "field 'ivFirst' and method 'onBackClick'");
    target.ivFirst = Utils.castView(view, R.id.imageViewFirst, "field 'ivFirst'", ImageView.class);
    firstImageView = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession, so one
    // double tap does not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.imageViewSecond, "field 'ivSecond'", ImageView.class);
  }
}
