// Stand-in for pl.droidsonroids.gif.GifDrawableBuilder (android-gif-drawable, not served here):
// builds a GifDrawable of the GIF's first frame, decoded with BitmapFactory at the sample size.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;
import java.io.IOException;

public class GifDrawableBuilder {
    private FileDescriptor mFd;
    private byte[] mBytes;
    private int mSampleSize = 1;

    public GifDrawableBuilder from(FileDescriptor fd) {
        mFd = fd;
        mBytes = null;
        return this;
    }

    public GifDrawableBuilder from(byte[] bytes) {
        mBytes = bytes;
        mFd = null;
        return this;
    }

    public GifDrawableBuilder sampleSize(int sampleSize) {
        mSampleSize = Math.max(1, sampleSize);
        return this;
    }

    public GifDrawable build() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = mSampleSize;
        Bitmap bitmap;
        if (mBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(mBytes, 0, mBytes.length, options);
        } else if (mFd != null) {
            bitmap = BitmapFactory.decodeFileDescriptor(mFd, null, options);
        } else {
            throw new IOException("no source");
        }
        if (bitmap == null) {
            throw new IOException("can't decode gif");
        }
        return new GifDrawable(bitmap);
    }
}
