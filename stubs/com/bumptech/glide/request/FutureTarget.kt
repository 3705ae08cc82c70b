/* Stand-in for Glide's FutureTarget (see com/bumptech/glide/Glide.kt). */
package com.bumptech.glide.request

import java.util.concurrent.Future

interface FutureTarget<R> : Future<R>
