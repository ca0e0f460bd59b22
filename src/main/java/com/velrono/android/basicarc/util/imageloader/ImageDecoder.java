/*
 * Turns encoded images, held as raw bytes or as cached files, into ImageData using GIF, APNG or
 * bitmap decoding. For bytes, the type is sniffed from the first four bytes by getImageType. For
 * files, the type stored in FileDataWrapper is used. GIF decoding picks a coarse sample size from
 * the pixel count alone. Bitmap decoding derives inSampleSize from the request's target size and
 * tries to reuse a pooled Bitmap through inBitmap, retrying without it when decoding throws
 * IllegalArgumentException. Most decode errors are printed and become null results, and the
 * wrapper object is created even when the drawable or bitmap inside it is null.
 */
package com.velrono.android.basicarc.util.imageloader;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velrono.android.basicarc.util.imageloader.cache.FileDataWrapper;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.model.ImageRequest;
import com.velrono.widget.apng.ApngDecoder;
import com.velrono.widget.apng.ApngDrawable;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class ImageDecoder {

    /**
     * Pixel-count threshold, used only by the GIF path's getScale.
     */
    private static final int MAX_SIZE = 270400;

    /**
     * Compared as a prefix against the uppercase hex string that bytesToHexString builds from the
     * first four bytes.
     */
    public static final String HEADER_BITMAP_PNG = "89504E47";
    public static final String HEADER_GIF = "47494638";

    /**
     * 除了GIF和Bitmap（包含Bitmap和APNG）以外的类型暂不支持
     */
    public static final int TYPE_HEADER_LENGTH = 4;

    /**
     * 解码后不会自动变为内存缓存数据
     */
    public static ImageData decodeFromBytes(byte[] bytes, ImageRequest request) {
        ImageData data = null;

        // This source carries only bytes, so getImageType reads the header from them.
        ImageSource bitmapSource = new ImageSource();
        bitmapSource.setBytes(bytes);

        ImageData.Type imageType = getImageType(bitmapSource);
        switch (imageType) {
            case GIF:
                data = GIFDecoder.decodeBytes(bytes);
                break;
            case APNG:
                data = APNGDecoder.decodeBytes(bytes);
                break;
            case BITMAP:
                data = BitmapDecoder.decodeBytes(bytes, request);
                break;
            // getImageType only returns GIF, APNG or BITMAP, so the sniffed type never reaches
            // this branch and data stays null.
            default:
                break;
        }

        return data;
    }

    /**
     * 解码，保存内存缓存所需的数据
     *
     */
    public static ImageData decodeFromFile(FileDataWrapper fileData, ImageRequest request) {

        ImageData data = null;

        // The file is not sniffed again here. The decoder is chosen by the type recorded in the
        // wrapper.
        ImageData.Type imageType = fileData.getType();

        switch (imageType) {
            case GIF:
                data = GIFDecoder.decodeFile(fileData.getFilePath());
                break;
            case APNG:
                data = APNGDecoder.decodeFile(fileData.getFilePath());
                break;
            case BITMAP:
                // Bitmaps decode from the wrapper's open stream, which createBitmap closes after
                // decoding. GIF and APNG open the file again by its path.
                data = BitmapDecoder.decodeFile(fileData.getFileInputStream(), request);
                break;
            default:
                break;
        }

        return data;
    }

    public static class GIFDecoder {

        /**
         * Returns null when the file cannot be opened. Otherwise it returns a GifData that
         * remembers the path, even if building the drawable failed.
         */
        public static ImageData decodeFile(String filePath) {
            FileInputStream stream = null;
            ImageData data = null;
            try {
                stream = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (stream != null) {
                data = new GifData(createGifDrawable(stream), filePath);
            }

            return data;
        }

        public static ImageData decodeBytes(byte[] bytes) {
            return new GifData(createGifDrawable(bytes), bytes);
        }

        private static GifDrawable createGifDrawable(FileInputStream stream) {
            GifDrawable drawable = null;

            try {
                FileDescriptor fd = stream.getFD();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // A bounds-only pass fills outWidth and outHeight without allocating pixels, and
                // those values feed getScale.
                BitmapFactory.decodeFileDescriptor(fd, null, options);

                int scale = getScale(options);

                GifDrawableBuilder builder = new GifDrawableBuilder();
                builder.from(fd);
                builder.sampleSize(scale);
                drawable = builder.build();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed whether build succeeded or threw, and a close failure
                    // is ignored.
                    stream.close();
                } catch (IOException e) {

                }
            }

            return drawable;
        }

        private static GifDrawable createGifDrawable(byte[] bytes) {

            GifDrawable gifDrawable = null;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Precondition: bytes must be non-null, since bytes.length is read before any check.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            int scale = getScale(options);

            GifDrawableBuilder builder = new GifDrawableBuilder();
            builder.from(bytes);
            builder.sampleSize(scale);

            try {
                gifDrawable = builder.build();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return gifDrawable;
        }

        /**
         * Sample size 1 when width times height is at most MAX_SIZE. Above that, the integer
         * quotient decides. For example, a picture with 3 times MAX_SIZE pixels gives quotient 3
         * and scale 2, and 5 times gives quotient 5 and scale 3. Anything over MAX_SIZE but under
         * twice it still has quotient 1 and gets scale 2.
         */
        private static int getScale(BitmapFactory.Options options) {
            int resultScale = 1;

            int size = options.outHeight * options.outWidth;

            if (size > MAX_SIZE) {
                int scale = size / MAX_SIZE;
                if (scale < 4) {
                    resultScale = 2;
                } else {
                    resultScale = 3;
                }
            }
            return resultScale;
        }
    }

    private static class APNGDecoder {

        private static ImageData decodeFile(String filePath) {
            // Decode errors are printed and give an ApngData around a null drawable, which reports
            // itself empty.
            return new ApngData(createApngDrawable(filePath));
        }

        private static ImageData decodeBytes(byte[] bytes) {
            return new ApngData(createApngDrawable(bytes));
        }

        private static ApngDrawable createApngDrawable(String filePath) {
            ApngDrawable drawable = null;
            try {
                drawable = new ApngDrawable(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return drawable;
        }

        private static ApngDrawable createApngDrawable(byte[] bytes) {
            ApngDrawable drawable = null;
            try {
                drawable = new ApngDrawable(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return drawable;
        }
    }

    private static class BitmapDecoder {

        private static ImageData decodeFile(FileInputStream stream, ImageRequest request) {
            // A BitmapData is created even when createBitmap returned null.
            return new BitmapData(createBitmap(stream, request));
        }

        private static ImageData decodeBytes(byte[] bytes, ImageRequest request) {
            return new BitmapData(createBitmap(bytes, request));
        }

        private static Bitmap createBitmap(FileInputStream stream, ImageRequest request) {
            FileDescriptor fd = null;
            try {
                // Without a descriptor nothing can be decoded, so null is returned at once.
                fd = stream.getFD();
            } catch (IOException e) {
                return null;
            }

            ImageRequestConfig config = request.getRequestConfig();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the dimensions. The same Options object is reused below
            // for the real decode, with inJustDecodeBounds switched off.
            BitmapFactory.decodeFileDescriptor(fd, null, options);

            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, config.getReqWidth(), config.getReqHeight());
            options.inPreferredConfig = config.getBitmapConfig();
            options.inMutable = true;
            // Expected decoded size, used to ask the pool for a bitmap of matching dimensions.
            // Integer division applies: for example, 1000 by 750 at inSampleSize 2 gives 500 by
            // 375.
            int actualHeight = options.outHeight / options.inSampleSize;
            int actualWidth = options.outWidth / options.inSampleSize;

            Bitmap result = null;

            Bitmap inBitmap = request.getBitmapPool().get(actualWidth, actualHeight, config.getBitmapConfig());

            // A pool bitmap that is missing or already recycled is never offered as inBitmap.
            if (inBitmap != null && !inBitmap.isRecycled()) {
                request.addMarker("decode-FD-with-inBitmap");
                options.inBitmap = inBitmap;
            }

            try {

                result = decodeBitmapFileDescriptor(fd, options, request);

            } catch (IOException e) {
                request.addMarker("decode-FD-IOException");
                options.inBitmap = null;
                try {
                    result = BitmapFactory.decodeStream(stream, null, options);
                } catch (Exception inner) {

                }
            } finally {
                // The stream is closed after decoding whether or not it succeeded.
                try {
                    stream.close();
                } catch (IOException e) {

                }
            }

            return result;
        }

        private static Bitmap decodeBitmapFileDescriptor(FileDescriptor fd, BitmapFactory.Options options,
                ImageRequest request) throws IOException {
            Bitmap result = null;
            try {
                result = BitmapFactory.decodeFileDescriptor(fd, null, options);
                request.addMarker("decode-FD-suc");
            } catch (IllegalArgumentException e) {
                request.addMarker("decode-FD-fial");
                // Only IllegalArgumentException is handled here. If inBitmap had been set, it is
                // cleared and the descriptor is decoded once more. Without inBitmap, the result
                // stays null.
                if (options.inBitmap != null) {
                    request.addMarker("try-decode-FD-clear-inBitmap");
                    options.inBitmap = null;

                    result = BitmapFactory.decodeFileDescriptor(fd, null, options);

                }
            }
            return result;
        }

        private static Bitmap createBitmap(byte[] bytes, ImageRequest request) {

            ImageRequestConfig config = request.getRequestConfig();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, config.getReqWidth(), config.getReqHeight());
            options.inPreferredConfig = config.getBitmapConfig();
            options.inMutable = true;
            int actualHeight = options.outHeight / options.inSampleSize;
            int actualWidth = options.outWidth / options.inSampleSize;

            // The pool lookup mirrors the file path, using the sampled dimensions computed just
            // above.
            Bitmap inBitmap = request.getBitmapPool().get(actualWidth, actualHeight, config.getBitmapConfig());
            if (inBitmap != null && !inBitmap.isRecycled()) {
                request.addMarker("decode-bytes-with-inBitmap");
                options.inBitmap = inBitmap;
            }

            Bitmap result = null;

            try {
                result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                request.addMarker("decode-bytes-suc");
            } catch (IllegalArgumentException e) {
                request.addMarker("decode-bytes-fial");
                // The same single retry without inBitmap as on the descriptor path. A failure with
                // no inBitmap leaves result null.
                if (options.inBitmap != null) {
                    request.addMarker("try-decode-bytes-clear-inBitmap");
                    options.inBitmap = null;
                    result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                }
            }
            return result;
        }

        /**
         * 计算options中的inSampleSize
         *
         */
        private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            // 源图片的高度和宽度
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;

            // Returns 1 when the image fits within both requested dimensions.
            if (height > reqHeight || width > reqWidth) {
                // 取实际宽高的一半
                int heightRatio = height / 2;
                int widthRatio = width / 2;
                // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
                // 一定都会大于等于目标的宽和高。
                while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
                    // Doubles while half the image, divided by the current factor, still exceeds
                    // the target on both axes.
                    inSampleSize *= 2;
                }
                // 下面要将生成的内存中bitmap大小做个优化，如果超过一个大小（比如直接超过需要的大小的2倍），再加大缩小的程度
                long actualSize = width * height / inSampleSize;
                long requestSize = reqWidth * reqHeight * 2;
                while (actualSize > requestSize) {
                    inSampleSize *= 2;
                    actualSize /= 2;
                }
            }
            return inSampleSize;
        }
    }

    /**
     * Header bytes come from the in-memory array when it holds at least four bytes. Otherwise they
     * come from the source's stream, which is closed afterward. If neither yields bytes,
     * bytesToHexString returns null and the type defaults to BITMAP.
     */
    public static ImageData.Type getImageType(ImageSource source) {
        ImageData.Type type;

        byte[] data = source.getBytes();
        byte[] bytes = null;

        if (data != null && data.length >= TYPE_HEADER_LENGTH) {
            bytes = Arrays.copyOf(data, TYPE_HEADER_LENGTH);
        } else {
            InputStream inputStream = source.getInputStream();
            if (inputStream != null) {
                try {
                    bytes = new byte[TYPE_HEADER_LENGTH];
                    inputStream.read(bytes, 0, TYPE_HEADER_LENGTH);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String headerString = bytesToHexString(bytes, TYPE_HEADER_LENGTH);
        if (headerString == null) {
            type = ImageData.Type.BITMAP;
        } else if (headerString.startsWith(HEADER_GIF)) {
            type = ImageData.Type.GIF;
        } else if (headerString.startsWith(HEADER_BITMAP_PNG)
                && (ApngDecoder.isApngFormat(data) || ApngDecoder.isApngFormat(source.getPath()))) {
            // The HEADER_BITMAP_PNG prefix alone is not enough. APNG is chosen only when
            // ApngDecoder also accepts the full byte array or the source path, and otherwise the
            // data falls through to BITMAP.
            type = ImageData.Type.APNG;
        } else {
            type = ImageData.Type.BITMAP;
        }

        return type;
    }

    @SuppressLint("DefaultLocale")
    private static String bytesToHexString(byte[] bytes, int typeLength) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null for a missing or short array or a non-positive length, which getImageType treats as
        // BITMAP.
        if (bytes == null || typeLength <= 0 || bytes.length < typeLength) {
            return null;
        }
        for (int i = 0; i < typeLength; i++) {
            // Masking with 0xFF keeps negative Java bytes to two hex digits. For example, byte -1
            // becomes 255 and then "FF" instead of a sign-extended value.
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                // Single-digit values get a leading zero, so 10 becomes "0A". Every byte then
                // takes exactly two characters, which keeps the prefix comparisons aligned.
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
