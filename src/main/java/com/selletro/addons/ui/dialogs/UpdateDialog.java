/*
 * Builds an alert dialog with a custom layout: a title, a formatted message, a GIF whose progress
 * bar hides once it loads, and a row of buttons made from a list of labels. The calls are chained
 * on one inflated root view. setContent fills that view and sets it on the builder, setButtons
 * appends the buttons, and create builds the AlertDialog. create must run before any button is
 * pressed, because the button handlers dismiss the dialog field that only create assigns. A press
 * reports the button's index to the listener and then closes the dialog.
 */
package com.selletro.addons.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.selletro.addons.utils.NameUtils;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class UpdateDialog {
    private Context context;
    private AlertDialog.Builder builder;
    private View rootView;
    private AlertDialog dialog;
    private LayoutInflater inflater;
    private Typeface titleFont, messageFont;
    private OnButtonClickListener listener;

    public UpdateDialog(Context context, OnButtonClickListener listener) {
        init(context, listener);
    }

    private void init(Context context, OnButtonClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The context must be an Activity; its inflater is used for the root view and for every
        // button.
        inflater = ((Activity)context).getLayoutInflater();
        // Inflated once with no parent, so each setter works on this same view tree before it is
        // handed to the builder.
        rootView = inflater.inflate(R.layout.dialog_update, null);
        // The titleFont typeface is applied to the buttons, and messageFont to both the title and
        // the message text.
        titleFont = Typeface.createFromAsset(context.getAssets(), "font/items.ttf");
        messageFont = Typeface.createFromAsset(context.getAssets(), "font/dosis_regular.otf");
        builder = new AlertDialog.Builder(context);
    }

    public UpdateDialog setContent(String title, String message, String gifUrl) {

        final ImageView imageViewGif = (ImageView)rootView.findViewById(R.id.imageViewGif);
        final ProgressBar progressBarGif = (ProgressBar)rootView.findViewById(R.id.progressBarGif);
        TextView textViewMessage = (TextView)rootView.findViewById(R.id.textViewMessage);
        TextView textViewTitle = (TextView)rootView.findViewById(R.id.textViewTitle);
        textViewTitle.setTypeface(messageFont);
        textViewMessage.setTypeface(messageFont);

        textViewTitle.setText(title);
        textViewMessage.setText(NameUtils.formatText(message));

        // This target type lets an animated GIF play in the image view instead of showing a single
        // frame.
        GlideDrawableImageViewTarget viewTarget = new GlideDrawableImageViewTarget(imageViewGif);

        Glide.with(context)
                .load(gifUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; the progress bar
                        // stays visible in that case.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The progress bar is hidden only on success; returning false still lets
                        // Glide put the drawable on the target.
                        progressBarGif.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewTarget);

        // The layout reaches the builder only here, so setContent must run before create.
        builder.setView(rootView);

        return this;
    }

    public UpdateDialog setButtons(ArrayList<String> buttons) {
        LinearLayout linearLayoutButtons = (LinearLayout)rootView.findViewById(R.id.linearLayoutButtons);

        for (int i = 0; i < buttons.size(); i++) {
            // Each label gets a fresh inflation of the button layout. The button is then detached
            // from its inflated parent so it can be added to the button row.
            View view = inflater.inflate(R.layout.bt_update, null);
            Button buttonBuy = (Button)view.findViewById(R.id.buttonBuy);

            if (buttonBuy.getParent() != null) {
                ((ViewGroup)buttonBuy.getParent()).removeView(buttonBuy);
            }

            // The index is copied into a final local so each listener reports its own position;
            // with labels ["Buy", "Later"], the second button reports 1.
            final int count = i;
            buttonBuy.setText(buttons.get(i));
            buttonBuy.setTypeface(titleFont);
            buttonBuy.setTag(String.valueOf(i));
            buttonBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onButtonClick(count);
                    dialog.dismiss();
                }
            });

            linearLayoutButtons.addView(buttonBuy);
        }

        return this;
    }

    public AlertDialog create() {
        // getWindow may return null, in which case the default background is kept. Otherwise a
        // transparent background lets the custom layout show without the usual dialog frame.
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
