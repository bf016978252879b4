/*
 * Builds a three-slot bottom tab bar by inflating layout_home_tab into itself, scaling its
 * background and bottom margins to the screen width, and letting callers give each slot an icon,
 * title and optional click listener. Every constructor runs init, which assigns the lateinit view
 * fields, so the setters only work after construction has finished. The setters return the same
 * instance so calls can be chained, and setSelectedTab switches the selected state of the titles
 * and icons.
 */
package com.draremex.porsche_project.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draremex.porsche_project.R
import com.talmedex.utils.ScreenUtils

class TabView : ConstraintLayout {
    private lateinit var tabBg: ImageView
    private lateinit var homeIcon: ImageView
    private lateinit var garageIcon: ImageView
    private lateinit var featureIcon: ImageView
    private lateinit var homeTitle: TextView
    private lateinit var garageTitle: TextView
    private lateinit var featureTitle: TextView
    private lateinit var garageBackground: View
    private lateinit var featureBackground: View
    private lateinit var homeBackground: ConstraintLayout

    /**
     * Tab_1, Tab_2 and Tab_3 pick the left (garage), middle (home) and right (feature) slots in
     * setSelectedTab.
     */
    companion object {
        const val Tab_1 = 1
        const val Tab_2 = 2
        const val Tab_3 = 3
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }


    private fun init(context: Context) {
        // Attaching to this view puts the inflated children under it, which is why initView can
        // look them up with findViewById, so this must run first.
        LayoutInflater.from(context).inflate(R.layout.layout_home_tab, this, true)
        initView()
    }

    private fun initView() {
        tabBg = findViewById(R.id.tab_bg)
        homeIcon = findViewById(R.id.homeIcon)
        garageIcon = findViewById(R.id.garageIcon)
        featureIcon = findViewById(R.id.featureIcon)
        homeTitle = findViewById(R.id.homeTitle)
        garageTitle = findViewById(R.id.garageTitle)
        featureTitle = findViewById(R.id.featureTitle)
        garageBackground = findViewById(R.id.garageBackground)
        featureBackground = findViewById(R.id.featureBackground)
        homeBackground = findViewById(R.id.homeBackground)
        // Sizes and margins are scaled from a 375-unit-wide design
        val screenWidth = ScreenUtils.getScreenWidth()
        // Integer math truncates, for example a 1080 px width gives 108000 / 375 = 288 px of
        // height.
        val screenHeight = screenWidth.times(100).div(375)
        tabBg.layoutParams.width = screenWidth
        tabBg.layoutParams.height = screenHeight

        // These casts hold because the children were inflated into this ConstraintLayout and so
        // carry its LayoutParams.
        val garageLayout = garageTitle.layoutParams as LayoutParams
        val featureLayout = featureTitle.layoutParams as LayoutParams
        val homeLayout = homeBackground.layoutParams as LayoutParams

        // For a 1080 px width this is 8640 / 375 = 23 px, with the fraction dropped.
        garageLayout.bottomMargin = screenWidth.times(8).div(375)
        featureLayout.bottomMargin = garageLayout.bottomMargin
        // The middle slot sits higher, for example 37800 / 375 = 100 px for a 1080 px width.
        homeLayout.bottomMargin = screenWidth.times(35).div(375)

    }

    /**
     * The listener is attached to the slot's background view, not the icon or title, and passing
     * null leaves any listener set earlier in place.
     */
    fun setLeftTabRes(imgRes: Int, title: String, listener: OnClickListener? = null): TabView {
        this.garageTitle.text = title
        this.garageIcon.setImageResource(imgRes)
        if (listener != null) {
            garageBackground.setOnClickListener(listener)
        }
        return this
    }

    /**
     * The middle slot's clicks go to homeBackground, the view whose bottom margin was raised in
     * initView.
     */
    fun setMiddleTabRes(imgRes: Int, title: String, listener: OnClickListener? = null): TabView {
        this.homeTitle.text = title
        this.homeIcon.setImageResource(imgRes)
        if (listener != null) {
            homeBackground.setOnClickListener(listener)
        }
        return this
    }

    /**
     * The right slot follows the same rules as the left one, with its listener on
     * featureBackground.
     */
    fun setRightTabRes(imgRes: Int, title: String, listener: OnClickListener? = null): TabView {
        this.featureTitle.text = title
        this.featureIcon.setImageResource(imgRes)
        if (listener != null) {
            featureBackground.setOnClickListener(listener)
        }
        return this
    }

    /**
     * Each branch marks exactly one title and icon as selected and clears the other two, and a
     * value other than the three constants matches no branch and keeps the current selection.
     */
    fun setSelectedTab(select: Int): TabView {
        when (select) {
            Tab_1 -> {
                garageTitle.isSelected = true
                homeTitle.isSelected = false
                featureTitle.isSelected = false

                garageIcon.isSelected = true
                homeIcon.isSelected = false
                featureIcon.isSelected = false
            }

            Tab_2 -> {
                garageTitle.isSelected = false
                homeTitle.isSelected = true
                featureTitle.isSelected = false

                garageIcon.isSelected = false
                homeIcon.isSelected = true
                featureIcon.isSelected = false
            }

            Tab_3 -> {
                garageTitle.isSelected = false
                homeTitle.isSelected = false
                featureTitle.isSelected = true

                garageIcon.isSelected = false
                homeIcon.isSelected = false
                featureIcon.isSelected = true
            }
        }
        return this
    }
}
