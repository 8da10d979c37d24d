/*
 * Appends a plain-text log of network requests and responses to a date-named file in the app's
 * external files folder "SD Audit", and manages those files. requestLog and responseLog each write
 * a timestamped header through the three-argument saveLog, then the body through the one-argument
 * saveLog, and responseLog ends the exchange with a separator line. When no file in the folder
 * parses as today's date, the header is preceded by a block of profile, device and network
 * details. deleteFile removes old dated files, and shareFile hands a named file to another app.
 */
package uz.salesdoctor.sd_audit.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.helpers.PrefStorage

object LogUtils {

    /**
     * Computed once, when the object is first used, as day-month-year plus ".txt"; every later
     * write appends to this same name.
     */
    private val LOG_NAME =
        SimpleDateFormat("dd-MM-yyy").format(System.currentTimeMillis()) + ".txt"
    /**
     * Obtained once, when the object is initialized; the profile read from it may be null, and the
     * header code allows for that.
     */
    private val preferencesManager = PrefStorage.getPreferenceManager()

    /**
     * Returns true as soon as one regular file's name, cut before its last dot, parses with the
     * date pattern and TimeUtils.isToday accepts it. Names that fail to parse are printed and
     * skipped, and a missing or empty folder gives false.
     */
    private fun isTodayLogFile(context: Context): Boolean {
        val file = File(context.getExternalFilesDir(null), "SD Audit")
        val files = file.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (i in files) {
                if (i.isFile) {
                    val s: String = i.name
                    val sdf = SimpleDateFormat("dd-MM-yyy")
                    try {
                        val d = sdf.parse(s.substring(0, s.lastIndexOf(".")))
                        if (TimeUtils.isToday(d.time)) return true
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return false
    }

    private fun saveLog(context: Context, log: String) {
        try {
            // Unwraps a body that was serialized as a JSON string: it removes every backslash (the
            // raw regex \\ matches one), then the first double quote, then turns each ]" into ].
            // For example, "[{\"a\":1}]" becomes [{"a":1}].
            val name = log
                .replace("""\\""".toRegex(), "")
                .replaceFirst("\"".toRegex(), "")
                .replace("]\"", "]")
            writeLogToFile(context, name)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun saveLogLine(context: Context) {
        try {
            writeLogToFile(context, "\n" + "____________________________________")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun requestLog(context: Context, funcName: String, url: String, req: String) {
        val className = context.javaClass.simpleName
        saveLog(
            context, className,
            "$funcName: Request \n POST $url/$url&deviceToken=***" +
                    "\n"
        )
        saveLog(context, req)
    }

    @JvmStatic
    fun responseLog(context: Context, funcName: String, resCode: Int, resBody: String) {
        val className = context.javaClass.simpleName
        saveLog(context, className, "$funcName: Response $resCode" + "\n")
        saveLog(context, resBody)
        saveLogLine(context)
    }

    fun isLogEmpty(context: Context): Boolean {
        val file = File(context.getExternalFilesDir(null), "SD Audit")
        return !(file.listFiles() != null && file.listFiles()!!.isNotEmpty())
    }

    /**
     * isTodayLogFile runs before anything is written, so a header gets the device and profile
     * block only while no file for today exists yet. A null profile, or any role other than
     * supervisor or manager, falls back to the merchandiser string.
     */
    private fun saveLog(context: Context, className: String, funcName: String) {
        try {
            val profile = preferencesManager.getCurrentProfile()

            var log = ""

            if (!isTodayLogFile(context)) { // header is written once per day's log file
                val role = when (profile?.role) {
                    "supervisor" -> context.getString(R.string.supervisor)
                    "manager" -> context.getString(R.string.manager)
                    else -> context.getString(R.string.merchandiser)
                }

                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val version = Build.VERSION.RELEASE
                val apiLevel =
                    Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name

                log = context.getString(R.string.server) + "\n"
                log += context.getString(R.string.audit) + " " + profile?.name + "\n"
                log += context.getString(R.string.audit_type) + ": " + role + "\n"
                log += context.getString(R.string.audit_id) + " " + preferencesManager.userId + "\n"
                log += context.getString(R.string.phone_model) + ": " + "$manufacturer $model $version $apiLevel" + "\n"
                log += context.getString(R.string.version) + ": " + Build.VERSION.RELEASE + "\n"
                log += String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.current_version),
                    "2.0.52"
                ) + "\n"
                log += context.getString(R.string.network_type) + ": " + NetworkUtils.networkType(
                    context
                ) + "\n\n\n"
            }
            log += "——> ${AndroidUtils.getCurrentDate()} $className  "

            // writeLogClassName adds two newlines before the text, so each header starts after a
            // blank line.
            writeLogClassName(context, log + funcName)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun writeLogToFile(context: Context, log: String?) {
        val root = File(
            context.getExternalFilesDir(null),
            "SD Audit"
        )
        root.mkdirs()
        if (root.canWrite()) {
            val gpxfile = File(root, LOG_NAME)
            root.mkdirs()
            val writer = FileWriter(gpxfile, true)
            val out = BufferedWriter(writer)
            out.write(log)
            out.close()
        }
    }


    @Throws(IOException::class)
    fun writeLogClassName(context: Context, funcName: String) {
        val root = File(
            context.getExternalFilesDir(null),
            "SD Audit"
        )
        root.mkdirs()
        if (root.canWrite()) {
            val gpxfile = File(root, LOG_NAME)
            root.mkdirs()
            val writer = FileWriter(gpxfile, true)
            val out = BufferedWriter(writer)
            out.write("\n\n$funcName")
            out.close()
        }
    }

    /**
     * Deletes each regular file whose date-named stem makes TimeUtils.check7DaysAgo return true.
     * Files whose names don't parse are kept.
     */
    fun deleteFile(context: Context) {
        val file = File(context.getExternalFilesDir(null), "SD Audit")
        val files = file.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (i in files) {
                if (i.isFile) {
                    val s: String = i.name
                    val sdf = SimpleDateFormat("dd-MM-yyy")
                    try {
                        val d = sdf.parse(s.substring(0, s.lastIndexOf(".")))
                        if (TimeUtils.check7DaysAgo(d.time)) i.delete()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * data is a file name inside the log folder, and null does nothing. getUriForFile needs the
     * authority to match a provider the app declares, and the file to lie within that provider's
     * paths. The read flag lets the chosen app open the URI.
     */
    fun shareFile(context: Context, data: String?) {
        if (data != null) {
            val method = File(
                context.getExternalFilesDir(null),
                "SD Audit"
            )
            val uri = FileProvider.getUriForFile(
                context,
                "uz.salesdoctor.sd_audit.provider",
                File(method, data)
            )
            val i = Intent()
            i.action = Intent.ACTION_SEND
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.putExtra(Intent.EXTRA_STREAM, uri)
            i.type = "file/*"
            context.startActivity(Intent.createChooser(i, "Поделиться"))
        }
    }

    /** Writes a debug line to logcat only. */
    @JvmStatic
    fun debug(msg: String) {
        android.util.Log.d("LogUtils", msg)
    }
}
