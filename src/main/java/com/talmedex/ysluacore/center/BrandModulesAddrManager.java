/*
 * Loads per-module request and response address lists from the BrandModulesAddr.txt asset into a
 * map keyed by module name. This happens once, when the shared instance is built. The asset's JSON
 * is parsed into ParseModule and its brandModulesAddr map is copied in. Lookups by module name
 * then return the stored lists, or null for unknown names.
 */
package com.talmedex.ysluacore.center;

import cn.selranix.logtool.LogTool;

import com.talmedex.utils.ApplicationUtils;
import com.talmedex.utils.JsonUtils;
import com.talmedex.utils.StringUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandModulesAddrManager {

    private final String TAG = BrandModulesAddrManager.class.getSimpleName();

    private static BrandModulesAddrManager instance;

    /**
     * The first call reads the asset, so the application must already be available from
     * ApplicationUtils.
     */
    public static BrandModulesAddrManager getInstance() {
        if (instance == null) {
            instance = new BrandModulesAddrManager();
        }
        return instance;
    }

    /**
     * Returns the stored list itself, not a copy. It returns null when the module is absent, which
     * includes every name after a failed load.
     */
    public List<AddrInfo> getRequestAddrs(String moduleName){
        if(brandModules.containsKey(moduleName)){
            return brandModules.get(moduleName).requestAddrs;
        }else{
            return null;
        }
    }

    public List<AddrInfo> getResponseAddrs(String moduleName){
        List<AddrInfo> addrInfos = null;
        if(brandModules.containsKey(moduleName)){
            BrandModules brandModules = this.brandModules.get(moduleName);
            addrInfos = brandModules.responseAddrs;
        }
        return addrInfos;
    }

    public static class AddrInfo{
        public Integer id;
        public String address;
        public String  description;
        public Integer  flag;
        /**
         * Gives a newly built instance a zero ID and flag and empty strings.
         */
        public AddrInfo(){
            id = 0;
            address = "";
            description = "";
            flag = 0;
        }
    }

    public static class BrandModules{
        public List<AddrInfo> requestAddrs;
        public List<AddrInfo> responseAddrs;
        public BrandModules(){
            requestAddrs = new ArrayList<>();
            responseAddrs = new ArrayList<>();
        }
    }

    private HashMap<String, BrandModules> brandModules;
    public static class ParseModule implements Serializable {
        public HashMap<String, BrandModules> brandModulesAddr ;
    }


    public BrandModulesAddrManager(){

        brandModules = new HashMap<>();

        // read BrandModulesAddr.txt
        InputStream is = null;
        // Any failure to open, read or parse the asset is logged and swallowed, leaving the map
        // empty so every lookup returns null.
        try {
            is = ApplicationUtils.getInstance().getApplication().getAssets().open("BrandModulesAddr.txt");
            String node = StringUtils.getString(is);
            is.close();
            ParseModule pmodule = JsonUtils.fromJson(node,ParseModule.class);
            // Guards against a null parse result or a document without a brandModulesAddr object;
            // both leave the map empty.
            if(pmodule != null && pmodule.brandModulesAddr != null){
                brandModules.putAll(pmodule.brandModulesAddr);
            }
        } catch (Exception e) {
            LogTool.Companion.writeDebug(TAG, e.getMessage());
        }

    }
}
