/*
 * Starts external activities: a browser view for a URL and a share chooser for a PDF file. Each
 * returns whether the start succeeded instead of throwing.
 */
package com.talmedex.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.ActivityUtils

import java.io.File

object QuickIntentUtils {
    fun openBrowser(url: String) :Boolean{
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return try {
            ActivityUtils.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    fun startShareActivity(savedPDFFile: File, context: Context?, applicationID: String): Boolean {
        val uriToPdf =
            context?.let {
                // The authority is the application id plus ".provider", which has to match a
                // FileProvider declared with that authority. With a null context, the stream extra
                // holds null.
                FileProvider.getUriForFile(
                    it, applicationID + ".provider",
                    savedPDFFile
                )
            }
        val pdfOpenIntent = Intent()
        pdfOpenIntent.action = Intent.ACTION_SEND
        pdfOpenIntent.putExtra(Intent.EXTRA_STREAM, uriToPdf)
        pdfOpenIntent.type = "application/pdf"
        // Lets the app picked in the chooser read the content URI without needing file
        // permissions.
        pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            ActivityUtils.startActivity(Intent.createChooser(pdfOpenIntent, "Share"))
        } catch (e: Exception) {
            return false
        }
        return true
    }
}
