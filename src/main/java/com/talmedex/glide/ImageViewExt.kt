package com.talmedex.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads url into this view with a cross-fade.
 */
fun ImageView.loadImageWithFade(url: String?) {
    Glide.with(context).load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Loads url into this view without a fade; holderImg shows while loading, on error and for an
 * empty url.
 */
fun ImageView.loadImageNoFade(url: String?, holderImg: Int) {
    Glide.with(context).load(url)
        .placeholder(holderImg)
        .error(holderImg)
        .fallback(holderImg)
        .dontAnimate()
        .into(this)
}
