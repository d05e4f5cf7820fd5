package com.dorsavia.lanleren.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * An empty module is enough for Glide's annotation processor to generate the app's Glide API.
 */
class RidesGlideModule : AppGlideModule()
