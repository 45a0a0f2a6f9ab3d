package com.mivevel.android_mall.tools;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide's annotation processor write GlideApp in this package.
 */
@GlideModule
public class MallGlideModule extends AppGlideModule {
}
