package thumbnail

import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream
import java.net.URL
import media.ContentInfo

/** Glide's loader of message thumbnails: opens the thumbnail's URL. */
class ThumbnailLoader : ModelLoader<ThumbnailLoader.ThumbnailModel, InputStream> {
    override fun buildLoadData(model: ThumbnailModel, width: Int, height: Int): InputStream = URL(model.url).openStream()

    /** One revision of a message's thumbnail. */
    data class ThumbnailModel(
        val chatId: String,
        val operationChatId: String,
        val recordId: Long,
        val revision: Long,
        val url: String,
        val dimensions: ContentInfo.Dimensions,
    )
}
