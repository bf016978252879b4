package com.draremex.porsche_project.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.porsche_project.R;

/**
 * Title bar: back button, title and right-hand text. The back button shows once it has a listener.
 */
public class TitleBar extends LinearLayout {
    private ImageView mBackImg;
    private TextView mTitle;
    private TextView mRightText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        mBackImg = findViewById(R.id.iv_back);
        mTitle = findViewById(R.id.tv_title);
        mRightText = findViewById(R.id.tv_right_text);
        mBackImg.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public String getRightText() {
        return mRightText.getText().toString();
    }

    public void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    public void setBackImageListener(OnClickListener listener) {
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setOnClickListener(listener);
    }

    public void setRightTextListener(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }
}
