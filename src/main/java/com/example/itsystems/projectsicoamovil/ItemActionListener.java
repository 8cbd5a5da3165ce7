/*
 * Reacts to the three row actions of EvidenciaAdapter against the host activity's items list.
 * Capture starts the camera activity for a result, delete asks for confirmation in a dialog, and
 * an image tap opens the full image with a shared-element transition. Each position received
 * indexes host.items, so it must match the adapter's current order.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.Huerta;

import errors.ActionException;

import adapters.EvidenciaAdapter;

import app.location.TextHelper;

class ItemActionListener implements EvidenciaAdapter.Listener {
    final EvidenciaListActivity host;
    final Huerta huerta;
    final DatabaseHelper database;

    ItemActionListener(EvidenciaListActivity host, Huerta huerta, DatabaseHelper database) {
        this.host = host;
        this.huerta = huerta;
        this.database = database;
    }

    @Override
    public void onCaptureClick(int i) {
        EvidenciaItem item = host.items.get(i);
        Intent intent = new Intent(host, CameraViewActivity.class);

        intent.putExtra(TextHelper.decodeString("",1925) , item.getImagenName());

        intent.putExtra(TextHelper.decodeString("",177) , item.getIdImagen());

        // The row position travels with the image name and ids. The host's onActivityResult reads
        // a position, name and id back to update that row.
        intent.putExtra(TextHelper.decodeString("",6) , i);

        intent.putExtra(TextHelper.decodeString("",-5) , item.getId());

        intent.putExtra(TextHelper.decodeString("",170) , huerta.getId());

        // Request code 1 is the value EvidenciaListActivity checks as CAMERA_REQUEST_CODE, so
        // changing one without the other drops camera results.
        host.startActivityForResult(intent, 1);
    }

    @Override
    public void onDeleteClick(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host);

        builder.setMessage(TextHelper.decodeString("",105));

        builder.setCancelable(true);

        // The confirm button gets a DeleteImageListener bound to this row position, while the
        // negative button only cancels the dialog.
        builder.setPositiveButton(TextHelper.decodeString("",-9),
                new DeleteImageListener(this, position));

        builder.setNegativeButton(TextHelper.decodeString("",41),
                new CancelDialogListener(this));

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onImageClick(View sharedImageView, int i) {
        try
        {
            Intent intent = new Intent(host, FullImageActivity.class);
            ActivityOptions transitionActivityOptions;
            String transitionName;

            transitionName = TextHelper.decodeString("",7);

            // The tapped view and transition name drive the scene transition into
            // FullImageActivity.
            transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(host, sharedImageView, transitionName);
            // The image path is resolved with the host as context and passed as an extra for
            // FullImageActivity to load.
            intent.putExtra(TextHelper.decodeString("",145), host.items.get(i).getImagenPath(host));
            host.startActivity(intent, transitionActivityOptions.toBundle());
        }

        catch (ActionException k)
        {
        }
    }
}
