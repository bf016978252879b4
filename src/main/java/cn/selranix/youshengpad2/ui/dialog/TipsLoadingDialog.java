/*
 * Shows a loading dialog that the user cannot cancel, with an optional tip line, and keeps that
 * tip across state saving. Call setTips before the view is built if the text should appear.
 * refreshTips changes the text only once convertView has found the TextView.
 */
package cn.selranix.youshengpad2.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvelio.fenvelio.R;
import com.talmedex.base.BaseDialog;
import com.talmedex.widget.ViewHolder;

public class TipsLoadingDialog extends BaseDialog {
    static final String KEY_TIPS = "KEY_TIPS";
    private TextView tipsTv;
    private String mTips;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_tips_loading;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // A dim amount of 0.2 darkens the background only lightly.
        dialog.setDimAmount(0.2f);
        dialog.setOutCancel(false);
        tipsTv = (TextView) holder.findView(R.id.tv_tips);
        // A null or empty tip leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mTips)) {
            holder.setText2(R.id.tv_tips, mTips);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved tip so that a recreated dialog can show it again.
        if (savedInstanceState != null) {
            this.mTips = savedInstanceState.getString(KEY_TIPS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TIPS, mTips);
    }

    public TipsLoadingDialog setTips(String tips) {
        mTips = tips;
        return this;
    }

    public void refreshTips(String tips) {
        // tipsTv stays null until convertView runs, so earlier calls are dropped. mTips is not
        // updated here, so a restore brings back the setTips text.
        if (tipsTv != null) {
            tipsTv.setText(tips);
        }
    }
}
