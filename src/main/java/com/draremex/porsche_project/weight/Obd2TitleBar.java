/*
 * Builds a title bar with a left icon, a right icon and two stacked center lines, taking the left
 * icon and both titles from XML attributes. Setters update the left icon, its click handler and
 * the titles. They ignore empty or non-positive input, so they never clear a value. Each left-icon
 * setter makes a GONE icon visible.
 */
package com.draremex.porsche_project.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.draremex.porsche_project.R;

public class Obd2TitleBar extends LinearLayout {



    private static final String TAG = "Obd2TitleBar";
    private ImageView leftImage;
    private ImageView nextImage;
    private TextView centerUpText;
    private TextView centerDownText;
    private int imageResId;
    private String titleDown;
    private String titleUp;


    public Obd2TitleBar(Context context) {
        this(context,null);
    }

    public Obd2TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public Obd2TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        // The array is recycled before its values are applied, so the values are copied into
        // fields first.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Obd2TitleBar);
        imageResId = typedArray.getResourceId(0, 0);
        imageResId = typedArray.getResourceId(0, 0);
        titleUp = typedArray.getString(2);
        titleDown = typedArray.getString(1);
        typedArray.recycle();
        // 0 means the attribute was absent, which leaves the layout's own image.
        if (imageResId != 0) {
            leftImage.setImageResource(imageResId);
        }
        centerUpText.setText(titleUp);
        centerDownText.setText(titleDown);
    }

    private void initViews(Context context) {
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_obd2_title_bar, this);
        leftImage = findViewById(R.id.iv_left);
        nextImage =  findViewById(R.id.iv_next);
        centerUpText =  findViewById(R.id.tv_center_text_up);
        centerDownText =  findViewById(R.id.tv_center_text_down);
    }



    /**
     * 设置左侧图片以及点击事件
     * @param imageRes 资源Id
     */
    public void setLeftImageWithListener(@DrawableRes int imageRes, OnClickListener listener) {
        // A non-positive id skips the whole call, including the listener; a null listener keeps
        // the previous one.
        if (imageRes > 0 && leftImage != null) {
            leftImage.setImageResource(imageRes);
            if (leftImage.getVisibility() == View.GONE) {
                leftImage.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                leftImage.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置左侧图片点击事件
     *
     * @param listener 点击事件
     */
    public void setLeftImageListener(OnClickListener listener) {
        // The icon is shown even when listener is null.
        if (leftImage == null) {
            return;
        }
        if (leftImage.getVisibility() == View.GONE) {
            leftImage.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            leftImage.setOnClickListener(listener);
        }
    }

    /**
     * 设置左侧图片
     *
     * @param imageRes 资源Id
     */
    public void setLeftImageRes(@DrawableRes int imageRes) {
        // Unlike setLeftImageWithListener, this leaves any existing click listener untouched.
        if (imageRes > 0 && leftImage != null) {
            leftImage.setImageResource(imageRes);
            if (leftImage.getVisibility() == View.GONE) {
                leftImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置中间副标题
     *
     * @param titleDown 副标题字符串
     */
    public void setTitleDown(String titleDown) {
        // Empty input is ignored, so this can't clear the subtitle.
        if (TextUtils.isEmpty(titleDown)) {
            return;
        }
        // The null check covers initViews having returned early for a null context.
        if (centerDownText != null) {
            centerDownText.setText(titleDown);
        }
    }

    /**
     * 设置中间标题
     *
     * @param titleCenter 标题资源Id
     */
    public void setTitleUp(@StringRes int titleCenter) {
        // Takes a string resource id; ids of 0 or below are ignored.
        if (titleCenter <= 0) {
            return;
        }
        if (centerUpText != null) {
            centerUpText.setText(titleCenter);
        }
    }


}
