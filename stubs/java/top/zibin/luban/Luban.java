/**
 * Stand-in for Luban, the image compressor. Each picture (a path, a list of paths or a content
 * Uri) that the filter lets through and that is larger than ignoreBy (KB) is scaled down until its
 * longer side is at most 1280 px and written as a JPEG of quality 60 into the target directory
 * (default: the app's cache); the others are handed on as they are. The work runs on a background
 * thread, and the listener hears on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Without a listener this stub throws a NullPointerException on the main thread; Luban
         * then compresses without reporting.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Object source : sources) {
                        try {
                            final File file = compress(source);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(file);
                                }
                            });
                        } catch (final IOException e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }).start();
        }

        private File compress(Object source) throws IOException {
            File out = new File(targetDir != null ? targetDir : context.getCacheDir().getPath(),
                    "luban_" + System.nanoTime() + ".jpg");
            if (source instanceof Uri) {
                File copy = new File(context.getCacheDir(), "luban_src_" + System.nanoTime());
                try (InputStream in = context.getContentResolver().openInputStream((Uri) source);
                     OutputStream os = new FileOutputStream(copy)) {
                    if (in == null) {
                        throw new IOException("cannot read " + source);
                    }
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
                source = copy.getPath();
            }
            String path = (String) source;
            File file = new File(path);
            if ((predicate != null && !predicate.apply(path)) || file.length() <= ignoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Halving until the longer side fits 1280 px is this stub's rule; Luban chooses its
            // sample size from the picture's aspect ratio and side length by its own thresholds.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            // The bitmap is saved as decoded, without Luban's turning of JPEGs by their Exif
            // orientation.
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
