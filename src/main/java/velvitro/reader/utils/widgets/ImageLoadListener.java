package velvitro.reader.utils.widgets;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** The round crop of the user's photo and the library's icon. */
public class ImageLoadListener extends CircleCrop {
}
