/*
 * Links a product record to readings from a paired Bluetooth device and saves them into the local
 * database. saveBico writes the record's values to its receipt row, reads some back, and ends by
 * calling selectDevice. There the user picks a bonded device by address, which may open a socket
 * through connectSocket, starts startListening, and schedules closeConnection four seconds later.
 * Each newline-ended line read on the background thread reaches onReading on the UI thread; with a
 * record set it fills the record and calls saveBico again, which leads back to selectDevice. The
 * socket, streams, disconnected flag and buffer are fields shared by these methods, while
 * loadEvidencias and processImages separately relabel stored evidence images.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.Toast;
import app.location.TextHelper;
import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.ProductRecord;
import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import connection.ConnectionException;
import strings.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Holds one connection session at a time in its fields. The first constructor creates
 * dialogBuilder but sets no record; the second sets the record but does not create dialogBuilder.
 */
public class BicoBluetoothManager
{

    BluetoothDevice device;
    OutputStream output;
    InputStream input;
    String bicoAnterior;
    /**
     * closeConnection sets it on the UI thread and the listener thread reads it on every loop
     * pass, so it is volatile for the reader to see the change.
     */
    volatile boolean disconnected;

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket socket;
    String label;
    AlertDialog.Builder dialogBuilder;
    /**
     * Collects the bytes of the line being read; only the listener thread writes to it, and it is
     * reset after each newline.
     */
    ImageBuffer buffer = new ImageBuffer();
    settings.SettingsStore settingsStore = new settings.SettingsStore();
    Integer lastResult = 0;
    /**
     * Stored by saveBico so that onReading can pass the same flag when it saves a new reading.
     */
    boolean forced = false;
    private final Activity activity;


    /**
     * Used when no record is set; onReading then shows each reading in a dialog built from
     * dialogBuilder.
     */
    public BicoBluetoothManager(Activity activity)
    {
        this.activity = activity;
        dialogBuilder = new android.app.AlertDialog.Builder(activity);
    }

    private com.example.itsystems.projectsicoamovil.Models.ProductRecord model;

    /**
     * Readings received on this instance are written into record; dialogBuilder is not created on
     * this path.
     */
    public BicoBluetoothManager(Activity activity, com.example.itsystems.projectsicoamovil.Models.ProductRecord record)
    {
        model = record;
        this.activity = activity;
    }

