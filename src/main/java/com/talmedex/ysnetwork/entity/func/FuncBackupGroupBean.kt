/*
 * Wraps one FuncParamBackupGroupBean that can be replaced.
 */
package com.talmedex.ysnetwork.entity.func

import androidx.annotation.Keep

@Keep
class FuncBackupGroupBean(var backupGroup: FuncParamBackupGroupBean)
