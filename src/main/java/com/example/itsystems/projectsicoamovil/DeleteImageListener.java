/*
 * Handles the confirm button of the delete dialog. It looks up the item at the stored position in
 * the host's list, removes its image record from the database and deletes the file. It then clears
 * the item's image fields, redraws that row and closes the dialog.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.DialogInterface;

import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;

import app.util.MediaStorage;

class DeleteImageListener implements DialogInterface.OnClickListener {

    final ItemActionListener itemListener;
    final int position;

    DeleteImageListener(ItemActionListener itemActionListener, int position) {
        this.itemListener = itemActionListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EvidenciaItem item = itemListener.host.items.get(position);

        // Because of short-circuiting, the database delete runs only when the item has an image
        // name. The file removal and field clearing follow only if that delete returns true.
        if(item.getImagenName() != null && itemListener.database.deleteImageRecord(item.getIdImagen())) {
            String imagePath = item.getImagenPath(itemListener.host);
            MediaStorage.deleteFile(imagePath);
            item.setImagenName(null);
            item.setIdImagen(0);
            itemListener.host.adapter.notifyItemChanged(position);
        }

        // The dialog is cancelled whether or not anything was deleted.
        dialog.cancel();
    }
}
