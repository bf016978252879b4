/*
 * Adapts ARouter's serialization service to Gson through GsonUtils; ARouter finds the service
 * through its route path.
 */
package cn.selranix.youshengpad2.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.Type

/**
 * The object serializer ARouter looks up for withObject() arguments and their @Autowired
 * injection (TopViewConfig, YSEntryInfo and the like).
 */
@Route(path = "/app/json_service")
class JsonServiceImpl : SerializationService {

    override fun init(context: Context?) {}

    /**
     * A null clazz fails the cast and throws instead of reaching Gson.
     */
    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = GsonUtils.fromJson<T>(input, clazz as Type)

    override fun object2Json(instance: Any?): String = GsonUtils.toJson(instance)

    /**
     * Same as json2Object, for generic types such as a parameterised list.
     */
    override fun <T> parseObject(input: String?, clazz: Type?): T = GsonUtils.fromJson<T>(input, clazz as Type)
}
