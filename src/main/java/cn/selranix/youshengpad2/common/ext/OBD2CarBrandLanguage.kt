/*
 * Turns brand code strings into display text from Android string resources, and leaves unknown
 * codes as they are. A single object holds a private table from upper-case code strings to
 * R.string IDs. The table is filled once in the init block, and one lookup method reads it.
 * getLanguageText returns null for null input, the resource text for a code in the table, and the
 * code itself for anything else. Many codes point at the same resource, so variant spellings of
 * one brand all show the same text.
 */
package cn.selranix.youshengpad2.common.ext

import com.blankj.utilcode.util.StringUtils
import com.fenvelio.fenvelio.R

/**
 * A Kotlin object has one instance per process and is created on first access. The table below is
 * therefore built the first time any member is touched, and every caller shares it after that.
 */
object OBD2CarBrandLanguage {
    /**
     * Keys are matched exactly, case included, so "audi" or "Audi" misses while "AUDI" hits.
     * Values are resource IDs rather than text, so the text is fetched only at lookup time, from
     * whatever resources are in effect then. Only the init block writes this map, and since it is
     * private nothing outside the object can add or remove entries.
     */
    private var obd2CarBrandLanguageDict: MutableMap<String, Int> = mutableMapOf()

    /**
     * This block runs once, when the object is initialised, and that happens before
     * getLanguageText can execute, so a lookup never sees a half-filled table. Each line is a map
     * set, so if a key were assigned twice the later line would replace the earlier value.
     */
    init {
        // The entries are listed alphabetically by key, but lookup is by hash, so their order has
        // no effect on any result.
        obd2CarBrandLanguageDict["ACURA"] = R.string.brand_acura
        obd2CarBrandLanguageDict["ALTO"] = R.string.brand_alto
        obd2CarBrandLanguageDict["ANKAI"] = R.string.brand_ankai
        obd2CarBrandLanguageDict["AOKESI"] = R.string.brand_aux
        // A key and its resource need not share a spelling: AOKESI resolves to brand_aux. Only
        // this line ties them together, so renaming either side changes which input gets that
        // text.
        obd2CarBrandLanguageDict["ASTONMARTIN"] = R.string.brand_astonmartin
        obd2CarBrandLanguageDict["AUDI"] = R.string.brand_audi
        obd2CarBrandLanguageDict["BAIC"] = R.string.brand_baic
        obd2CarBrandLanguageDict["BAICHS"] = R.string.brand_baichs
        obd2CarBrandLanguageDict["BEIBEN"] = R.string.brand_beiben
        obd2CarBrandLanguageDict["BENTLEY"] = R.string.brand_bentley
        obd2CarBrandLanguageDict["BENZ"] = R.string.brand_benz
        obd2CarBrandLanguageDict["BISU"] = R.string.brand_bisu
        // BISU and BISUZY both resolve to brand_bisu. Lookup is an exact match and never a prefix
        // match, so every variant of a code needs its own line here to be recognised.
        obd2CarBrandLanguageDict["BISUZY"] = R.string.brand_bisu
        // Several unrelated-looking keys share one resource. BJCAZY, CHANGAN, HD_CHANGAN and
        // NJCAZY all map to brand_changan, so each of them yields identical text.
        obd2CarBrandLanguageDict["BJCAZY"] = R.string.brand_changan
        obd2CarBrandLanguageDict["BJJEEP"] = R.string.brand_jeep
        obd2CarBrandLanguageDict["BJXD"] = R.string.brand_hyundai
        obd2CarBrandLanguageDict["BMW"] = R.string.brand_bmw
        obd2CarBrandLanguageDict["BQFTZY"] = R.string.brand_foton
        obd2CarBrandLanguageDict["BQZZ"] = R.string.brand_baw
        obd2CarBrandLanguageDict["BXGM"] = R.string.brand_gm
        obd2CarBrandLanguageDict["CALM"] = R.string.brand_suzuki
        obd2CarBrandLanguageDict["CALMZY"] = R.string.brand_suzuki
        obd2CarBrandLanguageDict["CAMC"] = R.string.brand_camc
        obd2CarBrandLanguageDict["CHANGAN"] = R.string.brand_changan
        // For example, getLanguageText("CHANGANFORD") returns the same string as
        // getLanguageText("FORD"). EUROFORD and USAFORD also map to brand_ford.
        obd2CarBrandLanguageDict["CHANGANFORD"] = R.string.brand_ford
        obd2CarBrandLanguageDict["CHANGCHENG"] = R.string.brand_gwm
        obd2CarBrandLanguageDict["CHANGCHENGNRJZY"] = R.string.brand_gwm
        obd2CarBrandLanguageDict["CHANGCHENGZY"] = R.string.brand_gwm
        obd2CarBrandLanguageDict["CHANGFENG"] = R.string.brand_changfeng
        obd2CarBrandLanguageDict["CHANGHE"] = R.string.brand_changhe
        obd2CarBrandLanguageDict["CHDAIHATSU"] = R.string.brand_chdaihatsu
        obd2CarBrandLanguageDict["CHDAIHATSUTY"] = R.string.brand_chdaihatsu
        obd2CarBrandLanguageDict["CHLMZY"] = R.string.brand_suzuki
        obd2CarBrandLanguageDict["CHRYSLER"] = R.string.brand_chrysler
        obd2CarBrandLanguageDict["CHSUZUKI"] = R.string.brand_suzuki
        obd2CarBrandLanguageDict["CHUANQI"] = R.string.brand_trumpchi
        obd2CarBrandLanguageDict["CHUANQIZY"] = R.string.brand_trumpchi
        obd2CarBrandLanguageDict["CHZY"] = R.string.brand_changhe
        obd2CarBrandLanguageDict["CITROEN"] = R.string.brand_citroen
        obd2CarBrandLanguageDict["COWINZY"] = R.string.brand_cowin
        obd2CarBrandLanguageDict["CQISUZU"] = R.string.brand_isuzu
        obd2CarBrandLanguageDict["DACIA"] = R.string.brand_dacia
        obd2CarBrandLanguageDict["DADI"] = R.string.brand_dadi
        obd2CarBrandLanguageDict["DAEWOO"] = R.string.brand_daewoo
        obd2CarBrandLanguageDict["DAF"] = R.string.brand_daf
        obd2CarBrandLanguageDict["DAIHATSU"] = R.string.brand_daihatsu
        obd2CarBrandLanguageDict["DAIHATSUTY"] = R.string.brand_daihatsu
        obd2CarBrandLanguageDict["DFBF"] = R.string.brand_dfbf
        obd2CarBrandLanguageDict["DFCNG"] = R.string.brand_dfcng
        obd2CarBrandLanguageDict["DFCNG_TY"] = R.string.brand_dfcng
        obd2CarBrandLanguageDict["DFFX"] = R.string.brand_dffx
        obd2CarBrandLanguageDict["DFFXZY"] = R.string.brand_dffx
        obd2CarBrandLanguageDict["DFHONDA"] = R.string.brand_honda
        obd2CarBrandLanguageDict["DFL"] = R.string.brand_dfl
        obd2CarBrandLanguageDict["DFNISSAN"] = R.string.brand_nissan
        obd2CarBrandLanguageDict["DFXK"] = R.string.brand_dfxk
        obd2CarBrandLanguageDict["DODGE"] = R.string.brand_dodge
        obd2CarBrandLanguageDict["DONGFENGFS"] = R.string.brand_dongfengfs
        obd2CarBrandLanguageDict["DONGNAN"] = R.string.brand_dongnan
        obd2CarBrandLanguageDict["EUROFORD"] = R.string.brand_ford
        obd2CarBrandLanguageDict["FAWJIEFANG"] = R.string.brand_fawjiefang
        obd2CarBrandLanguageDict["FIAT"] = R.string.brand_fiat
        obd2CarBrandLanguageDict["FLYER"] = R.string.brand_flyer
        obd2CarBrandLanguageDict["FORD"] = R.string.brand_ford
        obd2CarBrandLanguageDict["FOTONAUMAN"] = R.string.brand_foton
        obd2CarBrandLanguageDict["FREIGHTLINER"] = R.string.brand_freightliner
        obd2CarBrandLanguageDict["FUDI"] = R.string.brand_fudi
        obd2CarBrandLanguageDict["FUDIZY"] = R.string.brand_fudi
        obd2CarBrandLanguageDict["FUQI"] = R.string.brand_fuqi
        obd2CarBrandLanguageDict["FUQIZY"] = R.string.brand_fuqi
        obd2CarBrandLanguageDict["FUTIAN"] = R.string.brand_foton
        obd2CarBrandLanguageDict["GM"] = R.string.brand_gm
        obd2CarBrandLanguageDict["GUANGQIHINO"] = R.string.brand_hino
        obd2CarBrandLanguageDict["GZHONDA"] = R.string.brand_honda
        obd2CarBrandLanguageDict["HAFEI"] = R.string.brand_hafei
        obd2CarBrandLanguageDict["HAFEIZY"] = R.string.brand_hafei
        obd2CarBrandLanguageDict["HANJIANG"] = R.string.brand_hanjiang
        obd2CarBrandLanguageDict["HANTENGZY"] = R.string.brand_hanteng
        obd2CarBrandLanguageDict["HAOQING"] = R.string.brand_geely
        // Keys with the HD_ prefix are separate entries from their unprefixed forms, even where
        // both point at one resource. HD_BENZ and BENZ both give brand_benz. A prefixed code with
        // no line of its own, such as HD_AUDI, is not found and is returned unchanged.
        obd2CarBrandLanguageDict["HD_ASTRA"] = R.string.brand_astra
        obd2CarBrandLanguageDict["HD_BENZ"] = R.string.brand_benz
        obd2CarBrandLanguageDict["HD_CHANGAN"] = R.string.brand_changan
        obd2CarBrandLanguageDict["HD_DAYUN"] = R.string.brand_dayun
        obd2CarBrandLanguageDict["HD_FUSO"] = R.string.brand_fuso
        obd2CarBrandLanguageDict["HD_GOLDENDRAGON"] = R.string.brand_goldendragon
        obd2CarBrandLanguageDict["HD_HIGER"] = R.string.brand_higer
        obd2CarBrandLanguageDict["HD_HINO"] = R.string.brand_hino
        obd2CarBrandLanguageDict["HD_IRISBUS"] = R.string.brand_irisbus
        obd2CarBrandLanguageDict["HD_IRIZAR"] = R.string.brand_irizar
        obd2CarBrandLanguageDict["HD_ISUZU"] = R.string.brand_isuzu
        obd2CarBrandLanguageDict["HD_IVECO"] = R.string.brand_iveco
        obd2CarBrandLanguageDict["HD_KARRY"] = R.string.brand_karry
        obd2CarBrandLanguageDict["HD_KINGLONG"] = R.string.brand_kinglong
        obd2CarBrandLanguageDict["HD_MACHINERY"] = R.string.brand_machinery
        obd2CarBrandLanguageDict["HD_MAN"] = R.string.brand_man
        obd2CarBrandLanguageDict["HD_NEOPLAN"] = R.string.brand_neoplan
        obd2CarBrandLanguageDict["HD_RENAULT"] = R.string.brand_renault
        obd2CarBrandLanguageDict["HD_SUNLONG"] = R.string.brand_sunlong
        obd2CarBrandLanguageDict["HD_VOLVO"] = R.string.brand_volvo
        obd2CarBrandLanguageDict["HD_ZHONGTONG"] = R.string.brand_zhongtong
        obd2CarBrandLanguageDict["HIGER"] = R.string.brand_higer
        obd2CarBrandLanguageDict["HIGER_TY"] = R.string.brand_higer
        obd2CarBrandLanguageDict["HMAZDA"] = R.string.brand_mazda
        obd2CarBrandLanguageDict["HOLDEN"] = R.string.brand_holden
        obd2CarBrandLanguageDict["HONDA"] = R.string.brand_honda
        obd2CarBrandLanguageDict["HONGYAN"] = R.string.brand_hongyan
        obd2CarBrandLanguageDict["HTJT"] = R.string.brand_htjt
        obd2CarBrandLanguageDict["HUACHEN"] = R.string.brand_huachen
        obd2CarBrandLanguageDict["HUACHENZY"] = R.string.brand_huachen
        obd2CarBrandLanguageDict["HUANGHAI"] = R.string.brand_huanghai
        obd2CarBrandLanguageDict["HUAPU"] = R.string.brand_sma
        obd2CarBrandLanguageDict["HYUNDAI"] = R.string.brand_hyundai
        obd2CarBrandLanguageDict["INFINITI"] = R.string.brand_infiniti
        obd2CarBrandLanguageDict["INTERNATIONAL"] = R.string.brand_international
        obd2CarBrandLanguageDict["ISUZU"] = R.string.brand_isuzu
        obd2CarBrandLanguageDict["JAC"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JACCARZY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JACDGNCZY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JACMINITRUCKZY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JACPICKUPZY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JACSHUAILINGZY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JACTY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JAGUAR"] = R.string.brand_jaguar
        obd2CarBrandLanguageDict["JEEP"] = R.string.brand_jeep
        obd2CarBrandLanguageDict["JIACHUAN_TY"] = R.string.brand_jiachuan
        obd2CarBrandLanguageDict["JIANGHUAI"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JIANGHUAIZY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JIANGLINGZY"] = R.string.brand_jmc
        obd2CarBrandLanguageDict["JIANHUAIZY"] = R.string.brand_jac
        obd2CarBrandLanguageDict["JIAO"] = R.string.brand_jiao
        obd2CarBrandLanguageDict["JIAOZY"] = R.string.brand_jiao
        obd2CarBrandLanguageDict["JILIZY"] = R.string.brand_geely
        obd2CarBrandLanguageDict["JINANYUNBAO"] = R.string.brand_jinanyunbao
        obd2CarBrandLanguageDict["JINBEIQKZY"] = R.string.brand_jinbei_auto
        obd2CarBrandLanguageDict["JINCHENG"] = R.string.brand_jincheng
        obd2CarBrandLanguageDict["JINLONG"] = R.string.brand_jinlong
        obd2CarBrandLanguageDict["JIQING"] = R.string.brand_jiqing
        obd2CarBrandLanguageDict["JOYLONG"] = R.string.brand_joylong
        obd2CarBrandLanguageDict["JPISUZU"] = R.string.brand_isuzu
        obd2CarBrandLanguageDict["KARRY"] = R.string.brand_karry
        obd2CarBrandLanguageDict["KARRY_TY"] = R.string.brand_karry
        obd2CarBrandLanguageDict["KENWORTH"] = R.string.brand_kenworth
        obd2CarBrandLanguageDict["KIA"] = R.string.brand_kia
        obd2CarBrandLanguageDict["KOREAHYUNDAI"] = R.string.brand_hyundai
        obd2CarBrandLanguageDict["KOREAKIA"] = R.string.brand_kia
        obd2CarBrandLanguageDict["LANCIA"] = R.string.brand_lancia
        obd2CarBrandLanguageDict["LANDROVER"] = R.string.brand_landrover
        obd2CarBrandLanguageDict["LEXUS"] = R.string.brand_lexus
        obd2CarBrandLanguageDict["LIEBAOZY"] = R.string.brand_liebao
        obd2CarBrandLanguageDict["LIFAN"] = R.string.brand_lifan
        obd2CarBrandLanguageDict["LIUWEI"] = R.string.brand_liuwei
        obd2CarBrandLanguageDict["LIUWEI_TY"] = R.string.brand_liuwei
        obd2CarBrandLanguageDict["LUFENG"] = R.string.brand_landwind
        obd2CarBrandLanguageDict["LUXGEN"] = R.string.brand_luxgen
        obd2CarBrandLanguageDict["MACK"] = R.string.brand_mack
        obd2CarBrandLanguageDict["MAHINDRA"] = R.string.brand_mahindra
        obd2CarBrandLanguageDict["MARUTI"] = R.string.brand_maruti
        obd2CarBrandLanguageDict["MAXUS"] = R.string.brand_maxus
        obd2CarBrandLanguageDict["MAZDA"] = R.string.brand_mazda
        obd2CarBrandLanguageDict["MITSUBISHI"] = R.string.brand_mitsubishi
        obd2CarBrandLanguageDict["NISSAN"] = R.string.brand_nissan
        obd2CarBrandLanguageDict["NJCAZY"] = R.string.brand_changan
        obd2CarBrandLanguageDict["NJYWK"] = R.string.brand_iveco
        obd2CarBrandLanguageDict["NJYWKTY"] = R.string.brand_iveco
        obd2CarBrandLanguageDict["OPEL"] = R.string.brand_opel
        obd2CarBrandLanguageDict["PEUGEOT"] = R.string.brand_peugeot
        obd2CarBrandLanguageDict["PORSCHE"] = R.string.brand_porsche
        obd2CarBrandLanguageDict["PROTON"] = R.string.brand_proton
        obd2CarBrandLanguageDict["QIRUI"] = R.string.brand_cherry
        obd2CarBrandLanguageDict["QIRUIXNYZY"] = R.string.brand_cherry
        obd2CarBrandLanguageDict["QIRUI_TY"] = R.string.brand_cherry
        obd2CarBrandLanguageDict["QNLHZY"] = R.string.brand_qnlh
        obd2CarBrandLanguageDict["QRWHZY"] = R.string.brand_qrwh
        obd2CarBrandLanguageDict["RELY"] = R.string.brand_rely
        obd2CarBrandLanguageDict["RELY_TY"] = R.string.brand_rely
        obd2CarBrandLanguageDict["RENAULT"] = R.string.brand_renault
        // RICH and RIICH are distinct keys that both give brand_riich, so either spelling in the
        // input produces the same text.
        obd2CarBrandLanguageDict["RICH"] = R.string.brand_riich
        obd2CarBrandLanguageDict["RIICH"] = R.string.brand_riich
        obd2CarBrandLanguageDict["RIICH_TY"] = R.string.brand_riich
        obd2CarBrandLanguageDict["ROMEO"] = R.string.brand_romeo
        obd2CarBrandLanguageDict["ROVER"] = R.string.brand_rover
        obd2CarBrandLanguageDict["SAAB"] = R.string.brand_saab
        obd2CarBrandLanguageDict["SAICMG"] = R.string.brand_saicmg
        obd2CarBrandLanguageDict["SAICROEWE"] = R.string.brand_saicroewe
        obd2CarBrandLanguageDict["SAMSUNG"] = R.string.brand_samsung
        obd2CarBrandLanguageDict["SCANIA"] = R.string.brand_scania
        obd2CarBrandLanguageDict["SEAT"] = R.string.brand_seat
        obd2CarBrandLanguageDict["SGM"] = R.string.brand_gm
        obd2CarBrandLanguageDict["SHACMAN"] = R.string.brand_shacman
        obd2CarBrandLanguageDict["SHUANGHUAN"] = R.string.brand_shuanghuan
        obd2CarBrandLanguageDict["SHUGUANG"] = R.string.brand_shuguang
        obd2CarBrandLanguageDict["SHUGUANGZY"] = R.string.brand_shuguang
        obd2CarBrandLanguageDict["SHVW"] = R.string.brand_vw
        obd2CarBrandLanguageDict["SILVERBUS"] = R.string.brand_silverbus
        obd2CarBrandLanguageDict["SINOTRUK"] = R.string.brand_sinotruk
        obd2CarBrandLanguageDict["SKODA"] = R.string.brand_skoda
        obd2CarBrandLanguageDict["SMART"] = R.string.brand_smart
        obd2CarBrandLanguageDict["SPARK_TY"] = R.string.brand_spark
        obd2CarBrandLanguageDict["SPRINTER"] = R.string.brand_sprinter
        obd2CarBrandLanguageDict["SSANGYONG"] = R.string.brand_ssangyong
        obd2CarBrandLanguageDict["STERA"] = R.string.brand_stera
        obd2CarBrandLanguageDict["STERLING"] = R.string.brand_sterling
        obd2CarBrandLanguageDict["SUBARU"] = R.string.brand_subaru
        obd2CarBrandLanguageDict["SUZUKI"] = R.string.brand_suzuki
        obd2CarBrandLanguageDict["TATA"] = R.string.brand_tata
        obd2CarBrandLanguageDict["TIANMA"] = R.string.brand_tianma
        obd2CarBrandLanguageDict["TJTOYOTA"] = R.string.brand_toyota
        obd2CarBrandLanguageDict["TJYQZHY"] = R.string.brand_tjyqzhy
        obd2CarBrandLanguageDict["TLISUZU"] = R.string.brand_isuzu
        obd2CarBrandLanguageDict["TOYOTA"] = R.string.brand_toyota
        obd2CarBrandLanguageDict["TRUMPCHI"] = R.string.brand_trumpchi
        obd2CarBrandLanguageDict["UD"] = R.string.brand_ud
        obd2CarBrandLanguageDict["USAFORD"] = R.string.brand_ford
        obd2CarBrandLanguageDict["VAUXHALL"] = R.string.brand_vauxhall
        obd2CarBrandLanguageDict["VOLVO"] = R.string.brand_volvo
        obd2CarBrandLanguageDict["VW"] = R.string.brand_vw
        obd2CarBrandLanguageDict["WANFENG"] = R.string.brand_wanfeng
        // Keys may contain underscores, as WP_DIESEL does. They are stored and compared as
        // written, with no normalisation of separators or case.
        obd2CarBrandLanguageDict["WP_DIESEL"] = R.string.brand_wp_diesel
        obd2CarBrandLanguageDict["XIALI"] = R.string.brand_xiali
        obd2CarBrandLanguageDict["YANGZI"] = R.string.brand_yangzi
        obd2CarBrandLanguageDict["YAXING"] = R.string.brand_yaxing
        obd2CarBrandLanguageDict["YINXIANG"] = R.string.brand_yinxiang
        obd2CarBrandLanguageDict["YOUNGLOTUS"] = R.string.brand_younglotus
        obd2CarBrandLanguageDict["YQHT"] = R.string.brand_yqht
        obd2CarBrandLanguageDict["YQHTTY"] = R.string.brand_yqht
        obd2CarBrandLanguageDict["YQJC"] = R.string.brand_yqjc
        obd2CarBrandLanguageDict["YQVW"] = R.string.brand_vw
        obd2CarBrandLanguageDict["YUEDA"] = R.string.brand_yueda
        obd2CarBrandLanguageDict["YUEJIN"] = R.string.brand_yuejin
        obd2CarBrandLanguageDict["YUTONG"] = R.string.brand_yutong
        obd2CarBrandLanguageDict["ZHONGTAI"] = R.string.brand_zhongtai
        obd2CarBrandLanguageDict["ZHONGXING"] = R.string.brand_zxauto
        obd2CarBrandLanguageDict["ZHONGXINGZHY"] = R.string.brand_zxauto
        obd2CarBrandLanguageDict["ZZMAZDAZY"] = R.string.brand_mazda
        obd2CarBrandLanguageDict["ZZNISSAN"] = R.string.brand_nissan
        // Supporting a new code takes a line here plus a matching R.string entry. A reference to a
        // resource that does not exist fails at compile time, not at lookup.
        obd2CarBrandLanguageDict["ZZNISSANZY"] = R.string.brand_nissan
    }

    /**
     * The result comes from one membership test and at most one resource read. "VW" yields the
     * text of brand_vw, "XYZ" yields "XYZ", and null yields null. Callers can therefore show the
     * return value directly for any non-null code, because an unknown code is never turned into
     * null or an empty result.
     */
    fun getLanguageText(languageKey: String?): String? {
        // Null input gives null output. This is the only path that returns null, so a caller
        // holding a non-null key always gets a non-null String back.
        if (languageKey == null) {
            return null
        } else if (!obd2CarBrandLanguageDict.containsKey(languageKey)) {
            // Unknown codes fall back to the raw key, so new or misspelled codes still display as
            // their code text instead of failing. The match is case-sensitive, so a lower-case
            // form of a listed key also ends up here.
            return languageKey
        } else {
            // containsKey has just confirmed the key is present, and the map's values are
            // non-nullable Int, so the second lookup returns an ID and the !! does not throw.
            // StringUtils.getString resolves that ID through the app's resources, so the text
            // follows the current resource configuration at the time of the call.
            return StringUtils.getString(obd2CarBrandLanguageDict[languageKey]!!)
        }
    }
}
