/*
 * Builds a reusable profile row from XML attributes: init inflates one of two flavor-specific
 * layouts into this ConstraintLayout, then initView binds the child views and applies the
 * attribute values once to set text and visibility. After construction, the public setters change
 * the description, name and right-hand image. Callers can also reach the name, sub name,
 * description and radio group views directly through their public properties.
 */
package com.draremex.porsche_project.weight

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.jetpackmvvm.ext.util.dp2px
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.google.android.material.imageview.ShapeableImageView
import com.talmedex.base.BaseConfig
import com.talmedex.glide.GlideHelper

/**
 * Only constructors with a non-null AttributeSet are generated. attrs is kept as a property
 * because initView reads it after inflation.
 */
class ProfileItemView @JvmOverloads constructor(
    context: Context, var attrs: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * -1 means no logo resource was given, and initView then hides the logo.
     */
    private var itemLogoRes: Int = -1
    private var itemNameText: String = ""
    private var itemSubNameText: String = ""
    private var itemContentText: String = ""
    private var isShowArrow: Boolean = true
    private var isShowBottomDivider: Boolean= false
    private  var isShowSwitchButton = false
    private var radioLeftText: String = ""
    private var radioRightText: String = ""

    private lateinit var itemLogo: ImageView
    lateinit var itemName: TextView
    lateinit var itemSubName: TextView
    lateinit var itemDesc: TextView
    private lateinit var itemArrow: ImageView
    private lateinit var itemLine: View
    private lateinit var itemRightImage: ShapeableImageView
    private lateinit var itemDescImage: ImageView
    lateinit var conversionRadioGroup: RadioGroup
    private lateinit var radioLeft: RadioButton
    private lateinit var radioRight: RadioButton

    init {
        // The flavor is matched case-insensitively by prefix, so both layouts must declare every
        // id looked up in initView.
        val layoutId = if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            R.layout.layout_fenvelio_profile_item
        } else {
            R.layout.layout_profile_item
        }
        LayoutInflater.from(context).inflate(layoutId, this, true)
        initView()
    }

    private fun initView() {
        val defaultLogoWight = dp2px(20)
        val defaultLogoHeight = dp2px(20)
        itemLogo = findViewById(R.id.item_logo)
        itemName = findViewById(R.id.item_name)
        itemSubName = findViewById(R.id.item_sub_name)
        itemDesc = findViewById(R.id.item_desc)
        conversionRadioGroup = findViewById(R.id.radio_group)
        radioLeft = findViewById(R.id.radio_left)
        radioRight = findViewById(R.id.radio_right)
        itemArrow = findViewById(R.id.item_arrow)
        itemLine = findViewById(R.id.line_view)
        itemRightImage = findViewById(R.id.item_right_image)
        itemDescImage = findViewById(R.id.item_desc_image)
        // Attributes are read by positional index into the ProfileItemView styleable, so these
        // numbers must follow the order of that styleable's entries.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileItemView)
        itemLogoRes = array.getResourceId(3, -1)
        itemNameText = array.getString(6) ?: ""
        itemSubNameText = array.getString(9) ?: ""
        itemContentText = array.getString(1) ?: ""
        isShowBottomDivider = array.getBoolean(2, false)
        isShowArrow = array.getBoolean(0, true)
        isShowSwitchButton = array.getBoolean(10, false)
        radioLeftText = array.getString(7) ?: ""
        radioRightText = array.getString(8) ?: ""

        // The logo size falls back to 20dp by 20dp and is applied only when a logo resource
        // exists.
        val logoWidth = array.getDimensionPixelSize(
            5, defaultLogoWight
        )
        val logoHeight = array.getDimensionPixelSize(
            4, defaultLogoHeight
        )
        array.recycle()

        if (itemLogoRes != -1) {
            itemLogo.setImageResource(itemLogoRes)
            itemLogo.visible()

            // The cast requires the logo to be a direct child of this ConstraintLayout in both
            // layouts.
            val layoutParams = itemLogo.layoutParams as LayoutParams
            layoutParams.width = logoWidth
            layoutParams.height = logoHeight
            itemLogo.layoutParams = layoutParams
        } else {
            itemLogo.gone()
        }

        // An empty name leaves whatever text the layout itself defines.
        if (itemNameText.isNotEmpty()) {
            itemName.text = itemNameText
        }

        if (itemSubNameText.isNotEmpty()) {
            itemSubName.text = itemSubNameText
            itemSubName.visible()
        } else {
            itemSubName.gone()
        }

        if (itemContentText.isNotEmpty()) {
            itemDesc.text = itemContentText
            itemDesc.visible()
        } else {
            itemDesc.gone()
        }

        if (isShowBottomDivider) {
            itemLine.visible()
        } else {
            itemLine.gone()
        }

        // The radio group needs the flag plus both labels; with the flag set but one label empty,
        // the row falls back to the arrow.
        if (isShowSwitchButton && radioLeftText.isNotEmpty() && radioRightText.isNotEmpty()) {
            itemArrow.gone()
            conversionRadioGroup.visible()
            radioLeft.text =  radioLeftText
            radioRight.text =  radioRightText
        } else {
            itemArrow.visible()
            conversionRadioGroup.gone()
        }

        // This runs last and decides arrow visibility on its own: with the switch shown and the
        // arrow flag left at its default true, the arrow becomes visible again beside the radio
        // group.
        if (isShowArrow) {
            itemArrow.visible()
        } else {
            itemArrow.gone()
        }
    }

    fun getItemRightImage(): ImageView {
        return itemRightImage
    }

    /**
     * Empty text clears the shown description but keeps the stored text and the current
     * visibility, so a hidden description stays hidden. A contentImage of -1 hides the side image.
     */
    fun setItemContent(itemContentText: String, contentImage: Int = -1) {
        if (itemContentText.isNotEmpty()) {
            this.itemContentText = itemContentText
            itemDesc?.visible()
        }

        itemDesc?.text = itemContentText

        if (contentImage != -1) {
            itemDescImage.visible()
            itemDescImage.setImageResource(contentImage)
        } else {
            itemDescImage.gone()
        }
    }

    /**
     * An empty string leaves the image view untouched. Otherwise the view is shown and loaded
     * through GlideHelper, with an avatar drawable passed along.
     */
    fun setItemRightImage(image: String) {
        if (image.isNotEmpty()) {
            itemRightImage.visible()
            GlideHelper.loadImageNoFade(
                itemRightImage, image, R.drawable.img_avatar_logo
            )
        }
    }

    fun setItemRightImage(resId: Int) {
        itemRightImage.visible()
        GlideHelper.loadImageResource(itemRightImage, resId)
    }

    /**
     * Empty text blanks the shown name while the stored name keeps its previous value.
     */
    fun setItemName(itemNameText: String) {
        if (itemNameText.isNotEmpty()) {
            this.itemNameText = itemNameText
        }
        itemName?.text = itemNameText
    }

}
