/*
 * Handles the save button. Without a shot it shows a long toast. Otherwise it writes
 * capturedBitmap to storage under a generated id and inserts a row with that id, the source id,
 * coordinates, crop values and an int from SecurePrefs. It then puts the file name, picture mode
 * and row id into a result Intent, clears the preview and finishes with RESULT_OK. An IOException
 * from the write stops everything after it, so no row is added and the activity stays open.
 */
package com.example.itsystems.projectsicoamovil;

import strings.StringDecoder;
import app.location.TextHelper;
import app.util.MediaStorage;
import app.util.SecurePrefs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;
import android.app.Activity;

import java.io.IOException;

class SaveClickListener implements View.OnClickListener {
    final CameraViewActivity activity;

    SaveClickListener(CameraViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Bitmap bitmap = this.activity.capturedBitmap;
            int recordId = 1;
            CameraViewActivity owner = null;
            // The message resource is the same one the image listener shows when no location was
            // set; the listener returns without saving.
            if (bitmap == null) {
                CameraViewActivity context = this.activity;
                int resId;
                if (Integer.parseInt("0") != 0) {
                    resId = 1;
                } else {
                    owner = this.activity;
                    resId = R.string.toast_camera_picture_null_msg;
                }
                Toast.makeText(context, owner.getString(resId), 1).show();
                return;
            }
            // One id serves as the file name given to saveBitmap, the name stored in the row and
            // the name returned in the result, so all three point at the same file.
            String fileName = MediaStorage.generateUniqueId();
            int check = Integer.parseInt("0");
            int step = 8;
            String flag;
            CameraViewActivity target;
            SaveClickListener self;
            int stage;
            if (check != 0) {
                stage = 7;
                flag = "0";
                target = null;
                self = null;
            } else {
                target = this.activity;
                self = this;
                flag = "0";
                stage = 8;
            }
            String savedPath;
            if (stage != 0) {
                // saveBitmap can throw IOException, caught at the end; this write has to happen
                // before clearPreview recycles the bitmap.
                savedPath = MediaStorage.saveBitmap(target, self.activity.capturedBitmap, fileName, null);
                flag = "0";
                stage = 0;
            } else {
                stage += 9;
                savedPath = null;
            }
            DatabaseHelper databaseHelper;
            if (Integer.parseInt(flag) != 0) {
                stage += 13;
                databaseHelper = null;
                savedPath = null;
            } else {
                databaseHelper = new DatabaseHelper(this.activity);
                stage += 11;
                flag = "0";
            }
            int stage2 = 4;
            CameraViewActivity context;
            int counter;
            if (stage != 0) {
                context = this.activity;
                flag = "0";
                counter = 0;
            } else {
                counter = stage + 4;
                context = null;
                databaseHelper = null;
            }
            int key;
            if (Integer.parseInt(flag) != 0) {
                counter += 13;
                key = 1;
            } else {
                key = 132;
                counter += 2;
            }
            int seed;
            int multiplier;
            int modulus;
            if (counter != 0) {
                seed = StringDecoder.randomOffset();
                multiplier = 4;
                modulus = seed;
            } else {
                seed = 1;
                modulus = 1;
                multiplier = 1;
            }
            String prefKey = StringDecoder.decodeString(key,
                    seed * multiplier % modulus == 0 ? "" : StringDecoder.decodeString(105, ""));
            String flag2;
            int prefValue;
            if (Integer.parseInt("0") != 0) {
                flag2 = "0";
                prefValue = 1;
            } else {
                // Reads an int with a key from decodeString, defaulting to 0 when the key is
                // missing.
                prefValue = SecurePrefs.getInt2(context, prefKey, 0);
                stage2 = 14;
                flag2 = "0";
            }
            long rowId;
            if (stage2 != 0) {
                // Dereferences location, which is non-null whenever a bitmap exists:
                // capturedBitmap is only created while location is set, and the close button
                // clears the bitmap before setting location to null.
                rowId = databaseHelper.saveRecord(this.activity.sourceId, fileName, this.activity.location.getLatitude().toString(), this.activity.location.getLongitude().toString(), this.activity.cropX, this.activity.cropY, prefValue);
                flag2 = "0";
            } else {
                rowId = 0L;
            }
            if (Integer.parseInt(flag2) == 0) {
                // The long row id is narrowed to int for the result extra, which keeps its low 32
                // bits.
                recordId = (int) rowId;
                databaseHelper.close();
            }
            Intent data = new Intent();
            int seed2 = StringDecoder.randomOffset();
            data.putExtra(StringDecoder.decodeString(795,
                    seed2 * 4 % seed2 == 0 ? "" : TextHelper.decodeString("", 95)),
                    savedPath == null ? null : fileName);
            int seed3 = StringDecoder.randomOffset();
            data.putExtra(StringDecoder.decodeString(-15,
                    seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decodeString(124, "")),
                    this.activity.pictureMode);
            int seed4 = StringDecoder.randomOffset();
            data.putExtra(StringDecoder.decodeString(825, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decodeString(83, "")), recordId);
            if (Integer.parseInt("0") != 0) {
                step = 15;
            } else {
                owner = this.activity;
            }
            if (step != 0) {
                // Recycles capturedBitmap and resets the views; it comes after every use of the
                // bitmap above.
                owner.clearPreview();
                owner = this.activity;
            }
            // The result has to be set before finish so the launching screen receives it.
            owner.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
