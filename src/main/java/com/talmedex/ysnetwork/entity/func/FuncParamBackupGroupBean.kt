/*
 * Looks up backup parameter entries, or only their group lists, in a string-keyed map.
 */
package com.talmedex.ysnetwork.entity.func

import java.util.HashMap

class FuncParamBackupGroupBean(
    var backupGroup: HashMap<String, FuncRecordBackupParamBean> = HashMap(),
) {
    fun getFuncDetailForKey(key: String): FuncRecordBackupParamBean? {
        return backupGroup?.get(key)
    }

    fun getFuncDetailListForKey(key: String): List<BackupGroupList>? {
        // Gives null when the key is absent from the map.
        return backupGroup?.get(key)?.backupGroupList
    }
}
