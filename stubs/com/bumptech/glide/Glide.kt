/*
 * Stand-in for Glide (image loading library, published only with Google-only AndroidX
 * dependencies), under its names: download(model).submit() fetches the model's bytes through the
 * loader the app registered for the model's class into a file of the disk cache.
 */
package com.bumptech.glide

import android.content.Context
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.request.FutureTarget
import java.io.File
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask

class Glide private constructor(private val context: Context) {
    val registry = Registry()

    companion object {
        private var glide: Glide? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context) = glide?.takeIf { it.context === context.applicationContext }
            ?: Glide(context.applicationContext).also { glide = it }

        @JvmStatic fun with(context: Context) = RequestManager(get(context))
    }

    internal fun download(model: Any, width: Int, height: Int): File {
        val file = File(context.cacheDir, "image_manager_disk_cache/%08x".format(model.hashCode()))
        file.parentFile!!.mkdirs()
        registry.loader(model).buildLoadData(model, width, height).use { input -> file.outputStream().use(input::copyTo) }
        return file
    }
}

class RequestManager internal constructor(private val glide: Glide) {
    fun download(model: Any) = RequestBuilder<File>(glide, model)
}

/** Glide's registry of model loaders (here only loaders to InputStream). */
class Registry {
    private val loaders = ConcurrentHashMap<Class<*>, ModelLoader<*, InputStream>>()

    fun <Model> append(modelClass: Class<Model>, dataClass: Class<InputStream>, loader: ModelLoader<Model, InputStream>) =
        apply { loaders[modelClass] = loader }

    @Suppress("UNCHECKED_CAST")
    internal fun loader(model: Any) = loaders[model.javaClass] as? ModelLoader<Any, InputStream>
        ?: throw IllegalArgumentException("no loader for ${model.javaClass}")
}

/** A download request; there is no memory cache and the data always goes to the disk cache. */
class RequestBuilder<TranscodeType> internal constructor(private val glide: Glide, private val model: Any) {
    fun diskCacheStrategy(strategy: DiskCacheStrategy) = this

    fun skipMemoryCache(skip: Boolean) = this

    @Suppress("UNCHECKED_CAST")
    fun submit(width: Int, height: Int): FutureTarget<TranscodeType> =
        Target { glide.download(model, width, height) as TranscodeType }.apply { run() }

    private class Target<R>(load: () -> R) : FutureTask<R>(load), FutureTarget<R>
}
