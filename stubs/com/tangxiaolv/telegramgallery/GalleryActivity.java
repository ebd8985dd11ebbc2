/**
 * Stand-in for com.tangxiaolv.telegramgallery.GalleryActivity (TelegramGallery picker, not on Maven
 * Central). openActivity starts it for a result; it has no screen of its own: it hands the choice to the
 * system picker (ACTION_GET_CONTENT for images of the configured mime types, one or several, under the
 * configured hint) and answers its caller as the library does: RESULT_OK with the extra "PHOTOS", an
 * ArrayList<String> of file paths (content the picker gives as a content: Uri is copied to a file in the
 * cache directory first), or RESULT_CANCELED without data. Needs its <activity> entry in the manifest.
 */
package com.tangxiaolv.telegramgallery;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {
    public static final String GALLERY_CONFIG = "GALLERY_CONFIG";
    public static final String PHOTOS = "PHOTOS";
    private static final int PICK = 1;

    public static void openActivity(Activity activity, int requestCode, GalleryConfig config) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(GALLERY_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        GalleryConfig config = (GalleryConfig) getIntent().getSerializableExtra(GALLERY_CONFIG);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        if (config != null && config.getFilterMimeTypes() != null && config.getFilterMimeTypes().length > 0) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, config.getFilterMimeTypes());
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config != null && !config.isSinglePhoto());
        String hint = config != null ? config.getHintOfPick() : null;
        startActivityForResult(hint != null ? Intent.createChooser(pick, hint) : pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        ArrayList<String> photos = new ArrayList<String>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<Uri>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                String path = toPath(uri);
                if (path != null) {
                    photos.add(path);
                }
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(PHOTOS, photos);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "gallery");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
