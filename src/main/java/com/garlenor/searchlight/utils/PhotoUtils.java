/*
 * Turns photos from several sources into Bitmaps, and Bitmaps into PNG bytes. Base64 strings and
 * downloaded URL content both go through decodePhotoBitmap, which first reads only the image size,
 * then decodes at a power-of-two sample rate chosen by calculateInSampleSize. Images picked
 * through an activity result are sampled toward 512 pixels and rotated by their MediaStore
 * orientation. They are then centre-cropped to a square and scaled to 512 by 512. Most failures
 * are logged and give null rather than an exception.
 */
package com.garlenor.searchlight.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.net.URL;

public class PhotoUtils {

    /**
     * Chunk size for each read while downloading a photo.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * Side length used both to pick the sample rate and as the final square size of picked photos.
     */
    private static final int TARGET_PHOTO_SIZE = 512;

    public static byte[] compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap yields an empty array, not null.
            return new byte[0];
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    public static Bitmap decodePhotoBitmap(String encodedData) {

        try {
            // Malformed Base64 throws here and is caught below, giving null.
            byte[] photomData = Base64.decode(encodedData, Base64.DEFAULT);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight, so the sample rate toward 150 by
            // 150 is known before any pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(photomData, 0, photomData.length, options);
            options.inSampleSize = calculateInSampleSize(options, 150, 150);
            options.inJustDecodeBounds = false;
            // May return null without an exception when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(photomData, 0, photomData.length, options);
        } catch (Exception e) {
            LogUtils.Companion.debugWithException(e, "PhotoUtils", "Failed to decode photo data");
            return null;
        }
    }

    public static Bitmap getPhotoBitmap(IPhotoProvider entity) {
        // Returns null for a null entity or an empty photo string before any decoding happens.
        if (entity == null) {
            return null;
        }

        String encodedData = entity.getPhoto();
        if (StringUtils.isNullOrEmpty(encodedData)) {
            return null;
        }

        return decodePhotoBitmap(encodedData);
    }

    public static Bitmap getPhotoBitmap(IPhotoSourceProvider photoSource) {
        String encodedData = null;
        // A source type that is neither URL nor encoded leaves encodedData null, so the method
        // returns null; photoSource itself must not be null.
        switch (photoSource.getPhotoSource()) {
            case IPhotoSourceProvider.PHOTO_SOURCE_URL:
                // Downloads on the calling thread, and returns Base64 text so it shares the decode
                // path with embedded photos.
                encodedData = downloadPhotoUrl(photoSource.getPhotoUrl());
                break;
            case IPhotoSourceProvider.PHOTO_SOURCE_ENCODED:
                encodedData = photoSource.getPhoto();
                break;
        }

        if (StringUtils.isNullOrEmpty(encodedData)) {
            return null;
        }

        return decodePhotoBitmap(encodedData);
    }

