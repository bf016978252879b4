/*
 * Fetches a temporary cloud storage token, uses it to build a CosServiceManager that downloads an
 * update package or uploads a picked media file, and unpacks diagnostic zip packages into
 * per-vehicle native directories. One cosServiceManager field is shared by the download, cancel
 * and upload paths, so each init call replaces the previous instance and cancelCosService acts on
 * whichever was created last. The expected order is getCosTmpToken first, then
 * initCosServiceManager or initUploadCosServiceManager with the token it returns. Three
 * unzipPackage overloads handle either a zip file on disk, asynchronously with progress callbacks,
 * or a zip stream, synchronously with a Boolean result. All three pass every target path through
 * requireInsideDir.
 */
package com.talmedex.upload

import android.util.Log
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.network.launchFlow
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.entity.LocalMedia
import com.talmedex.bean.UpdateFileInfo
import com.talmedex.config.ConfigLoader
import com.talmedex.config.diagpack.SingleVehicle
import com.talmedex.network.RequestUtil
import com.talmedex.utils.ApplicationUtils
import com.talmedex.ysnetwork.entity.ObdVersionInfo
import com.talmedex.ysnetwork.entity.TmpCloudTokenBean
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object UpdateManager {

    private const val TAG = "UpdateManager"

    /**
     * Read by downloadFile, cancelCosService and the upload path; it stays null until an init
     * method runs, so download and cancel do nothing before that.
     */
    private var cosServiceManager: CosServiceManager? = null
    private var cosDownloadRequestId: String? = null

    /**
     * 确认解压目标位于目标目录内
     */
    @Throws(IOException::class)
    private fun requireInsideDir(baseDir: String, file: File): File {
        // Throws rather than returning a flag, so each caller's catch block turns an escaping
        // entry into a failed extraction.
        val basePath = File(baseDir).canonicalPath
        val filePath = file.canonicalPath
        // Canonical paths resolve '..' segments and symbolic links, so an entry such as
        // 'a/../../x' is judged by where it really lands; the separator suffix stops a sibling
        // like '/d/vehicleX' from passing for base '/d/vehicle'.
        if (filePath != basePath && !filePath.startsWith(basePath + File.separator)) {
            throw IOException("Zip entry is outside of the target dir: ${file.path}")
        }
        return file
    }


    /**
     * 下载Cos文件
     */
    private fun downloadFile(
        cosPath: String,
        savePathDir: String,
        saveFileName: String,
        listener: OnDownloadListener
    ) {
        LogTool.writeDebug(TAG, "CosServiceManager downloadFile")
        // Does nothing if no manager has been created yet; completion and progress arrive only
        // through listener.
        cosServiceManager?.downloadFile(cosPath, savePathDir, saveFileName, listener)
    }

    /**
     * 取消 Cos下载
     */
    fun cancelCosService() {
        cosServiceManager?.cancelDownload()
    }

    /**
     * 获取临时Token
     */
    @Throws(JSONException::class)
    fun getCosTmpToken(versionInfo: ObdVersionInfo, backListener: CloudTokenBackListener) {
        LogTool.writeDebug(TAG, "getCosTmpToken:$versionInfo")

        val param = JSONObject()

        // The bucket name sent is the version's bucket name with a fixed suffix appended.
        param.put("bucket_name", versionInfo.bucketName + "-YOUR_COS_APP_ID")

        val requestBody = RequestUtil.getRequestString(param)

        // The request and both result callbacks run in a GlobalScope coroutine on the main
        // dispatcher, so they are not tied to any caller lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            launchFlow(false) {
                it.getCosTmpToken(requestBody)
            }
                .catch {
                    // Any failure in the request flow reaches the listener as a null token, so
                    // callers must treat null as failure.
                    Log.e(TAG, "捕获异常 : ${it.message}")
                    backListener?.onBackTokenResult(null)
                }.collect {
                    backListener?.onBackTokenResult(it.result)
                }
        }
    }

    /**
     * 初始化CosServiceManager，下载安装文件
     */
    fun initCosServiceManager(
        tokenBean: TmpCloudTokenBean, updateAppInfo: UpdateFileInfo, mCachePath: String,
        listener: OnDownloadListener
    ) {
        // Creates the cache directory first; if that fails, the isFileExists check below skips the
        // download without reporting anything.
        FileUtils.createOrExistsDir(mCachePath)

        //初始化CosService返回CosServiceManager
        cosServiceManager = CosServiceManager()
        // Each call builds a fresh manager and overwrites the shared field, so a later
        // cancelCosService targets this download.
        cosServiceManager?.initCosService(
            ApplicationUtils.instance.application,
            tokenBean.tmpSecretId,
            tokenBean.tmpSecretKey,
            tokenBean.sessionToken,
            tokenBean.startTime,
            tokenBean.expiredTime,
            tokenBean.bucketName,
            tokenBean.cosRegion
        )

        //下载安装包
        val fileName = updateAppInfo.fileMd5 + ".tmp"
        // The package is saved in mCachePath as fileMd5 plus '.tmp', so md5 'ab12' gives
        // 'ab12.tmp'; the remote key is folderPath + '/' + fileName.
        if (FileUtils.isFileExists(mCachePath)) {
            downloadFile(
                updateAppInfo.folderPath + "/" + updateAppInfo.fileName,
                mCachePath,
                fileName,
                listener
            )
        }
    }

    fun initUploadCosServiceManager(
        tokenBean: TmpCloudTokenBean, localMedia: LocalMedia,
        upLoadCallBack: CosServiceManager.UploadCallback
    ) {
        //初始化CosService返回CosServiceManager
        cosServiceManager = CosServiceManager()
        // Upload uses the same shared field, so starting an upload replaces any manager held for a
        // running download.
        cosServiceManager?.initCosService(
            ApplicationUtils.instance.application,
            tokenBean.tmpSecretId,
            tokenBean.tmpSecretKey,
            tokenBean.sessionToken,
            tokenBean.startTime,
            tokenBean.expiredTime,
            tokenBean.bucketName,
            tokenBean.cosRegion
        )

        // The callback is set before uploadFile so that this upload's results reach
        // upLoadCallBack.
        cosServiceManager?.setCallback(upLoadCallBack)
        cosServiceManager?.uploadFile(localMedia)
    }


    /**
     * 解压诊断包，processListener 回调（已解压文件数，文件总数，是否成功）
     */
    fun unzipPackage(
        vehicle: SingleVehicle,
        rootFile: File,
        processListener: (type: Int, progress: Int, isSuccess: Boolean?) -> Unit
    ) {
        // 检查文件是否存在
        if (!FileUtils.isFileExists(rootFile)) {
            // A missing archive reports (0, 0, false) at once on the caller's thread; every other
            // callback comes from the IO coroutine.
            processListener.invoke(0, 0, false)
            return
        }

        // 在IO线程中执行解压操作
        CoroutineScope(Dispatchers.IO).launch {
            // A file that cannot be opened as a zip is reported as failure without throwing to the
            // caller.
            val zipFile = try {
                ZipFile(rootFile)
            } catch (e: Exception) {
                processListener.invoke(0, 0, false)
                return@launch
            }
            val entries = zipFile.entries()
            // totalEntries counts every entry, directories included; progress calls pass (files
            // written so far, totalEntries, null).
            val totalEntries = zipFile.size()
            var entryCount = 0

            // Set only when the main vehicle's init.xml entry is seen; after the loop it is the
            // destination for moving that file out of tmpPath.
            var destPath: String? = null
            val tmpPath = ConfigLoader.getNativeRootPath() + "tmp" + File.separator
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement() as ZipEntry
                    val entryName = entry.name

                    // 确定目标车辆路径
                    val destVehicleName = entryName.split("/").first()
                    var vehiclePath = ""
                    if (vehicle.name != destVehicleName) {
                        for (linkVehicle in vehicle.linkVehicles) {
                            if (linkVehicle.name == destVehicleName) {
                                vehiclePath = linkVehicle.path
                                break
                            }
                        }
                    } else {
                        vehiclePath = vehicle.path
                    }
                    LogTool.writeDebug(TAG, "vehiclePath：$vehiclePath")

                    // 构建文件路径
                    val TmpVehicleDiagDirPath = ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + vehiclePath) + File.separator
                    // 处理.so文件的路径
                    val vehicleSoPath = ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + vehiclePath) + File.separator
                    LogTool.writeDebug(TAG, "entryName：$entryName")

                    // 构建文件路径，init.xml 先解压到临时目录
                    val filePath = when {
                        // Entries keep their full name, vehicle folder included, under the
                        // computed directory; .so and ordinary entries resolve to the same
                        // directory here.
                        entryName.endsWith(".so") -> vehicleSoPath + entryName
                        // Only the main vehicle's init.xml is staged in tmpPath, so it reaches its
                        // final place after every other entry has been written. For entry
                        // 'A/init.xml' it goes to tmpPath + 'A/init.xml' and destPath becomes the
                        // vehicle directory + 'A/init.xml'.
                        entryName == vehicle.name + "/init.xml" -> {
                            destPath = "$TmpVehicleDiagDirPath$entryName"
                            (tmpPath + entryName).also {
                                LogTool.writeDebug(TAG, "initXml DestPath：$destPath")
                                LogTool.writeDebug(TAG, "initXml TmpPath：$it")
                            }
                        }

                        else -> TmpVehicleDiagDirPath + entryName
                    }
                    LogTool.writeDebug(TAG, "filePath：$filePath")

                    // The base must follow the same branch as filePath, or requireInsideDir would
                    // reject the staged init.xml.
                    val baseDir = when {
                        entryName.endsWith(".so") -> vehicleSoPath
                        entryName == vehicle.name + "/init.xml" -> tmpPath
                        else -> TmpVehicleDiagDirPath
                    }
                    // A name that escapes its base throws here, which ends the loop and reports
                    // failure through the catch below.
                    val file = requireInsideDir(baseDir, File(filePath))
                    FileUtils.createOrExistsDir(file.parentFile)

                    // Each entry's parent directory gets a .nomedia file, which keeps Android's
                    // media scanner from indexing the extracted files.
                    val nomediaFile =
                        "${file.parentFile!!.absolutePath}${File.separator}.nomedia"
                    if (!FileUtils.isFileExists(nomediaFile)) {
                        FileUtils.createOrExistsFile(File(nomediaFile))
                    }

                    // For directory entries, only their parent directory is created here.
                    if (!entry.isDirectory) {
                        inputStream = zipFile.getInputStream(entry)
                        outputStream = FileOutputStream(file)
                        val buffer = ByteArray(1024)
                        var bytesRead: Int = inputStream.read(buffer)

                        // 读取数据并写入输出流
                        while (bytesRead != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                            bytesRead = inputStream.read(buffer)
                        }

                        entryCount++
                        processListener.invoke(entryCount, totalEntries, null)

                        // Streams are closed per entry; if an exception leaves a pair open, the
                        // finally block closes it.
                        outputStream.close()
                        inputStream.close()
                    }

                    if (entryName.endsWith(".so")) {
                        LogTool.writeDebug(TAG, "unzipPackage filePath : $filePath entryName : $entryName")
                    }
                }

                // The move runs only if init.xml was staged during this run and its destination
                // was recorded.
                if (FileUtils.isFileExists("${tmpPath}${vehicle.name}/init.xml") && destPath?.isNotEmpty() == true) {
                    LogTool.writeDebug(TAG, "文件解压完成 init.xml move to DestPath")
                    FileUtils.move("$tmpPath${vehicle.name}/init.xml", destPath)
                }

                // Success is (0, 0, true) after the last entry and failure is (0, 0, false), so a
                // null isSuccess always means a progress update.
                processListener.invoke(0, 0, true)
            } catch (e: Exception) {
                processListener.invoke(0, 0, false)
            } finally {
                outputStream?.close()
                inputStream?.close()
            }
        }
    }


    /**
     * 解压本地流文件
     */
    fun unzipPackage(vehicle: SingleVehicle,
        inputStream: InputStream,
        processListener: (type: Int, progress: Int, isSuccess: Boolean?) -> Unit
    ) : Boolean {
        val path = vehicle.path
        // Runs on the caller's thread. The returned Boolean is the only outcome signal: true after
        // the last entry, false on any IOException.
        val vehicleDir = ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + path) + File.separator
        FileUtils.createOrExistsDir(vehicleDir)

        return try {
            var len: Int
            val zipIs = ZipInputStream(inputStream)
            var zipEntry = zipIs.nextEntry
            val buffer = ByteArray(2048)
            while (zipEntry != null) {
                // Entry names are appended to the vehicle directory unchanged, so 'cfg/a.db'
                // becomes vehicleDir + 'cfg/a.db.origin'.
                var name: String = vehicleDir + zipEntry.name

                // 对于db文件，拼接上".origin"后缀
                if (zipEntry.name.endsWith(".db")) {
                    name += ".origin"
                }

                val file = requireInsideDir(vehicleDir, File(name))
                LogTool.writeDebug(TAG, "zip file path = " + file.path)

                if (!zipEntry.isDirectory) {
                    // 检查文件是否已存在
                    if (file.exists() && file.length() == zipEntry.size) {
                        zipIs.closeEntry()
                        zipEntry = zipIs.nextEntry
                        continue
                    }

                    if (file.delete()) {
                        file.delete()
                    }

                    // FileOutputStream truncates any existing content, so a size mismatch leads to
                    // a full rewrite.
                    val fos = FileOutputStream(file)
                    while (zipIs.read(buffer).also { len = it } > 0) {
                        fos.write(buffer, 0, len)
                    }
                    fos.close()
                } else {
                    // In this overload, .nomedia is created only inside explicit directory
                    // entries.
                    file.mkdirs()

                    // 在解压缩后的目录中创建.nomedia文件
                    val nomediaFilePath = "${file.absolutePath}${File.separator}.nomedia"
                    if (!FileUtils.isFileExists(nomediaFilePath)) {
                        FileUtils.createOrExistsFile(File(nomediaFilePath))
                    }
                }
                zipIs.closeEntry()
                zipEntry = zipIs.nextEntry
            }
            zipIs.closeEntry()
            zipIs.close()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }


    fun unzipPackage(
        vehiclePath: String,
        inputStream: InputStream,
        processListener: (type: Int, progress: Int, isSuccess: Boolean?) -> Unit
    ) : Boolean {
        // Extracts the same way as the SingleVehicle stream overload, but takes the target
        // directory from vehiclePath directly.
        val vehicleDir = ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + vehiclePath) + File.separator
        FileUtils.createOrExistsDir(vehicleDir)

        return try {
            var len: Int
            val zipIs = ZipInputStream(inputStream)
            var zipEntry = zipIs.nextEntry
            val buffer = ByteArray(2048)
            while (zipEntry != null) {
                var name: String = vehicleDir + zipEntry.name

                // 对于db文件，拼接上".origin"后缀
                if (zipEntry.name.endsWith(".db")) {
                    name += ".origin"
                }

                val file = requireInsideDir(vehicleDir, File(name))
                LogTool.writeDebug(TAG, "zip file path = " + file.path)

                if (!zipEntry.isDirectory) {
                    // 检查文件是否已存在
                    if (file.exists() && file.length() == zipEntry.size) {
                        zipIs.closeEntry()
                        zipEntry = zipIs.nextEntry
                        continue
                    }

                    if (file.delete()) {
                        file.delete()
                    }

                    val fos = FileOutputStream(file)
                    while (zipIs.read(buffer).also { len = it } > 0) {
                        fos.write(buffer, 0, len)
                    }
                    fos.close()
                } else {
                    file.mkdirs()

                    // 在解压缩后的目录中创建.nomedia文件
                    val nomediaFilePath = "${file.absolutePath}${File.separator}.nomedia"
                    // Only directory entries get a .nomedia file here; files extracted into
                    // implicit directories do not.
                    if (!FileUtils.isFileExists(nomediaFilePath)) {
                        FileUtils.createOrExistsFile(File(nomediaFilePath))
                    }
                }
                zipIs.closeEntry()
                zipEntry = zipIs.nextEntry
            }
            zipIs.closeEntry()
            zipIs.close()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
