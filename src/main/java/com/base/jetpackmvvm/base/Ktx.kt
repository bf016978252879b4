package com.base.jetpackmvvm.base

import android.app.Application

/**
 * Ktx.app is read once, on first access, and that value is kept from then on.
 */
val appContext: Application by lazy { Ktx.app }
