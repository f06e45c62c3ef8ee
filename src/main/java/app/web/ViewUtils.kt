/*
 * General-purpose helpers used across the app: type-coercing casts, URL string handling and
 * redirect-following HTTP downloads, zip extraction and file appending, and window, keyboard and
 * system-bar adjustments. Screen and user-agent queries, a letter-icon bitmap used for pinned
 * launcher shortcuts, and AES-CBC decryption round it out. Apart from softInputObserver, every
 * method is stateless. That one observer instance is registered on each activity passed to
 * setupSoftInputAdjust. Network and file helpers block the calling thread. showToast is the only
 * helper that hops to the main thread itself.
 */
package app.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import app.browser.ImageLoadCallback
import app.browser.tab.HostResolver
import app.click.ConfigurableLambda
import context.AppContext
import app.tabs2.BaseActivity
import com.zennodor.stay.MyApp
import com.zennodor.stay.R
import com.zennodor.stay.ui.SplashActivity
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Properties
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 通用工具方法
 */
object ViewUtils {

    /**
     * 注册到 Activity 生命周期上的软键盘观察者
     */
    @JvmField
    val softInputObserver = ActivityPauseObserver()

    /**
     * Returns value only when it is already a Boolean. Null or any other type, including the
     * string "true", gives false.
     */
    @JvmStatic
    fun toBoolean(value: Any?): Boolean {
        return value as? Boolean ?: false
    }

    /**
     * Only a boxed Double passes the cast, so a Float 1.5f or an Int 2 both yield 0.0.
     */
    @JvmStatic
    fun toDoubleOrZero(value: Any?): Double {
        return value as? Double ?: 0.0
    }

    @JvmStatic
    fun toStringOrEmpty(value: Any?): String {
        return value as? String ?: ""
    }

    /**
     * Accepts any Number subtype unchanged. Anything else, including null, becomes the Int 0.
     */
    @JvmStatic
    fun toNumber(value: Any?): Number {
        return value as? Number ?: 0
    }

    /**
     * Only a boxed Int passes the cast: a Long 5L or a Double 5.0 both yield 0, unlike toNumber
     * which keeps them.
     */
    @JvmStatic
    fun toInteger(value: Any?): Int? {
        return value as? Int ?: 0
    }


    @JvmStatic
    fun getUrlLastSegment(url: String): String {
        val uri = Uri.parse(url)
        return uri.lastPathSegment ?: ""
    }
    /**
     * Returns the Md5Util.md5 result of value. Only when that result is null is the input returned
     * as it is.
     */
    @JvmStatic
    fun decodeString(value: String): String {
        val md5 = Md5Util.md5(value)
        if (md5 != null) return md5

        // 结果为空则原样返回
        return value
    }

