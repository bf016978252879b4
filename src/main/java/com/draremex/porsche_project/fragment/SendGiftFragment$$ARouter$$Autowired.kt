/*
 * Copies the integer stored under "GIFT_TYPE" in a SendGiftFragment's arguments into its
 * `_mGiftType` field, and keeps the field's current value when the key is absent.
 */
package com.draremex.porsche_project.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the @Autowired fields of SendGiftFragment from its arguments. */
class `SendGiftFragment$$ARouter$$Autowired` : ISyringe {
  private lateinit var serializationService: SerializationService

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance()
        .navigation(SerializationService::class.java)
    val substitute = target as SendGiftFragment
    // The `!!` throws a NullPointerException if the fragment was given no arguments bundle at all.
    substitute._mGiftType = substitute.arguments!!.getInt("GIFT_TYPE", substitute._mGiftType)
  }
}
