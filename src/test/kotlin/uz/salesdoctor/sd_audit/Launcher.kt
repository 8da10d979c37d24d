/*
 * A command-line entry point that drives the real app under Robolectric. main starts StubServer
 * and passes its address, the output folder and the steps through system properties. It then runs
 * LaunchSession.run as a single JUnit request. The session starts the launcher activity and
 * performs the steps in order. Between steps, follow runs the main looper and switches to each
 * activity the app starts, and snap saves a PNG of the activity plus its open dialogs.
 */
package uz.salesdoctor.sd_audit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.stub.server.StubServer
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * Starts the company server's stand-in on loopback, then the app under Robolectric as Android would:
 * the Application from the manifest, then the launcher activity, following every activity it starts.
 *   mvn -q install -DskipTests && mvn -q -pl app exec:exec@launch -Dlauncher.steps="type:baseUrlView=demo,click:enterServerButton"
 * Steps, comma-separated: click:<view id>, type:<view id>=<text>, back, wait:<ms>. A screenshot of
 * every screen goes to app/target/launcher/.
 */
fun main(args: Array<String>) {
    // Port 0 is used when the stub.port property is not set.
    val server = StubServer.start(Integer.getInteger("stub.port", 0))
    println("launcher: server stand-in on ${server.baseUrl()}")
    // the session runs in Robolectric's sandbox class loader: hand it everything through system properties
    System.setProperty("sd_audit.first_api_url", server.baseUrl() + "api/")
    // The first argument is the output folder and the second the step list. Each falls back to its
    // default.
    System.setProperty("launcher.out", args.getOrElse(0) { "target/launcher" })
    System.setProperty("launcher.steps", args.getOrElse(1) { "" })
    // Running through JUnitCore lets RobolectricTestRunner build the Android sandbox around the
    // session.
    val result = JUnitCore().run(Request.method(LaunchSession::class.java, "run"))
    result.failures.forEach { println(it.trace) }
    server.stop()
    // The exit code is 1 when the session failed. Failure traces are printed above.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * NATIVE graphics produces real pixels. The qualifiers fix the screen at 360x640dp at xhdpi, which
 * makes 720x1280 pixel screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchSession {
    private val outDir = File(System.getProperty("launcher.out", "target/launcher"))
    /**
     * A blank property splits to a single empty string, which the filter drops, leaving no steps.
     */
    private val steps = System.getProperty("launcher.steps", "").split(',').filter { it.isNotBlank() }
    private var shot = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        snap(activity, "launch")
        activity = follow(activity, 3000)
        for (step in steps) {
            // The split is at the first colon only. "type:baseUrlView=demo" gives verb "type" and
            // argument "baseUrlView=demo", and "back" gives an empty argument.
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> find(activity, arg).performClick()
                "type" -> (find(activity, arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
                "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> Unit
                else -> error("unknown step $step")
            }
            // "wait:500" runs the looper for 500 ms, and every other step for 3000 ms. A
            // non-numeric wait throws here.
            activity = follow(activity, if (verb == "wait") arg.toLong() else 3000)
            // Characters outside the set become "-" and the name is cut to 40 characters.
            // "click:enterServerButton" becomes "click-enterServerButton".
            snap(activity, step.replace(Regex("[^A-Za-z0-9_=-]"), "-").take(40))
        }
    }

    private fun find(activity: Activity, name: String): View {
        // getIdentifier returns 0 for an unknown name. Dialogs are searched first, so a dialog's
        // view wins over the activity's view with the same id.
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return findInDialogs(activity, id) ?: activity.findViewById(id) ?: error("no view @id/$name on ${activity.javaClass.simpleName}")
    }

    /** Runs the main looper for up to [millis] ms, moving on to each activity the app starts. */
    private fun follow(current: Activity, millis: Long): Activity {
        var activity = current
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + millis
        // The loop keeps running for the whole time even after switching activity, so chains of
        // starts are followed.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            // An intent without a component is a system request, such as the permission dialog. It
            // is logged and not launched.
            if (next != null && next.component == null) {
                println("launcher: system request ${next.action} (the host's part, not shown)")
            } else if (next != null) {
                activity = start(next)
                snap(activity, "started")
            } else Thread.sleep(50)
        }
        return activity
    }

    private fun start(intent: Intent): Activity {
        // Only explicit intents are expected here. A missing component throws.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("launcher: screen ${cls.simpleName}")
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun dialogRoots(activity: Activity): List<View> {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        // The latest shown dialog may be the same window as a fragment's dialog. distinct drops
        // the repeat.
        val latest = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return (fragments + listOfNotNull(latest)).distinct()
    }

    private fun findInDialogs(activity: Activity, id: Int): View? =
        dialogRoots(activity).firstNotNullOfOrNull { it.findViewById<View>(id) }

    private fun snap(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val roots = listOf(activity.window.decorView) + dialogRoots(activity)
        val base = roots[0]
        // The canvas takes the activity's size, at least 1x1. Each dialog root is then drawn over
        // it from the same top-left origin.
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { it.draw(canvas) }
        outDir.mkdirs()
        // The counter orders files across the run, for example
        // "03-LoginActivity-click-enterServerButton.png".
        val file = File(outDir, "%02d-%s-%s.png".format(shot++, activity.javaClass.simpleName, name))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("launcher: ${activity.javaClass.simpleName} -> $file")
    }
}
