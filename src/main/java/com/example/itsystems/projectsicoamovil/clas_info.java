/*
 * Shows one record's details, read from the launching intent and from DatabaseHelper lookups, and
 * lets the user close the record, save it with a location capture, or move on to clas_captura.
 * onCreate fills the fields recordId, sessionDate, cropId, fieldName and step, which every button
 * handler and dialog callback later reads, so it must run first. currentLocation is refreshed by
 * locationListener only between onResume and onPause and is read by saveHuerta. One
 * AlertDialog.Builder is reused by the close, save and back-key dialogs, and each of those paths
 * ends by clearing the task and reopening MainActivity.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.itsystems.projectsicoamovil.Models.Coordinates;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dialogs.ConfirmDialog;
import app.util.GuardException;
import listeners.BuscarClickListener;
import androidx.core.content.ContextCompat;
import records.RecordStatus;
import strings.StringDecoder;
import app.location.TextHelper;
import app.util.DateUtils;
import app.util.StringUtils;

public class clas_info extends FragmentActivity implements ConfirmDialog.Listener {

    /**
     * Key for every DatabaseHelper call in this activity; set from the intent extras in onCreate.
     */
    Integer recordId;
    Integer cropId;
    /**
     * Passed on to clas_captura and to ConfirmDialog; onCreate overwrites the value read from the
     * extras.
     */
    String sessionDate;
    String fieldName;
    /**
     * Only the value 1 lets Siguiente open the capture screen directly.
     */
    int step;

    /**
     * Shared by bicopendiente, cancelarbico and the back-key dialog; each sets title, message and
     * positive button before showing, but the back-key dialog sets no negative button, so it keeps
     * whichever one an earlier dialog left on this builder.
     */
    AlertDialog.Builder dialogBuilder;
    TextView infoView;

    private LocationManager locationManager;

    /**
     * Starts at 0.0, 0.0, so a capture saved before the first fix stores the string "0.0 0.0".
     */
    private Coordinates currentLocation = new Coordinates(0.0,0.0);

    /**
     * Only replaces currentLocation; it is registered in onResume and removed in onPause, so no
     * fix arrives while the activity is paused.
     */
    LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(Location location) {
            currentLocation = new Coordinates(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };

    /**
     * Returns false without writing anything when getId_empaque, getId_cosechadora and
     * getId_tipofruta all return 0 and batchSelection is false; cancelarbico uses that false to
     * open ConfirmDialog. Otherwise it stores a new random token, then inserts a capture only when
     * getIdhuerta is non-zero and status is the open value, and returns true even when getIdhuerta
     * is 0 and only the toast is shown.
     */
    private boolean saveHuerta(String status, boolean batchSelection){
        DatabaseHelper sq = new DatabaseHelper(this.getApplicationContext());

        DatabaseHelper.HuertaRecord huerta = sq.getReciboAux(recordId);

        if ((huerta.getId_empaque()==0)&&(huerta.getId_cosechadora()==0)&&(huerta.getId_tipofruta()==0)&&!batchSelection){
            sq.close();
            return false;
        }

        // The token is written before the getIdhuerta check, so it changes even on the toast
        // branch.
        sq.updateToken(recordId, StringUtils.buildRandomToken());

        if (huerta.getIdhuerta()!=0){

            Pair<String, String> pair = DateUtils.currentTimestampPair();
            // Only an open record stores the current position
            if (status.equals(RecordStatus.OPEN.getValue())){
                // Latitude and longitude joined by one space, e.g. 19.4 and -99.1 give "19.4
                // -99.1".
                String locationString = (currentLocation.getLatitude() + " " + currentLocation.getLongitude());
                // The second element of the timestamp pair is passed before the first.
                sq.insertCapture(0, locationString, pair.second, pair.first, 0, recordId, "", StringDecoder.decodeString(5, "56789:"));
            }
        }else{
            Toast.makeText(getApplicationContext(), StringDecoder.decodeString(2623, ""),Toast.LENGTH_SHORT).show();
        }

        sq.close();
        return true;
    }

    /**
     * Guard used by both buttons and the back key; a null status counts as not closed, and the
     * helper is closed before the comparison so no path leaves it open.
     */
    private boolean checkAlreadyClosed() {
        DatabaseHelper helper = new DatabaseHelper(this.getApplicationContext());
        String status = helper.getStatus(recordId);

        helper.close();

        if (status != null && RecordStatus.CLOSED.getValue().equals(status)) {
            Toast.makeText(getApplicationContext(), StringDecoder.decodeString(38, ""),Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Not cancelable, so the user must pick a button; the negative button opens clas_captura with
     * the same record fields as Siguiente, so the error still allows moving on.
     */
    public void showErrorDialog(String message)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(TextHelper.decodeString("", -2));
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setCancelable(false); // setcancelable to false
        alertDialogBuilder.setPositiveButton(TextHelper.decodeString("", 4), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                Intent i;
                i = new Intent(TextHelper.decodeString("", 3009));
                startActivity(i);
            }
        });

        alertDialogBuilder.setNegativeButton(TextHelper.decodeString("", -79),new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

                Intent captura = new Intent(clas_info.this, clas_captura.class);
                captura.putExtra(StringDecoder.decodeString(6, ""), recordId);
                captura.putExtra(StringDecoder.decodeString(37, ""), sessionDate);
                captura.putExtra(StringDecoder.decodeString(25, ""), cropId);
                captura.putExtra(StringDecoder.decodeString(171, ""), fieldName);
                startActivity(captura);
            }
        });
        // show alert
        alertDialogBuilder.create().show();
    }

    /**
     * Any step other than 1 shows the error dialog instead of opening the capture screen.
     */
    public void Siguiente(View v) {
        // antes de mandar a la otra ventana verifico que sea una opcion valida
        if (step == 1) {
            Intent captura = new Intent(this, clas_captura.class);

            captura.putExtra(StringDecoder.decodeString(6, ""), recordId);
            captura.putExtra(StringDecoder.decodeString(1425, ""), sessionDate);
            captura.putExtra(StringDecoder.decodeString(171, ""), cropId);
            captura.putExtra(StringDecoder.decodeString(6, ""), fieldName);

            startActivity(captura);
        } else {
            showErrorDialog(StringDecoder.decodeString(833, ""));
        }
    }

    /**
     * Confirming calls closeRecord with an empty string for recordId, then returns to
     * MainActivity; the negative button only dismisses.
     */
    public void bicopendiente(View view) {

        if (checkAlreadyClosed()) return;

        dialogBuilder.setTitle(TextHelper.decodeString("", -74));
        dialogBuilder.setMessage(TextHelper.decodeString("", 3));
        dialogBuilder.setCancelable(true);

        // add a button
        dialogBuilder.setPositiveButton(TextHelper.decodeString("", 39), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

                DatabaseHelper sq = new DatabaseHelper(getApplicationContext());
                sq.closeRecord("", recordId);

                // Closes helper
                sq.close();

                // Returns to a fresh main screen
                Intent mainIntent = new Intent(clas_info.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so back
                // cannot return here; finish then ends this instance.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
            }
        });
        // cancel button
        dialogBuilder.setNegativeButton(TextHelper.decodeString("", 4), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        // show alert
        dialogBuilder.show();

    }

    /**
     * Confirming tries saveHuerta with batchSelection false; when that returns false,
     * ConfirmDialog collects the missing data and its confirmation arrives in onConfirm.
     */
    public void cancelarbico(View view){

        if (checkAlreadyClosed()) return;

        dialogBuilder.setTitle(StringDecoder.decodeString(3, ""));
        dialogBuilder.setMessage(StringDecoder.decodeString(1225, ""));
        dialogBuilder.setCancelable(true);

        // add a button
        dialogBuilder.setPositiveButton(StringDecoder.decodeString(2565, ""), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                if (!saveHuerta(RecordStatus.OPEN.getValue(),false)) {
                    // Nothing selected yet: ask for the data before closing
                    DialogFragment dialog = new ConfirmDialog(sessionDate);
                    dialog.show(clas_info.this.getSupportFragmentManager(),
                            StringDecoder.decodeString(1305, ""));
                } else {
                    Toast.makeText(clas_info.this, StringDecoder.decodeString(53, ""), Toast.LENGTH_SHORT).show();
                    Intent mainIntent = new Intent(clas_info.this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                }
            }
        });
        // cancel button
        dialogBuilder.setNegativeButton(StringDecoder.decodeString(-104, ""), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        // show alert
        dialogBuilder.show();
    }

    /**
     * Calls saveHuerta with batchSelection true, so the all-zero check is skipped and the token
     * and capture are written; its result is ignored. The three keys are counted through
     * DatabaseHelper and those counts are stored with recordId by insertRecord before returning to
     * MainActivity.
     */
    @Override
    public void onConfirm(String nameKey, String rowKey, String codeKey) {

        saveHuerta(RecordStatus.OPEN.getValue(),true);

        DatabaseHelper sq = new DatabaseHelper(getApplicationContext());

        int namesLength = sq.countNames(nameKey);
        int qrRowsLength = sq.countRows(rowKey);
        int ccLength = sq.countCodes(codeKey);

        sq.insertRecord(StringDecoder.decodeString(1085, ""), namesLength, qrRowsLength, ccLength, recordId, StringDecoder.decodeString(667, ""), StringDecoder.decodeString(-104, ""));
        sq.close();

        Toast.makeText(clas_info.this, StringDecoder.decodeString(5, ""), Toast.LENGTH_SHORT).show();

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Requires the intent to carry extras, since getExtras() is dereferenced directly; keys
     * missing from the Bundle yield 0, 0.0 or null from the typed getters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lytinfo);

        FloatingActionButton btn = findViewById(R.id.fab);
        btn.setOnClickListener(new BuscarClickListener(this));

        EditText editTextHuerta = findViewById(R.id.edithuerta);
        EditText editTextMunicipio = findViewById(R.id.editmunicipio);
        EditText editTextSagarpacve = findViewById(R.id.editsagarpa);
        EditText editTextAcumulado = findViewById(R.id.editacumulado);
        EditText editTextInspector = findViewById(R.id.editinspector);

        //mensaje para cuando quieren cerrar un bico
        dialogBuilder = new AlertDialog.Builder(this);

        DatabaseHelper sq = new DatabaseHelper(getApplicationContext());

        recordId = getIntent().getExtras().getInt(TextHelper.decodeString("", 1701));
        Integer inspectorId = getIntent().getExtras().getInt(TextHelper.decodeString("", 24));
        Integer municipioId = getIntent().getExtras().getInt(TextHelper.decodeString("", 75));
        String huertaName = getIntent().getExtras().getString(TextHelper.decodeString("", 5));
        String sagarpaCode = getIntent().getExtras().getString(TextHelper.decodeString("", 93));
        Double quantity = getIntent().getExtras().getDouble(TextHelper.decodeString("", 885));
        sessionDate = getIntent().getExtras().getString(TextHelper.decodeString("", 819));
        step = getIntent().getExtras().getInt(TextHelper.decodeString("", 119));

        // The inspector and municipio lookups run before the helper is closed; both results are
        // dereferenced without a null check.
        String inspector = sq.getInspector(inspectorId).getName();
        String municipio = sq.getMunicipio(municipioId).getName();
        sq.close();

        editTextHuerta.setText(huertaName);
        editTextMunicipio.setText("" + municipio);
        editTextSagarpacve.setText(sagarpaCode);
        // Concatenation prints the Double as text, e.g. 12.5 becomes "12.5" and a missing extra
        // becomes "0.0".
        editTextAcumulado.setText("" + quantity);
        editTextInspector.setText("" + inspector);

        // Characters 5 and 6 of the sagarpa code replace the value read from the extras
        sessionDate = sagarpaCode.subSequence(5, 7).toString();
        cropId = getIntent().getExtras().getInt(TextHelper.decodeString("", 129));
        fieldName = getIntent().getExtras().getString(TextHelper.decodeString("", 6));
        infoView = findViewById(R.id.textView);
        StringBuilder infoData = new StringBuilder();
        // The info text is the decoded prefix followed by cropId, which is 0 when the extra is
        // absent.
        infoData.append(TextHelper.decodeString("", 3465)).append(cropId.toString());
        infoView.setText(infoData.toString());

        // Obtained last in onCreate; onResume and onPause both dereference it, and they run after
        // onCreate.
        locationManager = (LocationManager) getSystemService(TextHelper.decodeString("", 215));
    }

    /**
     * On back, a closed record goes straight to MainActivity; otherwise a dialog offers to close
     * the record. The method returns false on every path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkAlreadyClosed()) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
                return false;
            }

            dialogBuilder.setTitle(StringDecoder.decodeString(79, ""));
            dialogBuilder.setMessage(StringDecoder.decodeString(44, ""));
            dialogBuilder.setCancelable(true);

            // add a button
            dialogBuilder.setPositiveButton(StringDecoder.decodeString(6, ""), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {

                    DatabaseHelper sq = new DatabaseHelper(getApplicationContext());
                    sq.closeRecord("", recordId);

                    // Closes helper
                    sq.close();

                    // Returns to a fresh main screen
                    Intent mainIntent = new Intent(clas_info.this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                }
            });
            // show alert
            dialogBuilder.show();
        }
        return false;
    }

    /**
     * Removing the listener stops location updates while the activity is not in the foreground.
     */
    @Override
    protected void onPause() {

        try {
            super.onPause();
            locationManager.removeUpdates(locationListener);
        } catch (GuardException e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted; if the first permission
        // is missing the second is tried, and if both are missing no updates are requested and
        // currentLocation keeps its last value.
        int permissionCode = ContextCompat.checkSelfPermission(this, StringDecoder.decodeString(162, ""));

        if (permissionCode != 0) {
            permissionCode = ContextCompat.checkSelfPermission(this, StringDecoder.decodeString(3, ""));
            if (permissionCode != 0) {
                return;
            }
        }
        // Requests updates at most every 3000 ms with a 0-metre minimum distance, so every fix
        // replaces currentLocation regardless of movement.
        locationManager.requestLocationUpdates(
                StringDecoder.decodeString(3, ""),
                3000L,
                0.0F,
                locationListener
        );
    }
}
