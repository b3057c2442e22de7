/*
 * Stand-in for the system media provider (authority "media"), which Robolectric lacks. Android asks it
 * to scan the file:// output of an ACTION_IMAGE_CAPTURE intent; it answers with the file's own address,
 * so the intent keeps its file:// output, as the app (target SDK 22) expects. Register with
 * Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Only call answers, ignoring its method argument; query, getType and insert give null and delete
 * and update give 0, unlike Android's media provider.
 */
public class MediaProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
