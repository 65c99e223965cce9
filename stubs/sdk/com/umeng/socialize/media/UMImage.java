// Stand-in for the umeng social SDK's UMImage (com.umeng.socialize, not obtainable here): an image
// file attached to a share.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage implements UMediaObject {

    private final File file;

    public UMImage(Context context, File file) {
        this.file = file;
    }
}