  /**
   * Follows up to five hops by hand and returns the body stream of the first non-redirect
   * response. The caller must close the stream. Each hop gets a 15-second connect timeout and a
   * separate 15-second read timeout.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun openUrlStream(url: String): InputStream {
    var currentUrl = url
    // return@repeat only ends the current pass, acting as a continue. If all five passes redirect,
    // the loop ends and the "Too many redirects" exception is thrown.
    repeat(5) { _ ->
        val connection = (URL(currentUrl).openConnection() as HttpURLConnection).apply {
            // Automatic following is off so this loop handles every hop itself. That includes
            // http↔https switches, which HttpURLConnection will not follow on its own.
            instanceFollowRedirects = false
            connectTimeout = 15000
            readTimeout = 15000
            setRequestProperty("User-Agent", "Mozilla/5.0")
            setRequestProperty("Accept", "*/*")
        }

        // Reading responseCode is what sends the request. Connection failures surface here as
        // IOException.
        val code = connection.responseCode
        val isRedirect = code == HttpURLConnection.HTTP_MOVED_PERM ||
                         code == HttpURLConnection.HTTP_MOVED_TEMP ||
                         code == HttpURLConnection.HTTP_SEE_OTHER ||
                         code == 307 || code == 308

        if (isRedirect) {
            val location = connection.getHeaderField("Location")
                ?: throw IOException("Redirect without Location")
            currentUrl = URL(URL(currentUrl), location).toString()
            return@repeat
        }

        // For 4xx and 5xx responses HttpURLConnection throws IOException from inputStream instead
        // of returning the error body.
        return connection.inputStream
    }
    throw IOException("Too many redirects")
}
    /**
     * Takes the text after the last dot. "a.tar.gz" gives "gz" and ".bashrc" gives "bashrc", since
     * a dot at index 0 still counts. "file." and "file" both give "".
     */
    @JvmStatic
    fun getFileExtension(fileName: String): String {
        val lastDotIndex = fileName.lastIndexOf('.')
        return if (lastDotIndex != -1 && lastDotIndex < fileName.length - 1) {
            fileName.substring(lastDotIndex + 1)
        } else {
            ""
        }
    }
    @JvmStatic
    fun ensureHttpsScheme(rawHost: String): String {
        return if (rawHost.startsWith("http")) {
            rawHost
        } else {
            "https://$rawHost"
        }
    }

    @JvmStatic
    fun getUrlOrigin(url: String): String {
        val protocolEnd = url.indexOf("//")
        if (protocolEnd >= 0) {
            val pathStart = url.indexOf("/", protocolEnd + 2)
            if (pathStart >= 0) {
                return url.substring(0, pathStart)
            }
        }
        return url
    }
    @JvmStatic
    fun getUrlDirectory(url: String): String {
        val lastSlashIndex = url.lastIndexOf("/")
        if (lastSlashIndex >= 0) {
            return url.substring(0, lastSlashIndex + 1)
        }
        return ""
    }
    @JvmStatic
    fun loadImageShortcut(
        context: Context,
        imageUrl: String,
        title: String
    ) {
        // Passes imageUrl and an ImageLoadCallback built from context, 2 and title into the
        // image-loading chain. The shortcut work happens in that callback once loading finishes.
        com.bumptech.glide.b_2.b(context).f(context)
            .i()
            .M(imageUrl)
            .K(ImageLoadCallback(context, 2, title))
            .O()
    }
    /**
     * 根据屏幕亮度百分比调整当前窗口亮度
     * @param context 从 Activity 环境传入
     * @param brightness 亮度值（0-100）或 -1 表示跟随系统
     */
    @JvmStatic
    fun setWindowBrightness(context: Context, brightness: Int) {
        // 转为 Activity 以获取 window 对象
        val activity: AppCompatActivity = findAppCompatActivity(context) ?: return
        val window = activity.window ?: return

        // 获取当前窗口的布局参数
        val layoutParams = window.attributes ?: return

        // 设置屏幕亮度
        layoutParams.screenBrightness = if (brightness == -1) {
            // 特殊：使用系统亮度
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            // The percentage is scaled to the 0–1 range the window expects and clamped. 45 gives
            // 0.45, 150 gives 1.0 and -20 gives 0.0.
            val percent = brightness / 100f
            when {
                percent < 0f -> 0f
                percent > 1f -> 1f
                else -> percent
            }
        }
        // Changing the params object alone has no effect. Assigning it back to window.attributes
        // is what makes the window apply the new brightness.
        findAppCompatActivity(context)?.window?.attributes = layoutParams

    }
    /**
     * The status and navigation bar colors are only drawn by the window when
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. That is why the flag is added before the colors
     * are assigned.
     */
    @JvmStatic
    fun setSystemBarsColor(activity: FragmentActivity, @ColorInt color: Int) {
        // 设置系统栏颜色
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window?.apply {
            // 设置状态栏颜色
            statusBarColor = color
            // 设置导航栏颜色
            navigationBarColor = color
        }
    }  /**
     * 为 Activity 设置软键盘弹出时的布局调整。
     *
     * @param activity 当前的 Activity
     * @param root 根布局
     * @param contentContainer 内容容器
     * @param nestedContainer 可选回调
     */
    @JvmStatic
    fun setupSoftInputAdjust(
        activity: BaseActivity,
        root: ViewGroup,
        contentContainer: LinearLayout,
        nestedContainer: ConfigurableLambda? = null
    ) {
        // The same softInputObserver object is added to every activity set up here, so any state
        // it keeps is shared across those activities.
        activity.lifecycle.addObserver(softInputObserver)

        val window = activity.window
        val decorView = window.decorView
        // The branch below depends on J0.e0_2.e(decorView) being non-null with a.u() nonzero.
        // Otherwise the resize-and-listen fallback is used.
        val inset = J0.e0_2.e(decorView)

        // 检测是否支持平滑键盘动画
        val animSupported = inset != null && inset.a.u() != 0

        if (animSupported) {
            // 使用窗口插图动画回调
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // Each call creates fresh T7 holders that are passed to a single listener. State is
            // therefore never shared between activities or repeated calls.
            val lastKeyboardTop = T7.m_2()
            val lastInsetBottom = T7.m_2()
            val animationTarget = T7.o_2()
            val animationOffset = T7.p_2()
            val hasAnimated = T7.n_2()

            val insetsListener = InsetsAnimationCallback(
                root,
                contentContainer,
                lastInsetBottom,
                window,
                animationOffset,
                lastKeyboardTop,
                null,
                animationTarget,
                nestedContainer,
                0,
                true,
                hasAnimated
            )
            J0.e0_2.n(
                window.decorView,
                insetsListener
            )

        } else {
            // 不支持动画，手动监听 GlobalLayout，控制软键盘顶起行为
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // In this branch the window resizes itself (ADJUST_RESIZE). KeyboardLayoutListener
            // then reacts on every global layout pass of the decor view.
            val lastKeyboardTop = T7.m_2()
            val lastInsetBottom = T7.m_2()

            // 添加键盘布局监听器
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardLayoutListener(
                    root,
                    contentContainer,
                    window,
                    0,
                    lastInsetBottom,
                    null,
                    lastKeyboardTop,
                    nestedContainer
                )
            )
        }
    }

    /**
     * When text is null or empty, the intent carries neither EXTRA_TEXT nor a MIME type, but the
     * chooser is still shown.
     */
    @JvmStatic
    fun shareText(context: Context, text: String?) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            if (!text.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }
        }
        // Any failure to start the chooser is swallowed silently. This includes having no matching
        // activity, or a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
        try {
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    MyApp.instance.getString(R.string.system_share)
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 请求输入焦点并打开软键盘
     */
    @JvmStatic
    fun requestFocusDelayed(editText: EditText) {
        // The 300 ms delay lets the view attach and lay out before SoftInputRunnable runs with
        // mode 1.
        editText.postDelayed(SoftInputRunnable(editText, 1), 300)
    }

    /**
     * Forces the view focusable first, so requestFocus works even on an EditText declared
     * non-focusable.
     */
    @JvmStatic
    fun requestFocusNow(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val insetsController = J0.e0_2.e(editText)
        // When J0.e0_2.e(editText) gives a value with nonzero a.u(), a.E() is called right away.
        // Otherwise SoftInputRunnable with mode 0 runs after 300 ms.
        if (insetsController != null && insetsController.a.u() != 0) {
            J0.e0_2.e(editText)?.a?.E()
        } else {
            editText.postDelayed(SoftInputRunnable(editText, 0), 300)
        }
    }

    /**
     * 显示 Toast  id
     */
    @JvmStatic
    fun showToastRes(res:Int) {
        // Resolves the string through the application context and then shows it through showToast.
        // It can therefore be called from any thread.
        val text = AppContext.application().getString(res)
        showToast(text)
    }



    /**
     * 显示 Toast 消息
     */
    @JvmStatic
    fun showToast(res: Int) = showToastRes(res)

    @JvmStatic
    fun showToast(text: String) {
        // Toasts must be shown on the main thread. Calls from other threads are posted to a
        // main-looper Handler, and calls already on the main thread show immediately.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(AppContext.application(), text, Toast.LENGTH_LONG).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(AppContext.application(), text, Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * 格式化秒数为 mm:ss 或 HH:mm:ss 格式
     */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        // Worked example: 3725 gives hr 1, min 2, sec 5, so "01:02:05". 125 gives hr 0, so
        // "02:05". Hours are not wrapped, so 90000 gives "25:00:00".
        val sec = seconds % 60
        val min = (seconds / 60) % 60
        val hr = seconds / 3600
        return if (hr == 0) {
            String.format("%02d:%02d", min, sec)
        } else {
            String.format("%02d:%02d:%02d", hr, min, sec)
        }
    }

    /**
     * dp 转 px
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Uses the system density, not the one from an activity's resources, and truncates. 5 dp
        // at density 2.75 is 13.75, which becomes 13 px.
        val scale = Resources.getSystem().displayMetrics.density
        return (dp * scale).toInt()
    }

    /**
     * Extracts every entry under destDir, creating directories as needed, and overwrites files
     * that already exist. An entry failing the path check throws and stops extraction. Entries
     * written before it stay on disk.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unzipFile(zipFilePath: String, destDir: String) {
        val zipFile = File(zipFilePath)
        val dir = File(destDir)

        if (!dir.exists()) dir.mkdirs()

        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipIn ->
            var entry: ZipEntry?
            val buffer = ByteArray(8192)
            // The canonical paths compared here resolve ".." and symlinks. An entry like "../x"
            // resolves outside dir and is rejected. An entry that resolves to dir itself is also
            // rejected, because a separator is required after the prefix.
            val destCanonicalPath = dir.canonicalPath

            while (zipIn.nextEntry.also { entry = it } != null) {
                val filePath = File(dir, entry?.name)
                val entryCanonicalPath: String = filePath.canonicalPath
                // Zip Slip protection
                if (!entryCanonicalPath.startsWith(destCanonicalPath + File.separator)) {
                    throw IOException("Zip Slip detected: " + entry?.name)
                }

                if (entry?.isDirectory == true) {
                    filePath.mkdirs()
                } else {
                    // Zip files may list a file before its parent directory entry, so the parent
                    // is created on demand.
                    filePath.parentFile?.takeIf { !it.exists() }?.mkdirs()
                    FileOutputStream(filePath).use { fos ->
                        var len: Int
                        while (zipIn.read(buffer).also { len = it } != -1) {
                            fos.write(buffer, 0, len)
                        }
                    }
                }
                // Closing the entry moves the stream to the next one. The read loop above stops at
                // -1 at the end of each entry, not the end of the archive.
                zipIn.closeEntry()
            }
        }
    }

    /**
     * Downloads the whole body into memory through openUrlStream. Any exception, including
     * redirect-limit and HTTP error failures, returns null.
     */
    @JvmStatic
    fun downloadBytes(url: String): ByteArray? {
        try {
            openUrlStream(url).use { input ->
                ByteArrayOutputStream().use { bos ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    while ((input.read(buffer).also { len = it }) != -1) {
                        bos.write(buffer, 0, len)
                    }
                    // Returning from inside both use blocks still closes the buffer and the
                    // network stream before the method exits.
                    return bos.toByteArray()
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    fun resolveUrl(href: String, baseURL: String): String {
      val fullUrl =   if (!href.startsWith("http")) {
            if (href.startsWith("//")) {
                baseURL.substringBefore("//") + href
            } else if (href.startsWith("/")) {
                getUrlOrigin(baseURL) + href
            } else {
                getUrlDirectory(baseURL) + href
            }
        } else {
            href
        }
        return fullUrl
    }
    /**
     * Chooses the separator by whether a "?" already appears. "a?b=1" with "c=2" gives
     * "a?b=1&c=2". params is appended raw, without encoding.
     */
    @JvmStatic
    fun appendQueryParam(url: String, params: String): String {
        return if (url.contains("?")) {
            url + "&" + params
        } else {
            url + "?" + params
        }
    }
    /**
     * 将多个文件的字节数据追加到单个目标文件末尾。
     *
     * @throws IOException 当目标文件不存在时抛出
     * @throws IllegalArgumentException 当目标文件是目录时抛出
     */
    @JvmStatic
    @Throws(IOException::class)
    fun appendFiles(targetFile: File, sourceFiles: Array<File>) {
        // kotlin.io.NoSuchFileException builds the thrown exception here. A target that does not exist is reported before
        // the directory check runs.
        if (!targetFile.exists()) {
            throw kotlin.io.NoSuchFileException(targetFile, null, "File doesn't exist.")
        }
        require(!targetFile.isDirectory) { "The file is a directory." }

        // true opens the target in append mode, so existing bytes are kept and the sources are
        // written after them, in array order.
        FileOutputStream(targetFile, true).use { fos ->
            for (src in sourceFiles) {
                // Missing sources and directories are skipped silently instead of failing the
                // whole append.
                if (src.isDirectory || !src.exists()) continue
                FileInputStream(src).use { fis ->
                    val buffer = ByteArray(4096)
                    var len: Int
                    while (fis.read(buffer).also { len = it } > 0) {
                        fos.write(buffer, 0, len)
                    }
                }
            }
        }
    }
    /* ================== 工具方法 ================== */
@JvmStatic
fun isDownloadableUrl(url: String): Boolean {
    // 1. URI 严格解析
    val uri = Uri.parse(url)

    // 优先：协议不是 http(s)
    if (uri.scheme != null && !uri.scheme!!.startsWith("http")) {
        return true
    }

    // 次优：根据扩展名判断
    val lastDot = url.lastIndexOf(".")
    if (lastDot > 0) {
        val ext = StringBuilder(".")
        var i = lastDot + 1
        while (i < url.length && url[i] != '/' && url[i] != '?' && url[i] != '#') {
            ext.append(url[i])
            i++
        }
        // The leading dot added above must match the entries in HostResolver's extensions
        // collection exactly, including case.
        return HostResolver.getInstance().extensions.contains(ext.toString())
    }

    return false
}

    /**
     * When context is a ContextThemeWrapper, its baseContext is tried first. Only if that is not
     * an h.i is context itself cast. Anything else returns null.
     */
    @JvmStatic
    fun findAppCompatActivity(context: Context): AppCompatActivity? {
        // 尝试从 ContextThemeWrapper 获取 Activity
        val baseContext = (context as? ContextThemeWrapper)?.baseContext  //来自Context上下文的包装器
        val activity = baseContext as? AppCompatActivity
        if (activity == null) {
            val activity2 = context as? AppCompatActivity
            return activity2
        }
        return activity
    }

    /**
     * Plays the predefined tick effect. From API 31 it goes through VibratorManager's default
     * vibrator, and below that through the Vibrator service directly; below API 29, which has no
     * predefined effects, it plays a short one-shot instead.
     */
    @JvmStatic
    fun vibrate2(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager: VibratorManager =
                context.getSystemService(VibratorManager::class.java)!!
            val defaultVibrator: Vibrator = vibratorManager.defaultVibrator
            defaultVibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else {
            val vibrator =
                context.getSystemService(Vibrator::class.java) as Vibrator
            vibrator.vibrate(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                else VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }


    /**
     * 从完整 URL 中提取 host 部分
     * 如果 URL 解析失败，返回原始字符串
     */
    @JvmStatic
    fun extractHost(urlString: String): String {
        return try {
            val url = URL(urlString)
             url.host ?: urlString
        } catch (e: MalformedURLException) {
            return  urlString
        }
    }


    /**
     * Compares only the night bits of uiMode. UI_MODE_NIGHT_UNDEFINED counts as not night.
     */
    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        val uiMode = context.resources.configuration.uiMode
        return (uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }
    @JvmStatic
    fun isLandscape(context: Context):Boolean{
       val v = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return v
    }

    /**
     * 检测当前设备是否是 vivo 的 ROM 系统。
     *
     * 先通过 getprop 读取系统属性 ro.vivo.os.build.display.id，
     * 读取不到时再查找 build.prop 文件中的同名值。
     */
    @JvmStatic
    fun isVivoOs(): Boolean {
        // Returns true when this system property has a non-empty value from either source below.
        val key = "ro.vivo.os.build.display.id"
        var value1 = ""
        var value2 = ""

        // 1. 通过 getprop 命令读取系统属性
        if (!TextUtils.isEmpty(key)) {
            var reader: BufferedReader? = null
            try {
                // Runs getprop as a child process and keeps only the first output line. An empty
                // or missing line leaves value1 empty.
                val process = Runtime.getRuntime().exec("getprop $key")
                reader = BufferedReader(
                    InputStreamReader(process.inputStream),
                    1024
                )
                value1 = reader.readLine() ?: ""
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // 2. 从 build.prop 文件中读取
        if (TextUtils.isEmpty(value1)) {
            // build.prop is read only when getprop returned nothing. Errors opening or parsing it
            // leave value2 empty.
            val buildFile = File(Environment.getRootDirectory(), "build.prop")
            try {
                val properties = Properties()
                properties.load(FileInputStream(buildFile))
                value2 = properties.getProperty(key, "")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            TextUtils.isEmpty(value2)
        }

        return !(TextUtils.isEmpty(value1) && TextUtils.isEmpty(value2))
    }

    /**
     * Same parsing as extractHost, but returns "" for malformed input instead of echoing it.
     */
    @JvmStatic
    fun getHost2(url: String): String {
        return try {
            val  uri = URL(url)
            uri.host
        } catch (e: MalformedURLException) {
            ""
        }
    }


    /**
     * 从 "&" 分隔的参数串中取出 url 参数的值
     */
    @JvmStatic
    fun findUrlParam(query: String): String? {
        for (pair in query.split("&")) {
            val indexOf = pair.indexOf("=")
            if (indexOf < 0) continue
            if ("url" == pair.substring(0, indexOf)) {
                return pair.substring(indexOf + 1)
            }
        }
        return null
    }

    
    /**
     * 创建首字母图标
     */
    @JvmStatic
    fun createLetterIcon(text: String, size: Size, context: Context,
                         radius: Float = dpToPx(5).toFloat(),
                         bgColor: Int = context.getColor(R.color.tm_tab_text_hover)
    ): Bitmap {
        val textColor =  context.getColor(R.color.white)
        // A fresh ARGB_8888 bitmap of the requested size, filled with a rounded rectangle in
        // bgColor. With radius 0 the corners are square.
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        
        // 绘制背景
        val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = bgColor
        }
        canvas.drawRoundRect(RectF(0f, 0f, size.width.toFloat(), size.height.toFloat()), radius, radius, paint)
        
        // 绘制文字
        paint.apply {
            color = textColor
            textAlign = Paint.Align.LEFT
            // Text height scales with width. A 246-px icon gets a 123-px glyph.
            textSize = size.width / 2f
            isFakeBoldText = true
        }
        
        val bounds = Rect()
        // Only the first character is measured and drawn, so text must be non-empty, or
        // getTextBounds throws.
        paint.getTextBounds(text, 0, 1, bounds)
        // Centers the glyph's actual ink bounds rather than its advance box. The left and bottom
        // offsets of bounds are subtracted because bounds are relative to the drawing origin on
        // the baseline.
        val x = size.width / 2f - bounds.width() / 2f - bounds.left
        val y = size.height / 2f + bounds.height() / 2f - bounds.bottom
        canvas.drawText(text, 0, 1, x, y, paint)
        
        return bitmap
    }

    /**
     * 隐藏软键盘
     */
    @JvmStatic
    fun hideKeyboard(editText: EditText) {
        // Has no effect if the view is not attached, since windowToken is then null.
        val imm = ContextCompat.getSystemService(editText.context, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * 隐藏当前 Activity 的软键盘
     */
    @JvmStatic
    fun hideActivityKeyboard(activity: Activity) {
        // Prefers the focused view's window token. With no focused view, J0.e0_2.e on the decor
        // view is used instead, and its a.v() is called when non-null.
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            J0.e0_2.e(activity.window.decorView)?.a?.v()
        }
    }
    /**
     * 判断颜色是否为深色
     */
    @JvmStatic
    fun isDarkColor(color: Int): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        
        // 使用感知亮度公式
        val luminance = (0.299 * red + 0.587 * green + 0.114 * blue) / 255
        // Alpha is ignored. White gives 1.0, so it is not dark. Pure red gives 0.299, so it is
        // dark. Exactly 0.5 counts as dark.
        return luminance <= 0.5
    }
    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        // Activities use their own window manager. Other contexts use the WINDOW_SERVICE. If
        // neither yields one, resource display metrics are used. Any exception returns -1.
        try {
            var windowManager: WindowManager?
            if (context is Activity) {
                windowManager = context.windowManager
            } else {
                windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            }
            if (windowManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.getCurrentWindowMetrics()
                    val insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    // From API 30, system-bar insets are subtracted whether or not the bars are
                    // visible. A 2400×1080 window with a 126-px right nav bar gives 954.
                    return windowMetrics.getBounds().width() - insets.left - insets.right
                } else {
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    return displayMetrics.widthPixels
                }
            }
            return context.resources.displayMetrics.widthPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

/**
 * 获取屏幕高度
 */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        try {
            var windowManager: WindowManager?
            if (context is Activity) {
                windowManager = context.windowManager
            } else {
                windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            }
            if (windowManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.getCurrentWindowMetrics()
                    val insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    // Same approach as getScreenWidth, but vertically. A 2400-px window with 80-px
                    // top and 48-px bottom bars gives 2272.
                    return windowMetrics.getBounds().height() - insets.bottom - insets.top
                } else {
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    return displayMetrics.heightPixels
                }
            }
            return context.resources.displayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }




    /**
     * 解析浏览器名称
     */
    @JvmStatic
    fun parseBrowserName(userAgent: String, lowerUA: String): String {
        // The checks run in order and stop at the first hit. Any string with both "safari/" and
        // "version" is reported as Safari even if it also contains "chrome". lowerUA must already
        // be lower-case, because contains is case-sensitive here, while the version regexes run on
        // the original userAgent.
        var browser = ""
        val browserName: String?
        
        if (lowerUA.contains("safari/", false) && lowerUA.contains("version", false)) {
            // Safari
            val version = extractGroup(userAgent, "Version/([\\d.]+)")
            browserName = if (version.isNotEmpty()) "Safari $version" else "Safari"
        } else if (lowerUA.contains("edg/", false)) {
            // Edge
            val version = extractGroup(userAgent, "Edg/([\\d.]+)")
            browserName = if (version.isNotEmpty()) "Edge $version" else "Edge"
        } else if (lowerUA.contains("firefox/", false) ||
                         lowerUA.contains("gecko/", false)) {
            // Firefox
            val version = extractGroup(userAgent, "Firefox/([\\d.]+)")
            browserName = if (version.isNotEmpty()) "Firefox $version" else "Firefox"
        } else if (lowerUA.contains("chrome", false)) {
            // Chrome
            val version = extractGroup(userAgent, "Chrome/([\\d.]+)")
            browserName = if (version.isNotEmpty()) "Chrome $version" else "Chrome"
        } else {
            browserName = browser
        }
        
        browser = browserName ?: ""
        return browser
    }

    /**
     * 获取显示区域高度
     */
@JvmStatic
fun getDisplayHeight(context: Context): Int {
    // Uses the deprecated Display.getSize. If no WindowManager is found, the untouched Point is
    // returned, which gives 0.
    val point = Point()
    val wm = ContextCompat.getSystemService(context, WindowManager::class.java)
    if (wm != null) {
        @Suppress("DEPRECATION")
        val display = wm.defaultDisplay
        @Suppress("DEPRECATION")
        display?.getSize(point)
    }
    return point.y
}


    /**
     * 获取显示区域宽度
     */
@JvmStatic
fun getDisplayWidth(context: Context): Int {
    // Same lookup as getDisplayHeight, returning the x component. This is 0 when no WindowManager
    // is available.
    val point = Point()
    val wm = ContextCompat.getSystemService(context, WindowManager::class.java)
    if (wm != null) {
        @Suppress("DEPRECATION")
        val display = wm.defaultDisplay
        @Suppress("DEPRECATION")
        display?.getSize(point)
    }
    return point.x
}


    /**
     * 解析操作系统名称
     */
    @JvmStatic
    fun parseOsName(lowerUA: String): String {
        // Order matters. iPhone strings contain "like mac os x" and are caught by the earlier iOS
        // check. An unmatched string gives "".
        var osName = ""
        val osName2: String?
        
        if (lowerUA.contains("android", false)) {
            osName2 = "Android"
        } else if (lowerUA.contains("iphone", false) || lowerUA.contains("ipad", false)) {
            osName2 = "iOS"
        } else if (lowerUA.contains("mac os x", false)) {
            osName2 = "macOS"
        } else if (lowerUA.contains("windows", false)) {
            osName2 = "Windows"
        } else {
            osName2 = osName
        }
        
        osName = osName2 ?: ""
        return osName
    }

    /**
     * Returns capture group 1 of the first match, or "" when nothing matches. The regex is
     * expected to contain a group.
     */
    @JvmStatic
    fun extractGroup(input: String, regex: String): String {
        val pattern = Pattern.compile(regex)
        val m = pattern.toRegex().find(input)?.groups?.get(1)
        return m?.value ?: ""
    }

    /**
     * 读取文件的文本内容，文件不存在或不可读时返回 null
     */
    @JvmStatic
    fun readFileText(file: File): String? {
        // Reads the whole file into memory as UTF-8, Kotlin's readText default. Missing,
        // non-regular or unreadable files give null instead of an exception.
        if (!(file.exists() && file.isFile && file.canRead())) return null
        return file.readText()
    }
    /**
     * The shortcut id is uuid, so pinning again with the same uuid refers to the same shortcut.
     * Launching it opens SplashActivity with ST_ACTION_TYPE "app" and the uuid extra.
     */
    @JvmStatic
    fun createShortcut(context: Context, uuid: String, title: String, icon: Bitmap?) {
        val intent = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            putExtra("ST_ACTION_TYPE", "app")
            putExtra("uuid", uuid)
        }

        // Without an icon, a 246×246 square-cornered letter icon is drawn from the upper-cased
        // first character of title. title must be non-empty, or first() throws.
        val iconBitmap = icon ?: createLetterIcon(
            title.first().toString().uppercase(),
            Size(246, 246), context,
            0f,
            context.getColor(R.color.reader_bar)
        )

        val iconCompat = IconCompat.createWithBitmap(iconBitmap)
        // Only a request: the launcher may show a confirmation or ignore it. The null callback
        // means no result is delivered back.
        ShortcutManagerCompat.requestPinShortcut(
            context,
            ShortcutInfoCompat.Builder(context, uuid)
                .setShortLabel(title)
                .setIntent(intent)
                .setIcon(iconCompat)
                .build(),
            null
        )
    }

    /**
     * 格式化一个Date对象为yyyy-MM-dd格式的字符串
     */
    @JvmStatic
    fun formatDate(date: Date): String {
        // A new SimpleDateFormat is built on every call because instances are not thread-safe. It
        // uses the default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date).toString()
    }

    /**
     * 从 Context 获取 Activity 的 DecorView
     */
    @JvmStatic
    fun getDecorView2(context: Context):View?{
         // Returns null for any context that is not an Activity itself, including wrappers around
         // one.
         return (context as? Activity)?.window?.decorView
    }

    /**
     * AES-CBC with PKCS7 padding. The key must be 16, 24 or 32 bytes. iv loses its first two
     * characters and the rest is parsed as hex, which must yield 16 bytes. A bad key or IV throws
     * from init.
     */
    @JvmStatic
    @OptIn(ExperimentalStdlibApi::class)
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptAes(encrypted: ByteArray, iv: String, keyData: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(keyData, "AES")
        val ivParameterSpec = IvParameterSpec(iv.substring(2).hexToByteArray())
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)

        // If doFinal fails, for example on a padding mismatch, the input bytes are returned
        // unchanged instead of throwing.
        return try {
            cipher.doFinal(encrypted)
        } catch (e: Exception) {
            encrypted
        }
    }

    @JvmStatic
    fun getColorPrimary(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        // true resolves references to their final value. If the theme does not define
        // colorPrimary, typedValue.data stays 0.
        theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        return typedValue.data
    }




    // ---- The same helpers under the names the callers use ----

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun asString(value: Any?): String = toStringOrEmpty(value)

    @JvmStatic
    fun asBoolean(value: Any?): Boolean = toBoolean(value)

    @JvmStatic
    fun isTrue(value: Any?): Boolean = toBoolean(value)

    @JvmStatic
    fun asDouble(value: Any?): Double = toDoubleOrZero(value)

    @JvmStatic
    fun toDouble(value: Any?): Double = toDoubleOrZero(value)

    @JvmStatic
    fun asInteger(value: Any?): Int = toInteger(value)!!

    @JvmStatic
    fun toInt(value: Any?): Int = toInteger(value)!!

    /** Any Number as a Long (boxed, so callers may read longValue/intValue); else 0. */
    @JvmStatic
    fun toLong(value: Any?): Long? = (value as? Number)?.toLong() ?: 0L

    /** A typed address as a URL: adds https:// when it has no http(s) scheme. */
    @JvmStatic
    fun normalizeUrl(url: String): String = ensureHttpsScheme(url.trim())

    @JvmStatic
    fun toEngineUrl(url: String): String = normalizeUrl(url)

    @JvmStatic
    fun sanitizeInput(text: String): String = text.trim()

    /** True for text that reads as a web address (with or without scheme). */
    @JvmStatic
    fun looksLikeUrl(text: String): Boolean {
        val trimmed = text.trim()
        if (trimmed.isEmpty() || trimmed.contains(' ')) return false
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return true
        return android.util.Patterns.WEB_URL.matcher(trimmed).matches()
    }

    /** The host of a URL for display; the text itself when it is not a URL. */
    @JvmStatic
    fun formatUrl(url: String): String = extractHost(url)

    @JvmStatic
    fun showError(text: String) = showToast(text)

    @JvmStatic
    fun showMessage(text: String) = showToast(text)

    @JvmStatic
    fun toast(text: String) = showToast(text)

    /** The last path segment of a URL, used as a file name. */
    @JvmStatic
    fun getFileName(url: String): String = getUrlLastSegment(url)

    @JvmStatic
    fun fileNameFromUrl(url: String): String = getUrlLastSegment(url)

    @JvmStatic
    fun urlPathToFileName(url: String): String = getUrlLastSegment(url)

    /** A file name made from the whole URL (its MD5), for downloaded pieces such as HLS segments. */
    @JvmStatic
    fun urlToFileName(url: String): String = decodeString(url)

    @JvmStatic
    fun deriveId(value: String): String = decodeString(value)

    /** The path part of a URL ("" when it has none). */
    @JvmStatic
    fun urlPath(url: String): String = Uri.parse(url).path ?: ""

    @JvmStatic
    fun getUrlPath(url: String): String = urlPath(url)

    @JvmStatic
    fun getExtension(fileName: String): String = getFileExtension(fileName)

    @JvmStatic
    fun getUrlParam(query: String): String? = findUrlParam(query)

    @JvmStatic
    fun extractUrl(query: String): String? = findUrlParam(query)

    @JvmStatic
    fun appendParam(url: String, params: String): String = appendQueryParam(url, params)

    @JvmStatic
    fun appendQuery(url: String, params: String): String = appendQueryParam(url, params)

    @JvmStatic
    fun readText(file: File): String? = readFileText(file)

    @JvmStatic
    fun toBytes(url: String): ByteArray? = downloadBytes(url)

    @JvmStatic
    fun mergeFiles(targetFile: File, sourceFiles: Array<File>) = appendFiles(targetFile, sourceFiles)

    @JvmStatic
    fun decrypt(encrypted: ByteArray, iv: String, keyData: ByteArray): ByteArray = decryptAes(encrypted, iv, keyData)

    /** A playback position in seconds as mm:ss or HH:mm:ss. */
    @JvmStatic
    fun formatTime(seconds: Int): String = formatDuration(seconds)

    @JvmStatic
    fun browserLabel(userAgent: String, lowerUA: String): String = parseBrowserName(userAgent, lowerUA)

    @JvmStatic
    fun platformLabel(lowerUA: String): String = parseOsName(lowerUA)

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context): Int = getScreenHeight(context)

    /** A bottom sheet opened fully: its peek height is the screen height. */
    @JvmStatic
    fun getPeekHeight(context: Context): Int = getScreenHeight(context)

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = isNightMode(context)

    @JvmStatic
    fun getAccentColor(context: Context): Int = getColorPrimary(context)

    @JvmStatic
    fun getThemeColor(context: Context): Int = getColorPrimary(context)

    /** Large screens (tablets, or any screen held sideways) get the wider sheet sizes. */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600 || isLandscape(context)

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = isTablet(context)

    @JvmStatic
    fun isWideScreen(context: Context): Boolean = isTablet(context)

    @JvmStatic
    fun setBrightness(context: Context, brightness: Int) = setWindowBrightness(context, brightness)

    @JvmStatic
    fun setStatusBarColor(context: Context, @ColorInt color: Int) {
        val activity = findFragmentActivity(context) ?: return
        setSystemBarsColor(activity, color)
    }

    @JvmStatic
    fun getRootView(context: Context): View? = getDecorView2(context)

    @JvmStatic
    fun findRootView(context: Context): View? = getDecorView2(context)

    @JvmStatic
    fun findActivity(context: Context): AppCompatActivity? = findAppCompatActivity(context)

    @JvmStatic
    fun getActivity(context: Context): AppCompatActivity? = findAppCompatActivity(context)

    /** The FragmentActivity behind a context, looking through ContextWrappers. */
    @JvmStatic
    fun findFragmentActivity(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current != null) {
            if (current is FragmentActivity) return current
            current = (current as? android.content.ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun showKeyboard(editText: EditText) = requestFocusDelayed(editText)

    @JvmStatic
    fun requestInputFocus(editText: EditText) = requestFocusDelayed(editText)

    @JvmStatic
    fun requestFocus(editText: EditText) = requestFocusNow(editText)

    @JvmStatic
    fun hideSoftInput(editText: EditText) = hideKeyboard(editText)

    /** On pause the soft keyboard of the activity is closed. */
    @JvmStatic
    fun handlePause(activity: Activity) = hideActivityKeyboard(activity)

    /** The tick felt when a list row is dragged away. */
    @JvmStatic
    fun releaseOnRecycle(context: Context) = vibrate2(context)

    @JvmStatic
    fun handleRelease(context: Context) = vibrate2(context)

    @JvmStatic
    fun notifyTabsChanged(context: Context) = vibrate2(context)

    @JvmStatic
    fun dismissPopups(context: Context) = vibrate2(context)

    @JvmStatic
    fun setupLayout(activity: BaseActivity, root: ViewGroup, contentContainer: LinearLayout,
                    nestedContainer: ConfigurableLambda?, defaultsMask: Int) =
        setupSoftInputAdjust(activity, root, contentContainer, nestedContainer)

    @JvmStatic
    fun applyInsets(activity: BaseActivity, root: ViewGroup, contentContainer: LinearLayout,
                    nestedContainer: ConfigurableLambda?, defaultsMask: Int) =
        setupSoftInputAdjust(activity, root, contentContainer, nestedContainer)

    /**
     * The letter icon, called with Kotlin's defaults mask: bit 8 keeps the default corner radius,
     * bit 16 the default background colour.
     */
    @JvmStatic
    fun createTextBitmap(text: String, size: Size, context: Context, radius: Number, bgColor: Int,
                         defaultsMask: Int): Bitmap {
        val r = if (defaultsMask and 8 != 0) dpToPx(5).toFloat() else radius.toFloat()
        val color = if (defaultsMask and 16 != 0) context.getColor(R.color.tm_tab_text_hover) else bgColor
        return createLetterIcon(text, size, context, r, color)
    }

    @JvmStatic
    fun createIcon(text: String, size: Size, context: Context, radius: Number, bgColor: Int,
                   defaultsMask: Int): Bitmap = createTextBitmap(text, size, context, radius, bgColor, defaultsMask)

    /**
     * Web apps may open as their own document (own task in recents). Vivo's ROM mishandles
     * such tasks, so there they open in the mini-program container instead.
     */
    @JvmStatic
    fun canOpenAsDocument(): Boolean = !isVivoOs()

    @JvmStatic
    fun useSeparateTask(): Boolean = canOpenAsDocument()

    /** Opens a link in this browser (as a VIEW intent to the launcher activity). */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Saves the image at source (an http(s) URL, or a file path) into the gallery, in
     * Pictures/Stay as fileName.png. The download and the write run off the main thread.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, source: String, fileName: String) {
        val appContext = context.applicationContext
        Thread {
            val bytes = if (source.startsWith("http")) downloadBytes(source) else File(source).takeIf { it.exists() }?.readBytes()
            val bitmap = bytes?.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (bitmap == null) {
                showToast("save failed")
                return@Thread
            }
            val values = android.content.ContentValues()
            values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "$fileName.png")
            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Stay")
            }
            val resolver = appContext.contentResolver
            val uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                showToast("save failed")
                return@Thread
            }
            resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }.start()
    }

}
