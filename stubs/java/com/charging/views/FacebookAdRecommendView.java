// Stand-in for the charging library's ad card: it shows the bound ad's own title and text; a click
// on a Facebook ad goes to its action listener, a click on a cloud ad to the cloud ad view.
package com.charging.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudtech.ads.core.d;
import com.facebook.ads.y;

public class FacebookAdRecommendView extends LinearLayout implements View.OnClickListener {
    /** Hears the clicks on a bound Facebook ad. */
    public interface OnAdActionListener {
        void onAdClick();
    }

    private final TextView title;
    private final TextView text;
    private y facebookAd;
    private d cloudAd;
    private OnAdActionListener actionListener;

    public FacebookAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        text = new TextView(context);
        addView(title);
        addView(text);
        setOnClickListener(this);
    }

    public void bindFacebookAd(y ad, Context context) {
        facebookAd = ad;
    }

    public void bindCloudAd(d ad, String placement) {
        cloudAd = ad;
    }

    /** The card has one look here, whatever the style. */
    public void setStyle(int style) {
    }

    public void setContentPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void applyFacebookLayout() {
        title.setText(facebookAd.f());
        text.setText(facebookAd.h());
    }

    public void applyCloudLayout() {
        title.setText(cloudAd.getTitle());
        text.setText(cloudAd.getDesc());
    }

    /** Puts this card into the cloud ad's view. */
    public void showCloudAd() {
        cloudAd.addView(this);
    }

    public void setOnAdActionListener(OnAdActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (cloudAd != null) {
            cloudAd.performClick();
        } else if (actionListener != null) {
            actionListener.onAdClick();
        }
    }
}
