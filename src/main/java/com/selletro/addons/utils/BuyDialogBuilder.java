/*
 * Builds, without showing, the content view of a buy dialog. The constructor inflates dialog_buy
 * and loads a font from assets. Chained calls then set an optional animated image and append
 * buttons, and getView hands the finished root to the caller. Each button reports its tag to a
 * single OnBuyClickListener, which is read at click time.
 */
package com.selletro.addons.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.minepe.furnitureaddons.R;

public class BuyDialogBuilder
{
    private Context context;
    private View rootView;
    private Typeface typeface;
    private LayoutInflater inflater;
    private OnBuyClickListener listener;

    public BuyDialogBuilder(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root element's layout parameters are not applied until
        // the caller attaches the view.
        rootView = inflater.inflate(R.layout.dialog_buy, null);
        this.context = context;
        // Loaded once here and applied to every button added later; a missing asset makes the
        // constructor throw.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf");
    }

    public BuyDialogBuilder setGif(String link)
    {
        ImageView imageViewGif = (ImageView) rootView.findViewById(R.id.imageViewGif);

        // A null or empty link hides the image entirely; otherwise Glide loads it into a drawable
        // target, which plays animated GIFs instead of showing one frame.
        if (link != null && !link.equals(""))
        {
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageViewGif);
            Glide.with(context)
                    .load(link)
                    .into(imageViewTarget);
        }
        else
        {
            imageViewGif.setVisibility(View.GONE);
        }

        return this;
    }

    public BuyDialogBuilder addButton(String buttonText, final String tag)
    {
        LinearLayout linearLayoutBuy = (LinearLayout) rootView.findViewById(R.id.linearLayoutBuy);

        // The button comes out of the inflated bt_buy layout, so it must be detached from that
        // parent first, because adding a view that already has a parent throws
        // IllegalStateException.
        Button buttonBuy = (Button) inflater.inflate(R.layout.bt_buy, null).findViewById
                (R.id
                .buttonBuy);
        if (buttonBuy.getParent() != null)
        {
            ((ViewGroup) buttonBuy.getParent()).removeView(buttonBuy);
        }

        buttonBuy.setText(buttonText);
        buttonBuy.setTypeface(typeface);
        buttonBuy.setTag(tag);
        buttonBuy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener field is read on every click, so setListener may come before or
                // after addButton; with no listener set, the click is ignored.
                if(listener != null)
                {
                    listener.onBuyClick(tag);
                }
            }
        });
        linearLayoutBuy.addView(buttonBuy);
        return this;
    }

    public BuyDialogBuilder setListener(OnBuyClickListener listener)
    {
        this.listener = listener;
        return this;
    }

    public View getView()
    {
        return rootView;
    }

    public interface OnBuyClickListener
    {
        void onBuyClick(String tag);
    }
}
