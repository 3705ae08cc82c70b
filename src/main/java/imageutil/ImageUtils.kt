package imageutil

import android.content.Context
import imaging.Size

object ImageUtils {
    /** Scales [width] x [height] down, keeping its ratio, to fit the screen's width. */
    @JvmStatic
    fun scaleSize(context: Context, width: Int, height: Int): Size {
        val screenWidth = context.resources.displayMetrics.widthPixels
        if (width <= screenWidth) return Size(width, height)
        return Size(screenWidth, (height.toLong() * screenWidth / width).toInt())
    }
}
