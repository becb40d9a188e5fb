// Stand-in for imui's ImageLoader (cn.jiguang.imui): the app loads avatars and images for the list.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);
}
