/*
 * Response wrapper for a Lua script lookup. isValid accepts it only when the nested LuaInfo exists
 * and has both a non-empty file and a non-empty version.
 */
package com.talmedex.ysluacore.bean;

import android.text.TextUtils;

public class GetLuaScriptResult {

    public LuaInfo lua_script_info;

    public boolean isValid() {
        return (lua_script_info != null) && lua_script_info.isValid();
    }

    @Override
    public String toString() {
        return "GetLuaScriptResult{" +
                "lua_script_info=" + lua_script_info +
                '}';
    }

    public static class LuaInfo {

        public int product_id;
        public String version;
        public String file;
        public String file_md5;

        public boolean isValid() {
            // product_id and file_md5 play no part in this check, so an entry without an MD5 still
            // counts as valid.
            return !TextUtils.isEmpty(file) && !TextUtils.isEmpty(version);
        }

        @Override
        public String toString() {
            return "LuaInfo{" +
                    "product_id=" + product_id +
                    ", version='" + version + '\'' +
                    ", file='" + file + '\'' +
                    ", file_md5='" + file_md5 + '\'' +
                    '}';
        }
    }
}
