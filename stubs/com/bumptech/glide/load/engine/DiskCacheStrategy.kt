/* Stand-in for Glide's DiskCacheStrategy (see com/bumptech/glide/Glide.kt). */
package com.bumptech.glide.load.engine

enum class DiskCacheStrategy { DATA }
