/*
 * Fills a pricing item's labels from XML attributes at construction and shows a dash as the coin
 * count until setCoin supplies one. The confirm button's text is chosen by the subscribed flag.
 * Callers read the title and attach the confirm click handler through the public methods.
 */
package com.draremex.porsche_project.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.porsche_project.R;

/**
 * Pricing item with title, coin label, coin count, description, confirm button and optional badge,
 * inflated from item_fenvelio_pricing.
 */
@Deprecated
public class FenvelioItemPricing extends LinearLayout {
    private static final String TAG = "FenvelioItemPricing";
    private TextView titleView;

    private TextView coinView;
    private TextView coinNumView;
    private TextView describeView;
    private TextView confirmButton;
    private TextView badgeView;


    public FenvelioItemPricing(Context context) {
        this(context,null);
    }

    public FenvelioItemPricing(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FenvelioItemPricing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FenvelioItemPricing);
        // Indices are positions within the FenvelioItemPricing styleable array, so they must match
        // the attribute order declared there.
        titleView.setText(typedArray.getString(6));
        coinView.setText(typedArray.getString(1));
        // The dash stays until setCoin is called.
        coinNumView.setText("-");
        describeView.setText(typedArray.getString(3));
        // This text is always replaced below by one of two string resources, chosen by the
        // subscribed flag.
        confirmButton.setText(typedArray.getString(0));
        //badge
        boolean badgeVisible = typedArray.getBoolean(4, false);
        // The badge is only ever made visible here; otherwise its visibility comes from the
        // layout.
        if(badgeVisible){
            badgeView.setVisibility(View.VISIBLE);
        }

        boolean isSubscribed = typedArray.getBoolean(5, false);
        if(isSubscribed){
            confirmButton.setText(R.string.subscribe_now);
        }else{
            confirmButton.setText(R.string.get_now);
        }

        typedArray.recycle();
    }

    private void initViews(Context context) {
        // Returning early leaves every child view null, so any later setter or getter would fail.
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.item_fenvelio_pricing, this);
        titleView = findViewById(R.id.item_title);
        coinView = findViewById( R.id.item_coin);
        coinNumView = findViewById( R.id.item_coin_num);
        describeView = findViewById( R.id.item_describe);
        confirmButton = findViewById( R.id.item_confirm);
        badgeView = findViewById( R.id.item_badge);
    }

    /**
     * Returns whatever text the title label currently shows, including text set from the
     * attribute.
     */
    public String getTitle(){
        return titleView.getText().toString();
    }
    public void setBtnConfirmClickListener(OnClickListener listener){
        confirmButton.setOnClickListener(listener);
    }

    public void setCoin(String num){
        coinNumView.setText(num);
    }

}
