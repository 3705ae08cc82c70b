package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import jp.quatenex.line.androie.LineApplication

object ToastUtils {
    /** Shows the string [resId] on the main thread, from any thread. */
    @JvmStatic
    fun show(resId: Int) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(LineApplication.instance, resId, Toast.LENGTH_SHORT).show() }
    }
}
