package com.velrono.widget.apng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Decodes animated PNGs (APNG): reads the acTL/fcTL/fdAT chunks, rebuilds each frame as a plain PNG
 * that BitmapFactory decodes, and composes the frames onto the canvas by their dispose and blend
 * operations.
 */
public class ApngDecoder {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    private static final int DISPOSE_OP_NONE = 0;
    private static final int DISPOSE_OP_BACKGROUND = 1;
    private static final int DISPOSE_OP_PREVIOUS = 2;
    private static final int BLEND_OP_SOURCE = 0;

    /**
     * The composed frames of an animation.
     */
    public static class Result {
        public final int width;
        public final int height;
        /** 0 plays for ever */
        public final int numPlays;
        public final List<Bitmap> frames;
        /** delay of each frame, in ms */
        public final List<Integer> delays;

        Result(int width, int height, int numPlays, List<Bitmap> frames, List<Integer> delays) {
            this.width = width;
            this.height = height;
            this.numPlays = numPlays;
            this.frames = frames;
            this.delays = delays;
        }
    }

    private static class Chunk {
        final String type;
        final byte[] data;

        Chunk(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static class FrameControl {
        int width;
        int height;
        int x;
        int y;
        int delayMs;
        int disposeOp;
        int blendOp;
        final List<byte[]> data = new ArrayList<byte[]>();
    }

    public static boolean isApngFormat(byte[] bytes) {
        if (bytes == null || !hasSignature(bytes)) {
            return false;
        }
        int pos = PNG_SIGNATURE.length;
        while (pos + 8 <= bytes.length) {
            int length = readInt(bytes, pos);
            String type = new String(bytes, pos + 4, 4);
            if ("acTL".equals(type)) {
                return true;
            }
            if ("IDAT".equals(type) || "IEND".equals(type) || length < 0) {
                return false;
            }
            pos += 12 + length;
        }
        return false;
    }

    /**
     * Reads only the head of the file, up to its first image data.
     */
    public static boolean isApngFormat(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] head = new byte[(int) Math.min(file.length(), 64 * 1024)];
            int read = 0;
            while (read < head.length) {
                int n = in.read(head, read, head.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return isApngFormat(head);
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Decodes all frames. A PNG without animation gives one frame.
     */
    public static Result decode(byte[] bytes) throws IOException {
        if (bytes == null || !hasSignature(bytes)) {
            throw new IOException("not a png");
        }
        List<Chunk> chunks = readChunks(bytes);
        Chunk ihdr = null;
        int numPlays = 0;
        List<Chunk> shared = new ArrayList<Chunk>();
        List<FrameControl> frames = new ArrayList<FrameControl>();
        FrameControl current = null;
        FrameControl defaultImage = new FrameControl();
        boolean seenIdat = false;
        for (Chunk c : chunks) {
            if ("IHDR".equals(c.type)) {
                ihdr = c;
            } else if ("acTL".equals(c.type)) {
                numPlays = readInt(c.data, 4);
            } else if ("fcTL".equals(c.type)) {
                current = new FrameControl();
                current.width = readInt(c.data, 4);
                current.height = readInt(c.data, 8);
                current.x = readInt(c.data, 12);
                current.y = readInt(c.data, 16);
                int delayNum = readShort(c.data, 20);
                int delayDen = readShort(c.data, 22);
                if (delayDen == 0) {
                    delayDen = 100;
                }
                current.delayMs = Math.max(10, delayNum * 1000 / delayDen);
                current.disposeOp = c.data[24];
                current.blendOp = c.data[25];
                frames.add(current);
            } else if ("IDAT".equals(c.type)) {
                seenIdat = true;
                if (current != null) {
                    current.data.add(c.data);
                } else {
                    defaultImage.data.add(c.data);
                }
            } else if ("fdAT".equals(c.type)) {
                if (current != null) {
                    byte[] d = new byte[c.data.length - 4];
                    System.arraycopy(c.data, 4, d, 0, d.length);
                    current.data.add(d);
                }
            } else if ("IEND".equals(c.type)) {
                break;
            } else if (!seenIdat) {
                shared.add(c);
            }
        }
        if (ihdr == null) {
            throw new IOException("no IHDR");
        }
        int width = readInt(ihdr.data, 0);
        int height = readInt(ihdr.data, 4);
        if (frames.isEmpty()) {
            defaultImage.width = width;
            defaultImage.height = height;
            defaultImage.delayMs = 100;
            frames.add(defaultImage);
        }

        List<Bitmap> out = new ArrayList<Bitmap>();
        List<Integer> delays = new ArrayList<Integer>();
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint srcPaint = new Paint();
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (FrameControl frame : frames) {
            if (frame.data.isEmpty()) {
                continue;
            }
            byte[] png = buildPng(ihdr.data, frame.width, frame.height, shared, frame.data);
            Bitmap frameBitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
            if (frameBitmap == null) {
                continue;
            }
            Bitmap previous = frame.disposeOp == DISPOSE_OP_PREVIOUS ? canvasBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
            Rect dst = new Rect(frame.x, frame.y, frame.x + frame.width, frame.y + frame.height);
            canvas.drawBitmap(frameBitmap, null, dst, frame.blendOp == BLEND_OP_SOURCE ? srcPaint : null);
            frameBitmap.recycle();
            out.add(canvasBitmap.copy(Bitmap.Config.ARGB_8888, false));
            delays.add(frame.delayMs);
            if (frame.disposeOp == DISPOSE_OP_BACKGROUND) {
                canvas.drawRect(dst, clearPaint);
            } else if (previous != null) {
                canvasBitmap.eraseColor(Color.TRANSPARENT);
                canvas.drawBitmap(previous, 0, 0, null);
                previous.recycle();
            }
        }
        canvasBitmap.recycle();
        if (out.isEmpty()) {
            throw new IOException("no frame decoded");
        }
        return new Result(width, height, numPlays, out, delays);
    }

    private static byte[] buildPng(byte[] ihdr, int width, int height, List<Chunk> shared, List<byte[]> data)
            throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PNG_SIGNATURE);
        byte[] header = ihdr.clone();
        writeInt(header, 0, width);
        writeInt(header, 4, height);
        writeChunk(out, "IHDR", header);
        for (Chunk c : shared) {
            if (!"acTL".equals(c.type) && !"fcTL".equals(c.type)) {
                writeChunk(out, c.type, c.data);
            }
        }
        for (byte[] d : data) {
            writeChunk(out, "IDAT", d);
        }
        writeChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] len = new byte[4];
        writeInt(len, 0, data.length);
        out.write(len);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        writeInt(crcBytes, 0, (int) crc.getValue());
        out.write(crcBytes);
    }

    private static List<Chunk> readChunks(byte[] bytes) throws IOException {
        List<Chunk> chunks = new ArrayList<Chunk>();
        int pos = PNG_SIGNATURE.length;
        while (pos + 12 <= bytes.length) {
            int length = readInt(bytes, pos);
            if (length < 0 || pos + 12 + length > bytes.length) {
                throw new IOException("broken chunk at " + pos);
            }
            String type = new String(bytes, pos + 4, 4, "US-ASCII");
            byte[] data = new byte[length];
            System.arraycopy(bytes, pos + 8, data, 0, length);
            chunks.add(new Chunk(type, data));
            pos += 12 + length;
            if ("IEND".equals(type)) {
                break;
            }
        }
        return chunks;
    }

    private static boolean hasSignature(byte[] bytes) {
        if (bytes.length < PNG_SIGNATURE.length) {
            return false;
        }
        for (int i = 0; i < PNG_SIGNATURE.length; i++) {
            if (bytes[i] != PNG_SIGNATURE[i]) {
                return false;
            }
        }
        return true;
    }

    private static int readInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    private static int readShort(byte[] b, int off) {
        return ((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF);
    }

    private static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
