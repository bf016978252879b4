/*
 * Copies this fragment's route arguments into its @Autowired fields: FEEDBACK_TYPE as an Int,
 * keeping the field's current value as the default, and FEEDBACK_SELECT_BEAN as a Serializable
 * cast to FeedbackSelectBean, which gives null when the key is absent.
 */
package com.draremex.porsche_project.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.talmedex.ysnetwork.entity.FeedbackSelectBean

class `CreateFeedbackFenvelioFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as CreateFeedbackFenvelioFragment

        // arguments must be set before inject runs, because the !! throws on a null bundle.
        substitute._feedback_type = substitute.arguments!!.getInt(CreateFeedbackFenvelioFragment.FEEDBACK_TYPE, substitute._feedback_type)

        substitute.feedbackSelectBean = substitute.arguments!!.getSerializable(CreateFeedbackFenvelioFragment.FEEDBACK_SELECT_BEAN) as FeedbackSelectBean?
    }
}
