/*
 * Maps string keys to backup file details, starting from an empty map.
 */
package com.talmedex.ysnetwork.entity.func

import java.util.HashMap

data class FuncBackupResultBean(
    var backupFile: HashMap<String, FuncBackupDetailBean> = HashMap(),
)
