package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import app.location.TextHelper;
import strings.StringDecoder;
import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.ProductRecord;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class BicoBluetoothManager {


    ImageBuffer buffer = new ImageBuffer();
    String label;

    private  ProductRecord model;
    private final Activity activity;

    InputStream input;
    OutputStream output;

    public void setModel(ProductRecord model) {
        try {
            this.model = model;
        } catch (ConnectionManager e) {

        }
    }


    void loadEvidencias(int id) {
        try {
            DatabaseHelper myDB = new DatabaseHelper(this.activity);
            // Verifica si la evidencia requerida existe
            boolean evidenciasExisten;
            if (Integer.parseInt("0") != 0) {
                evidenciasExisten = false;
                myDB = null;
            } else {
                evidenciasExisten = myDB.hasEvidencias("", id);
            }

            if (Boolean.valueOf(evidenciasExisten)) {
                // Procesa las imágenes si las evidencias existen
                int id2 = Integer.parseInt("0") != 0 ? 1 : model.getId();
                processImages(id2, model.getName());
            }

            myDB.close();

        } catch (Exception e) {

            Activity cnxt = null;
            int offset;
            if(Integer.parseInt("0")!= 0){
                offset = 1;
            }else {
                cnxt = this.activity;
                offset = TextHelper.offset();
            }
            Toast.makeText(
                    cnxt,
                    TextHelper.decodeString(offset * 4 % offset == 0 ? "" : StringDecoder.decode(33, ""), 6),
                    Toast.LENGTH_LONG
            ).show();
        }
    }


    void processImages(int id, String productName) {
        try {
            DatabaseHelper myDB =  Integer.parseInt("0")!= 0 ? null:new DatabaseHelper(this.activity);
            // Obtiene lista de imágenes
            List<EvidenciaItem>imagenes = myDB.getEvidencias(this.activity , id);

            if (imagenes != null) {
                for (EvidenciaItem evidencia : imagenes) {
                    // Construye la ruta completa en donde se guarda el archivo
                    StringBuilder stringBuilder = Integer.parseInt("0")!= 0 ? null: new StringBuilder();
                    int folderKey;
                    int folderOffset;
                    if (Integer.parseInt("0") != 0) {
                        folderKey = 1;
                        folderOffset = 1;
                    } else {
                        folderKey = 33 - 12;
                        folderOffset = StringDecoder.offset();
                    }
                    String folderName = StringDecoder.decode(folderKey,
                            folderOffset * 4 % folderOffset != 0 ? TextHelper.decodeString("", 66) : "");
                    String path = Integer.parseInt("0")!= 0 ? null: MediaStorage.getExternalPath(this.activity, folderName);
                    stringBuilder.append(path)
                            .append( Integer.parseInt("0")!= 0 ? null: evidencia.getImagenName());
                    String filePath = stringBuilder.toString();

                    // Verifica que el archivo existe
                    if (MediaStorage.fileExists(filePath)) {
                        // Lee la imagen original
                        Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);

                        if (originalBitmap != null) {
                            // Copia los píxeles a un búfer del tamaño de la imagen
                            int validatedWidth = originalBitmap.getWidth();
                            int validatedHeight = Integer.parseInt("0")!= 0 ? 1 : originalBitmap.getHeight();
                            int bufferSize = Integer.parseInt("0")!= 0 ? 1 : validatedWidth * validatedHeight * 4;

                            originalBitmap.copyPixelsToBuffer(ByteBuffer.allocate(bufferSize));

                            // Dibuja el texto en la imagen
                            int textOffset = StringDecoder.offset();
                            Bitmap processedBitmap = MediaStorage.drawTextOnBitmap(
                                    originalBitmap,
                                    String.format(StringDecoder.decode(6, textOffset * 2 % textOffset != 0 ? TextHelper.decodeString("", 113) : ""), productName)
                            );

                            // Genera un nuevo nombre para la imagen procesada
                           String uniqueId = Integer.parseInt("0")!= 0 ? null: MediaStorage.generateUniqueId();

                            // Guarda la imagen modificada y actualiza BD si todo fue exitoso
                            if (MediaStorage.fileExists(MediaStorage.saveBitmap(this.activity, processedBitmap, uniqueId, null))
                                    && myDB.updateImageName(evidencia.getIdImagen(), uniqueId)) {
                                // Elimina la imagen original
                                MediaStorage.deleteFile(filePath);
                                evidencia.setImagenName(null);
                                evidencia.setIdImagen(0);
                            }
                        }
                    }
                }
            }

            myDB.close();

        } catch (Exception e) {

            Activity cnxt = null;
            int key = 0;
            if (Integer.parseInt("0") == 0) {
                cnxt = this.activity;
                key = 57 - 13;
            }
            int offset = StringDecoder.offset();
            Toast.makeText(
                    cnxt,
                    StringDecoder.decode(key, offset * 2 % offset == 0 ? "" : TextHelper.decodeString("", 61)),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

}