    /**
     * On API level S (31) and above, returns false when the permission named by the decoded string
     * is not granted, since checkSelfPermission returns 0 only for granted. Below S it returns
     * true without checking.
     */
    private boolean checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int permissionSeed = TextHelper.randomOffset();
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, TextHelper.decodeString(permissionSeed * 5 % permissionSeed == 0 ? "" : TextHelper.decodeString("", 103), 1701)) != 0) return false;
        }
        return true;
    }

    /**
     * Writes the record's boxes, kilos, time, date and battery level to its receipt row. It then
     * copies values from that row back into the record, stores the GPS position and distance,
     * closes the database and opens device selection.
     */
    public void saveBico(boolean forced)
    {
        this.forced = forced;
        //obtener bico registrado
        Calendar date= Calendar.getInstance(); //Haciendo uso de la clase Calendar.

        /*date.get generalmente recibe un campo como argumento, en este caso será el año.*/
        date.get(Calendar.YEAR); //utilizando el método get, optenemos el año con cuatro digitos
        /*utilizando el método get, optenemos el mes es ordinal, enero es 0, febrero 1, etc.*/
        date.get(Calendar.MONTH);
        date.get(Calendar.DATE); //Obtenemos el día del mes.

        date.get(Calendar.SECOND); //Obtendemos los segundos.
        date.get(Calendar.MINUTE); //Obtendremos los minutos.

        date.get(Calendar.HOUR); //Obtendremos la hora.

        int formatSeed = StringDecoder.seed();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(333 , formatSeed * 3 % formatSeed == 0 ?  "":  TextHelper.decodeString("", 60)));

        com.example.itsystems.projectsicoamovil.DatabaseHelper dataBase = new com.example.itsystems.projectsicoamovil.DatabaseHelper(activity);
        // getBatteryLevel gives -1 when the level extra is absent and 0 when the lookup throws,
        // and either value is stored as is.
        int nivelBateria = getBatteryLevel();

        ReciboAux i = dataBase.getReciboAux(model.getReciboId());
        // label must be non-null, or the equals calls below throw before anything is written.
        label = i.getTipo_bico();
        String horaRegistrada = dataBase.getReciboAux(model.getReciboId()).getRHoraBico();
        String fechaRegistrada = dataBase.getReciboAux(model.getReciboId()).getRFechaBico();
        int RNumCajas = model.getNumCajas();
        String RKilos = model.getKilos();
        //sin tipo de bico registrado se conservan la hora y fecha guardadas
        String RHoraBico = label.equals("") ?  horaRegistrada : model.getHoraBico();
        String RFechaBico =  label.equals("") ? fechaRegistrada : model.getFechaBico();
        // The row is updated before the reads below, so those reads see the values written here.
        dataBase.updateReciboBico(RNumCajas, RKilos, RHoraBico, RFechaBico, nivelBateria, model.getReciboId(), model.getFolio());


        //insertar bico registrado
        ReciboAux ai = dataBase.getReciboAux(model.getReciboId());
        bicoAnterior = ai.getBico_anterior();
        // Each value comes from a fresh getReciboAux call, so the record's battery, GPS, date and
        // time become what the row now holds.
        com.example.itsystems.projectsicoamovil.DatabaseHelper.HuertaRecord aih = dataBase.getReciboAux(model.getReciboId());
        model.setCargaBateria(aih.getCargabateria());

        com.example.itsystems.projectsicoamovil.DatabaseHelper.HuertaRecord hr = dataBase.getReciboAux(model.getReciboId());
        model.setGpsBico(hr.getGpsbico());

        com.example.itsystems.projectsicoamovil.DatabaseHelper.HuertaRecord hr2 = dataBase.getReciboAux(model.getReciboId());
        model.setFechaBico(hr2.getFechabico());

        com.example.itsystems.projectsicoamovil.DatabaseHelper.HuertaRecord hr3 = dataBase.getReciboAux(model.getReciboId());
        model.setHoraBico(hr3.getHorabico());

        // A null result from findDistancia throws here, before close runs, and the exception
        // leaves saveBico.
        dataBase.updateBicoUbicacion(model.getReciboId(), model.getGpsBico(), model.getDistanciaBico(), dataBase.findDistancia(model.getUbicacion()).getValor());
        dataBase.close();
        // Device selection starts only after the database has been closed.
        selectDevice();
    }

    @SuppressLint("MissingPermission")
    public void selectDevice()
    {
        // Clears every connection field, so nothing from an earlier session is reused if a new
        // connection is not made.
        device = null;
        input = null;
        output = null;
        socket = null;
        bluetoothAdapter = null;

        try
        {

            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (bluetoothAdapter == null)
            {
                int noAdapterSeed = StringDecoder.seed();
                Toast.makeText(activity, StringDecoder.decode(-26 , noAdapterSeed * 3 % noAdapterSeed != 0 ?  TextHelper.decodeString("", 99) : ""), Toast.LENGTH_SHORT).show();
                return;
            }

            // When Bluetooth is off, the enable request is sent with request code 1 and not waited
            // for; the bonded list is read straight after, and if that list is empty while the
            // adapter is still off, neither dialog is shown.
            if (!bluetoothAdapter.isEnabled())
            {
                int enableSeed = StringDecoder.seed();
                final Intent enableBluetooth = new Intent(StringDecoder.decode(779 , enableSeed * 4 % enableSeed == 0 ?  "":  TextHelper.decodeString("", 98)));

                if (!checkBluetoothPermission()) return;
                activity.startActivityForResult(enableBluetooth, 1);
            }

            List<String> deviceList = new ArrayList<>();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            // At least one bonded device shows a picker; an empty list with the adapter on shows a
            // dialog offering to open settings.
            if (pairedDevices.size() > 0)
            {

                // Addresses are listed instead of names, so onClick matches the chosen entry back
                // to a device by address.
                for (BluetoothDevice bluetoothDevice : pairedDevices)
                    deviceList.add("" + bluetoothDevice.getAddress().toString());

                final CharSequence[] names = deviceList.toArray(new CharSequence[deviceList.size()]);
                android.app.AlertDialog.Builder selectDialog = new android.app.AlertDialog.Builder(activity);
                int titleSeed = StringDecoder.seed();
                selectDialog.setTitle(StringDecoder.decode(202 , titleSeed * 4 % titleSeed != 0 ?  TextHelper.decodeString("", 2) : ""));
                selectDialog.setItems(names, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int posicion)
                    {

                        // posicion indexes names, which has the same order as deviceList.
                        String deviceChosed = names[posicion].toString();

                        for (BluetoothDevice bluetoothDevice : pairedDevices)
                        {
                            if (bluetoothDevice.getAddress().equals("" + deviceChosed))
                            {

                                // device is set before the permission check, so a failed check
                                // returns with device set but with no connection and no timer.
                                device = bluetoothDevice;
                                if (!checkBluetoothPermission()) return;
                                bluetoothDevice.getName();
                                break;
                            }
                        }
                        if (device != null)
                        {
                            try
                            {

                                SharedPreferences settingSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

                                int keySeed = TextHelper.randomOffset();
                                // The stored preference read under the decoded key defaults to ""
                                // when it is missing, so contains below is false and no socket is
                                // opened.
                                String deviceTypes = settingSharedPreferences.getString(TextHelper.decodeString(keySeed * 4 % keySeed != 0 ? StringDecoder.decode(68 , "") : "", 2501), "");

                                int typeSeed = TextHelper.randomOffset();
                                if (deviceTypes.contains(TextHelper.decodeString(typeSeed * 3 % typeSeed != 0 ? TextHelper.decodeString("", 94) : "", 75)))
                                {
                                    // Runs on the UI thread inside onClick, so the blocking
                                    // connect in connectSocket holds that thread until it
                                    // finishes.
                                    connectSocket();
                                }

                                // Called even when no socket was opened; with input still null
                                // from selectDevice it returns without starting a thread.
                                startListening();

                            } catch (IOException ioException)
                            {
                            } catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }

                            // Four seconds after a device is chosen, closeConnection runs whether
                            // or not a reading arrived; the one-second ticks do nothing.
                            new CountDownTimer(4000, 1000)
                            {

                                public void onTick(long millis)
                                {

                                }

                                public void onFinish()
                                {
                                    closeConnection();
                                }

                            }.start();
                        } else
                        {
                            // Reached when no bonded address equals the chosen entry, so device is
                            // still null.
                            int notFoundSeed = TextHelper.randomOffset();
                            Toast.makeText(activity, TextHelper.decodeString(notFoundSeed * 4 % notFoundSeed == 0 ?  "":  StringDecoder.decode(11 , ""), 25), Toast.LENGTH_SHORT).show();

                        }
                    }
                });

                selectDialog.create().show();
            } else if (bluetoothAdapter.isEnabled())
            {
                android.app.AlertDialog.Builder emptyDialog = new android.app.AlertDialog.Builder(activity);
                int emptyTitleSeed = StringDecoder.seed();
                emptyDialog.setTitle(StringDecoder.decode(315 , emptyTitleSeed * 2 % emptyTitleSeed == 0 ?  "":  StringDecoder.decode(45 , "")));
                int positiveSeed = StringDecoder.seed();
                emptyDialog.setPositiveButton(StringDecoder.decode(153 , positiveSeed * 3 % positiveSeed == 0 ?  "":  TextHelper.decodeString("", 40)), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        int settingsSeed = TextHelper.randomOffset();
                        Intent intentBluetooth = new Intent(TextHelper.decodeString(settingsSeed * 2 % settingsSeed != 0 ?  StringDecoder.decode(20 , ""):  "", 1215));

                        // Opens the screen for the decoded intent action, then dismisses the
                        // dialog.
                        activity.startActivity(intentBluetooth);
                        dialog.dismiss();
                    }
                });

                int negativeSeed = StringDecoder.seed();
                emptyDialog.setNegativeButton(StringDecoder.decode(3 , negativeSeed * 4 % negativeSeed != 0 ?  StringDecoder.decode(46 , ""):  ""), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            dialog.dismiss();
                        } catch (PrefsReadException ex)
                        {

                        }
                    }
                });

                emptyDialog.create().show();
            }
        } catch (NullPointerException nullPointerException)
        {
            // Errors in selection are printed and selectDevice returns without connecting.
            nullPointerException.printStackTrace();
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Passing a null receiver to registerReceiver registers nothing and returns the current sticky
     * intent for the filter. If no such intent exists, the null result throws on getIntExtra,
     * which shows a toast and leads to the 0 return.
     */
    private int getBatteryLevel()
    {
        try
        {
            int filterSeed = StringDecoder.seed();
            Intent batteryIntent = activity.registerReceiver(null, new IntentFilter(StringDecoder.decode(27 , filterSeed * 3 % filterSeed != 0 ?  TextHelper.decodeString("", 51) : "")));
            int levelSeed = StringDecoder.seed();
            return batteryIntent.getIntExtra(StringDecoder.decode(189 , levelSeed * 2 % levelSeed == 0 ?  "":  TextHelper.decodeString("", 66)), -1);
        } catch (Exception exception)
        {
            int errorSeed = StringDecoder.seed();
            Toast.makeText(activity, StringDecoder.decode(13 * 63 , errorSeed * 4 % errorSeed != 0 ?  TextHelper.decodeString("", 49) : ""), Toast.LENGTH_SHORT).show();
        }

        return 0;

    }

    @SuppressLint("MissingPermission")
    void connectSocket()
    {
        try
        {
            int uuidSeed = TextHelper.randomOffset();
            final String UUID = uuidSeed * 2 % uuidSeed == 0 ?  "":  StringDecoder.decode(67 , "");
            // UUID.fromString throws on a malformed string, which the catch below prints, and
            // output and input then stay null.
            UUID uuid = java.util.UUID.fromString(TextHelper.decodeString(UUID, 4));
            if (!checkBluetoothPermission()) return;
            // Needs device from the picker; a null device throws here and is printed, and the
            // streams remain unset.
            socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
            socket.connect();

            // Both streams are kept in fields so startListening and closeConnection can use them.
            output = socket.getOutputStream();
            input = socket.getInputStream();

            int connectedSeed = TextHelper.randomOffset();
            Toast.makeText(activity,TextHelper.decodeString(connectedSeed * 2 % connectedSeed != 0 ?  TextHelper.decodeString("", 24):  "", -79), Toast.LENGTH_SHORT).show();
        } catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        } catch (Exception exception)
        {
            exception.printStackTrace();

        }
    }

    void closeConnection()
    {
        try
        {
            // Set before closing, so the listener loop stops at its next check even if a close
            // call throws.
            disconnected = true;



            // Each stream is closed only if it was opened, but an exception from one close skips
            // those after it. Closing the socket makes a blocked read throw an IOException in the
            // listener thread.
            if (output != null) output.close();
            if (input != null) input.close();
            if (socket != null) socket.close();

        } catch (NullPointerException nullPointerException)
        {
            nullPointerException.printStackTrace();
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    /**
     * Reads what the connected device sends, one reading a line, on a thread of its own until the
     * connection is closed.
     */
    void startListening() throws IOException
    {
        // Without an open input stream, for example when connectSocket failed or was skipped, no
        // thread is started.
        if (input == null) return;
        // Reset before the thread starts, since an earlier closeConnection leaves it true.
        disconnected = false;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    int next;
                    // Stops when disconnected is set or read returns -1 at end of stream. Bytes
                    // left in buffer with no closing newline are never delivered.
                    while (!disconnected && (next = input.read()) != -1)
                    {
                        if (next != '\n')
                        {
                            buffer.write(next);
                            continue;
                        }
                        // trim drops surrounding whitespace, such as a carriage return sent before
                        // the newline.
                        final String reading = buffer.toString().trim();
                        // Emptied before the next byte is read, so each reading starts with an
                        // empty buffer.
                        buffer.reset();
                        // onReading shows dialogs and uses the database, so it is posted to the UI
                        // thread with the finished string captured.
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                onReading(reading);
                            }
                        });
                    }
                } catch (IOException ioException)
                {
                    // Any read failure, including one caused by closeConnection, marks the session
                    // disconnected and ends the thread.
                    disconnected = true;
                }
            }
        }).start();
    }

    /**
     * A reading: boxes, kilos, date, time, position and distance, apart by the settings' concept
     * separator. With a record it is saved to the record's receipt; without one it is shown.
     */
    void onReading(String reading)
    {
        if (model == null)
        {
            // dialogBuilder exists only when the one-argument constructor was used.
            dialogBuilder.setMessage(reading).show();
            return;
        }
        DatabaseHelper db = new DatabaseHelper(activity);
        // The separator is read from the stored parameters on every reading.
        String separator = db.getParametros().isQRSeparadorEntreCadaConcepto();
        db.close();
        // Pattern.quote makes the separator literal, so a separator such as "|" is not treated as
        // a regex. For example, "12|340.5|d|t|g|m" splits into six fields, with 12 boxes and
        // "340.5" kilos. split drops trailing empty fields, so a line with fewer than six
        // non-empty fields at the end throws on a missing index. A non-numeric first field throws
        // NumberFormatException, and this method catches neither exception.
        String[] fields = reading.split(java.util.regex.Pattern.quote(separator));
        model.setNumCajas(Integer.parseInt(fields[0]));
        model.setKilos(fields[1]);
        model.setFechaBico(fields[2]);
        model.setHoraBico(fields[3]);
        model.setGpsBico(fields[4]);
        model.setDistanciaBico(fields[5]);
        // Saving through saveBico also reopens device selection with the same forced flag.
        saveBico(forced);
    }

    /**
     * Replaces the record that onReading and saveBico use; a null record makes later readings show
     * in the dialog instead of being saved.
     */
    public void setModel(ProductRecord model) {
        try {
            this.model = model;
        } catch (ConnectionException e) {

        }
    }


    void loadEvidencias(int id) {
        try {
            DatabaseHelper myDB = new DatabaseHelper(this.activity);
            // Verifica si la evidencia requerida existe
            boolean evidenciasExisten;
            // Integer.parseInt("0") is 0, so the else branch runs and hasEvidencias is asked about
            // id.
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

            // Not reached if hasEvidencias or processImages throws.
            myDB.close();

        } catch (Exception e) {

            Activity cnxt = null;
            int offset;
            if(Integer.parseInt("0")!= 0){
                offset = 1;
            }else {
                // Any failure in loadEvidencias, including a null model, shows a long toast with a
                // decoded message.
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


    /**
     * For each evidence row of id, builds the image path and decodes the file. It then draws a
     * label formatted with productName and saves the result under a new unique id. The old file is
     * deleted only once the new file exists and the row has been renamed.
     */
    void processImages(int id, String productName) {
        try {
            DatabaseHelper myDB =  Integer.parseInt("0")!= 0 ? null:new DatabaseHelper(this.activity);
            // Obtiene lista de imágenes
            List<EvidenciaItem>imagenes = myDB.getEvidencias(this.activity , id);

            // A null list skips the loop, but the database is still closed below.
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
                    // The image name is appended directly to the folder path, with no separator
                    // added between them.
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
                            // Four bytes per pixel, so a 640x480 image needs 1,228,800 bytes.
                            // copyPixelsToBuffer throws when the buffer is smaller than the
                            // bitmap's pixel data, and the catch below turns that into a toast.
                            int bufferSize = Integer.parseInt("0")!= 0 ? 1 : validatedWidth * validatedHeight * 4;

                            originalBitmap.copyPixelsToBuffer(ByteBuffer.allocate(bufferSize));

                            // Dibuja el texto en la imagen
                            int textOffset = StringDecoder.offset();
                            // The decoded format string receives productName as its argument, and
                            // the result is drawn onto the image.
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
                                // Clears only the in-memory item; the database row already holds
                                // uniqueId.
                                evidencia.setImagenName(null);
                                evidencia.setIdImagen(0);
                            }
                        }
                    }
                }
            }

            // An exception earlier in this method skips the close.
            myDB.close();

        } catch (Exception e) {

            Activity cnxt = null;
            int key = 0;
            // Integer.parseInt("0") is 0, so the toast gets the activity as its context and the
            // decoded error message.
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