    public static Bitmap getPhotoBitmapFromActivityResult(Activity activity, Intent data) {
        try {
            Bitmap bitmap = getBitmapFromActivityResult(activity, data);
            if (bitmap == null) {
                return null;
            }

            // Any exception from picking, decoding or rotating ends here, is logged, and gives
            // null.
            return scaleBitmap(bitmap, TARGET_PHOTO_SIZE, TARGET_PHOTO_SIZE);
        } catch (Exception e) {
            LogUtils.Companion.debugWithException(e, "PhotoUtils", "Failed to get photo from activity result");
            return null;
        }
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // Wide image: crop a centred square the size of the height. For example, 800 by 600
            // starts at x = 400 - 300 = 100 and keeps 600 by 600. Square images skip both
            // branches.
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                    0,
                    bitmap.getHeight(),
                    bitmap.getHeight());
        } else if (bitmap.getHeight() > bitmap.getWidth()) {
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                    bitmap.getWidth(),
                    bitmap.getWidth());
        }

        // Scales the square to the requested size with filtering on.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static String downloadPhotoUrl(String photoUrl) {
        // An empty URL returns null without opening a connection.
        if (StringUtils.isNullOrEmpty(photoUrl)) {
            return null;
        }

        String encodedData;

        try {
            URL url = new URL(photoUrl);
            DataInputStream dataInputStream = new DataInputStream(url.openStream());

            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[BUFFER_SIZE];

                int bytesRead = 0;
                try {
                    // Reads until end of stream, copying only the bytes actually read in each
                    // chunk.
                    while ((bytesRead = dataInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    outputStream.flush();

                    // Base64.DEFAULT inserts line breaks, which the DEFAULT decode in
                    // decodePhotoBitmap accepts.
                    encodedData = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                } finally {
                    outputStream.close();
                }
            } finally {
                // The nested finally blocks close both streams even when reading or encoding
                // fails.
                dataInputStream.close();
            }
        } catch (Exception e) {
            LogUtils.Companion.debugWithException(e, "PhotoUtils", "Failed to download photo url");
            return null;
        }

        return encodedData;
    }

    private static Bitmap getBitmapFromActivityResult(Activity activity, Intent data) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap scaledBitmap = null;

        Uri selectedImageUri = data.getData();

        // From KitKat on, the image is read through a file descriptor from the content resolver;
        // older releases look up a file path in the MediaStore DATA column.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(selectedImageUri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), options);

                options.inSampleSize = calculateInSampleSize(options, TARGET_PHOTO_SIZE,
                        TARGET_PHOTO_SIZE);

                options.inJustDecodeBounds = false;
                // Reusing the same descriptor works because decodeFileDescriptor leaves its
                // position unchanged.
                scaledBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), options);
            } catch (Exception ex) {
                // Errors on this path are only logged, so scaledBitmap stays null and the method
                // returns null.
                LogUtils.Companion.debug("", ex.toString());
            } finally {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            }
        } else {
            // Unlike the newer path, exceptions here are not caught locally and reach the catch in
            // getPhotoBitmapFromActivityResult.
            Cursor cursor = activity.getContentResolver().query(selectedImageUri,
                    new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            try {
                cursor.moveToFirst();
                String filePath = cursor.getString(0);

                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(filePath, options);

                options.inSampleSize = calculateInSampleSize(options, TARGET_PHOTO_SIZE,
                        TARGET_PHOTO_SIZE);

                options.inJustDecodeBounds = false;
                scaledBitmap = BitmapFactory.decodeFile(filePath, options);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (scaledBitmap == null) {
            return null;
        }

        // Rotation runs on the already sampled bitmap, so it works on the smaller image.
        return rotateBitmapIfNeeded(activity, selectedImageUri, scaledBitmap);
    }

    /**
     * Uses the MediaStore orientation column. With no cursor, no orientation value or 0 degrees,
     * the same bitmap is returned. Otherwise a rotated copy is returned, and the passed bitmap is recycled and must
     * not be used afterwards.
     */
    private static Bitmap rotateBitmapIfNeeded(Activity activity, Uri photoUri, Bitmap bitmap) {
        // Queries only the orientation column of the picked image.
        Cursor cursor = activity.getContentResolver().query(
                photoUri,
                new String[] {"orientation"},
                null,
                null,
                null);

        if (cursor == null) {
            return bitmap;
        }

        try {
            int columnIndex = cursor.getColumnIndex("orientation");
            // An empty cursor or a missing column leaves the bitmap as it is.
            if (!cursor.moveToFirst() || columnIndex < 0) {
                return bitmap;
            }
            int degrees = cursor.getInt(columnIndex);
            if (degrees == 0) {
                return bitmap;
            }

            try {
                Matrix matrix = new Matrix();
                // The angle is used exactly as stored, for example 90 for a photo taken in
                // portrait.
                matrix.setRotate(degrees);

                // Apply the determined rotation to the bitmap.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            } finally {
                // Runs after the rotated copy has been created, and also when createBitmap throws,
                // so the input is recycled either way.
                bitmap.recycle();
            }
        } finally {
            // The cursor is closed on every path, including early returns.
            cursor.close();
        }
    }

    /**
     * Picks the largest power of two that keeps both sampled sides above the requested size. For
     * example, for 4000 by 3000 toward 512, the halves 2000 and 1500 give 2, then 4, and stop
     * because 2000 / 4 = 500. The result is 4, so the image decodes at 1000 by 750.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options,
            int requestedWidth,
            int requestedHeight) {
        // Raw height and width of image
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int inSampleSize = 1;

        // Images no larger than requested in either side keep a rate of 1.
        if (imageHeight > requestedHeight || imageWidth > requestedWidth) {

            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            // Both halves must exceed the request to double the rate, so a 1200 by 300 image
            // toward 512 stays at 1.
            while ((halfHeight / inSampleSize) > requestedHeight
                    && (halfWidth / inSampleSize) > requestedWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
