/*
 * Empty-state view whose constructors each inflate layout_empty into this ConstraintLayout and
 * look up its image and text children. setDate then fills them, hiding the image when the resource
 * id is zero.
 */
package com.talmedex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.talmedex.ysbase.R

class EmptyView : ConstraintLayout {
    /**
     * Assigned by initView during construction, so setDate can be called as soon as any
     * constructor returns.
     */
    private lateinit var mImage: ImageView
    private lateinit var mContent: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById on it can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_empty, this, true)
        initView()
    }

    private fun initView() {
        mImage = findViewById(R.id.iv_image)
        mContent = findViewById(R.id.tv_content)
    }

    fun setDate(resId: Int, content: String?) {
        // Zero is Android's "no resource" id; for example setDate(0, "No data") shows only the
        // text, with the image gone.
        if (resId != 0){
            mImage.setImageResource(resId)
            mImage.visible()
        }else{
            mImage.gone()
        }
        // A null content leaves the text view empty.
        mContent.text = content
    }

}
