package com.talmedex.ysnetwork.entity.func;

public class BaseData {
    /**
     *  en 英文
     *  zh-cn 简体中文
     *  zh-tw 繁体中文
     *  zh 简体中文
     *  ru 俄文
     *  de 德文
     *  fr 法语
     *  ko 韩语
     *  jp 日语
     * */
    public String language;

    /**
     * Every subclass sends en as its language until a caller sets another.
     */
    public BaseData() {
        this.language = "en";
    }
}
