/*
 * Builds a bar from a layout with a left label, an error label, an arrow icon and a Lottie view,
 * and fills the labels from XML attributes. When the start-animation attribute is set, a runnable
 * posted 3 seconds ahead starts a one-shot Lottie animation from assets. The same call switches
 * the Lottie view to GONE and the arrow to VISIBLE, and shows the error label if it has text.
 * Public setters swap the arrow icon, set the label texts or hide the error label.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.porsche_project.R;

public class EnhancedBar extends LinearLayout {


    private static final String TAG = "EnhancedBar";
    private TextView leftText;
    private TextView errorText;
    private ImageView arrowImage;
    private LottieAnimationView lottieView;
    private int leftImageResId;



    public EnhancedBar(Context context) {
        this(context,null);
    }

    public EnhancedBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initViews must run before the attributes are applied, since the labels are set right after
     * it.
     */
    public EnhancedBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhancedBar);
        leftImageResId = typedArray.getResourceId(1, 0);
        leftImageResId = typedArray.getResourceId(0, 0);
        String leftText = typedArray.getString(1);
        String errorText = typedArray.getString(0);
        boolean startAnimation = typedArray.getBoolean(2, false);
        this.leftText.setText(leftText);
        this.errorText.setText(errorText);
        if (startAnimation) {
            schedulePlayGoneAnimation();
        }

        typedArray.recycle();
    }

    private void initViews(Context context) {
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_obd2_enhanced_bar, this);
        leftText = findViewById(R.id.enhanced_left_text);
        errorText = findViewById(R.id.enhanced_error_text);
        arrowImage = findViewById(R.id.img_arrow);
        lottieView = findViewById(R.id.enhanced_lottie);
    }



    /**
     * Cancels any running playback before loading the asset, so a repeated call restarts it.
     */
    private void playGoneAnimation() {
        lottieView.cancelAnimation();
        //设置不循环播放
        lottieView.loop(false);
//        根据assets中动画名称
        lottieView.setAnimation("EnhancedGone/data.json");
//        自动播放
        lottieView.playAnimation();
//        闪烁，隐藏表示正常
        if(!errorText.getText().equals("")){
            // The error label is shown only when it holds text.
            errorText.setVisibility(View.VISIBLE);
        }
        // The Lottie view is set to GONE in the same call that starts playback, and the arrow
        // takes its place.
        lottieView.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
    }
    private void schedulePlayGoneAnimation() {
        getRootView().postDelayed(() -> playGoneAnimation(), 3000);
    }






    public void setArrowDown(){
        arrowImage.setImageResource(R.drawable.ic_arrow_down);
    }
    public void setArrowUp(){
        arrowImage.setImageResource(R.drawable.ic_arrow_up);
    }

    /**
     * The null check covers initViews having returned early for a null context.
     */
    public void hideErrorText() {
        if(errorText == null){
            return;
        }
        errorText.setVisibility(GONE);
    }

    /**
     * 设置左侧图片
     *
     * @param imageRes 资源Id
     */
    public void setLeftImageRes(@DrawableRes int imageRes) {
        // Puts the drawable at the left edge of the left label rather than in a separate
        // ImageView; non-positive ids are ignored.
        if (imageRes > 0 && leftText != null) {
            leftText.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        }
    }
    public void setTitleError(String titleError) {
        // Empty input is ignored, so this can't clear the error; non-empty input also makes a GONE
        // label visible.
        if (TextUtils.isEmpty(titleError)) {
            return;
        }
        if (errorText != null) {
            if (errorText.getVisibility() == View.GONE) {
                errorText.setVisibility(View.VISIBLE);
            }
            errorText.setText(titleError);
        }
    }
    public void setTitleLeft(String leftTitle) {
        // Empty titles are ignored, leaving the current text.
        if (TextUtils.isEmpty(leftTitle)) {
            return;
        }
        if (leftText != null) {
            leftText.setText(leftTitle);
        }
    }

}
