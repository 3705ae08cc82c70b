/*
 * Describes content; an image carries its URL and its width and height.
 */
package media

sealed class ContentInfo {
    class ImageInfo(@JvmField val url: String, @JvmField val dimensions: Dimensions) : ContentInfo()

    class Dimensions(@JvmField val width: Int, @JvmField val height: Int)
}
