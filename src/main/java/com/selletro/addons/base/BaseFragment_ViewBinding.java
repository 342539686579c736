package com.selletro.addons.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.minepe.furnitureaddons.R;

/**
 * Binds the title and both header images. ivFirst's view also gets the click listener that calls
 * onBackClick, so the back/help image reacts to taps only through this binding.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View firstImageView;

  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    target.tvTitle = butterknife.a.b.a(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    View view = butterknife.a.b.a(source, R.id.imageViewFirst, "field 'ivFirst' and method 'onBackClick'");
    target.ivFirst = butterknife.a.b.b(view, R.id.imageViewFirst, "field 'ivFirst'", ImageView.class);
    firstImageView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onBackClick();
      }
    });
    target.ivSecond = butterknife.a.b.a(source, R.id.imageViewSecond, "field 'ivSecond'", ImageView.class);
  }
}
