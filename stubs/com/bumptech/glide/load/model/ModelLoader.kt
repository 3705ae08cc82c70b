/* Stand-in for Glide's ModelLoader (see com/bumptech/glide/Glide.kt): opens a model's data. */
package com.bumptech.glide.load.model

interface ModelLoader<Model, Data> {
    fun buildLoadData(model: Model, width: Int, height: Int): Data
}
