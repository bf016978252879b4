/*
 * Reads a log file, builds request headers from the shared headerMap, the file name and the
 * caller's LogToolHeader, and deflates the bytes at best compression. The compressed bytes go into
 * a temp file, or into memory if the temp file can't be created, and are POSTed synchronously to
 * logServer through the current OkHttp client via Firebase Performance instrumentation. An empty
 * file or a response body exactly equal to the expected acknowledgement returns true. Read, build
 * and network failures are logged and return false, mostly after a one-second sleep.
 */
package cn.selranix.logtool.cn.selranix.logtool

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

 object LogToolUpload {
    private const val TAG = "LogToolUpload"
    var logServer = "https://logs.example/"
    /**
     * Copied as the starting headers of each upload; keys from the caller's LogToolHeader override
     * entries here.
     */
    private var headerMap: MutableMap<String, String> = mutableMapOf()

    private fun getLogUrl():String{
        return "${logServer}uploadLog";
    }

    /**
     * Connects may take 60 seconds and reads or writes 600 seconds each. uploadLogFile reads this
     * field at call time, so setOKHttpClient affects later uploads.
     */
    private var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(600, TimeUnit.SECONDS)
        .writeTimeout(600, TimeUnit.SECONDS)
        .build()

     fun setOKHttpClient(okHttpClient:OkHttpClient){
        this.okHttpClient = okHttpClient;
     }

    /**
     * Blocks the calling thread on file I/O, compression, sleeps and the network call.
     */
    fun uploadLogFile(header: LogToolHeader, logFile: String): Boolean {

        var file: File
        var binaryfile: ByteArray
        var filename: String
        var map: MutableMap<String, String>

        try {
            file = File(logFile);
            binaryfile = file.readBytes();
            Log.i(TAG, "uploadLogFile: $logFile")
            Log.i(TAG, "uploadLogFile: ${binaryfile.size}")
            // An empty file counts as uploaded and sends no request.
            if (binaryfile.size == 0){
                return true
            }
            // Works on a copy so per-upload keys never leak into headerMap.
            map = headerMap.toMutableMap()
            filename = file.name;
            map.put("filename", filename)
            // Applied last, so the caller's entries win on clashes, including "filename".
            map.putAll(header.toMap())
        } catch (e: java.lang.Exception) {
            Log.i(TAG, e.toString())
            // The one-second pause slows callers that retry at once after a false result.
            Thread.sleep(1000)
            return false
        }

        // 对文件进行压缩
        var requestBuilder: Request.Builder? = null
        var tmpFile: File? = null
        try {

            requestBuilder = Request.Builder().url(getLogUrl())
                .headers(map.toHeaders())
            val compresser = Deflater(Deflater.BEST_COMPRESSION)
            compresser.reset()
            compresser.setInput(binaryfile)
            // finish() marks the end of input so finished() eventually turns true and the deflate
            // loop ends.
            compresser.finish()

            // 压缩，输出到tempFile
            var out: OutputStream
            var useTempFile = true // 如果分配失败，则不使用tmpFile
            try {
                tmpFile = File.createTempFile("uploadlog", "suffix")
                out = FileOutputStream(tmpFile)
            } catch (e: Exception) {
                // Initial capacity is the uncompressed size; the buffer grows if needed.
                out = ByteArrayOutputStream(binaryfile.size)
                useTempFile = false
                tmpFile = null
            }
            try {
                try {
                    val buf = ByteArray(1024)
                    // Each pass emits up to 1024 bytes, so 2500 compressed bytes are written as
                    // 1024, 1024 and 452.
                    while (!compresser.finished()) {
                        val i = compresser.deflate(buf)
                        out.write(buf, 0, i)
                    }
                } catch (e: Exception) {
                    Log.i(TAG, e.toString())
                }
            } finally {
                try {
                    // Closing before the body is built ensures all compressed bytes are written
                    // out first.
                    out.close()
                } catch (e: IOException) {
                    Log.i(TAG, e.toString())
                }
            }
            // Frees the Deflater's native memory.
            compresser.end()
            if (useTempFile) {
                // 使用tempfile做为requestBody
                if (tmpFile != null) {
                    // The body is read from tmpFile only when the call executes, so the file must
                    // survive until then.
                    val requestBodyContent = tmpFile.asRequestBody(
                        "text/plain".toMediaTypeOrNull()
                    )
                    if (requestBodyContent != null) {
                        requestBuilder!!.post(requestBodyContent)
                    }
                }
            } else {
                // tmpFile创建出错，使用ByteArray做为requestBody
                try {
                    // The cast holds because useTempFile is false only when out was made a
                    // ByteArrayOutputStream.
                    val bytes = (out as ByteArrayOutputStream).toByteArray()
                    val requestBody = bytes.toRequestBody(
                        "text/plain".toMediaTypeOrNull(), 0,
                        bytes.size
                    )
                    requestBuilder!!.post(requestBody)
                } catch (e: Exception) {
                    Log.i(TAG, e.toString())
                    return false
                }
            }
        } catch (e: java.lang.Exception) {
            Log.i(TAG, e.toString())
            Thread.sleep(1000)
            return false
        }

        var request: Request? = null
        request = try {
            requestBuilder!!.build()
        } catch (e: java.lang.Exception) {
            Log.i(TAG, e.toString())
            Thread.sleep(1000)
            return false
        }

        try {
            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            // A missing body becomes the text "null", which never matches the acknowledgement.
            val result = response.body?.string().toString()
            val mapheader: Headers = map.toHeaders()
            Log.i(TAG, "$result $mapheader $filename")
            // Only this exact body counts as success; any other response returns false after
            // closing.
            if (result == "Received! Processing...") {
                response.close()
                return true
            }
            response.close()
        } catch (e: java.lang.Exception) {
            Log.i(TAG, e.toString())
            Thread.sleep(1000)
            return false
        }finally {
            // Deletes the temp file after the network attempt, whether it succeeded or threw.
            tmpFile?.delete()
            Log.i(TAG, "uploadLogFile finally")
        }


        return false
    }
}
