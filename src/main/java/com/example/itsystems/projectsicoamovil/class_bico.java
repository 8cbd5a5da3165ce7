/*
 * Runs a data-entry screen where a card code and a bico number are entered, checked against the
 * local DatabaseHelper tables, and then either passed to the getGPS activity or handed to a
 * LookupCallback that waits for a location fix. The card field's TextWatcher splits a long entry
 * into a 14-character card part and a trailing bico part shown in bicoLabel, or decrypts a digital
 * card and keeps only its code. SiguienteBico starts the flow into loadBicoData, whose branch
 * depends on resultMessage; onActivityResult fills resultMessage from the static lastLatitude and
 * lastLongitude after the request-code-1 activity returns. saveBicoRecord, the
 * CancelBicoDialogFragment callback, re-runs loadBicoData, inserts a record and closes the screen.
 * onResume and onPause start and stop location updates that keep currentLocation current.
 */
package com.example.itsystems.projectsicoamovil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.bico.confirm.CancelBicoDialogFragment;
import app.device.SchemaException;
import app.location.TextHelper;
import util.CipherHelper;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util.TimedLocationListener;
import strings.StringDecoder;
import listeners.BuscarClickListener;
import options.OptionsDialog;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import com.example.itsystems.projectsicoamovil.Models.Coordinates;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import com.example.itsystems.projectsicoamovil.Models.StockEntry;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import session.ModeHolder;
import session.SessionHolder;

/**
 * The activity is also CancelBicoDialogFragment's CancelListener, so the dialog that SiguienteBico
 * shows calls back into saveBicoRecord here.
 */
public class class_bico extends FragmentActivity implements CancelBicoDialogFragment.CancelListener  {

    /**
     * These are static, so every instance and other classes share them. openGpsActivity resets
     * both to "" before launching getGPS, and onActivityResult for request code 1 joins them into
     * resultMessage.
     */
    public static String lastLatitude;
    public static String lastLongitude;
    Integer bicoId, cardId,bicoTipo, userId, bicoType, tarjetaType ;
    TextView bicoValue,bicoLabel,relLabel;
    Spinner spinnerTipo, spinnerPfa ;
    /**
     * resultMessage is "" after onCreate. loadBicoData treats any non-empty value as an earlier
     * fill and waits for a fresh location fix instead of opening getGPS.
     */
    String resultMessage,intentText,tarjetaInput,bicoInput, currentText, selectedOption, bicoNumber, cardNumberPart;
    String statusText;
    String currentDescription, bicoCode, observation, infoData;
    int infoValue, infoState;
    private LocationManager locationManager;
    EditText bicoInputField, tarjetaInputField;
    /**
     * Records which field holds focus: 1 for bicoInputField, 2 for tarjetaInputField, and 0 after
     * either one loses focus. onActivityResult uses it to choose the field that receives a
     * returned value.
     */
    Integer focusState = 0;
    int pendingMode, selectedIndex;
    Integer bicoSource;
    Integer contador;
    /**
     * Starts at (0.0, 0.0) from the constructor and is replaced on every update that
     * locationListener receives.
     */
    Coordinates currentLocation;
    /**
     * Set to true as soon as the card watcher begins decrypting a digital card. loadBicoData
     * passes it to LookupCallback as 1 or 0, and no shown code sets it back to false.
     */
    private Boolean digitalFlag;
    Boolean tarjetaFlag;
    String tarjetaIdentity;
    Date validFrom;
    Date validTo;
    AlertDialog.Builder alertBuilder;
    private String gpsToken, gpsSessionCode, cardCode;
    String serieText;
    /**
     * Both are read from Parametros in onCreate. The card TextWatcher rejects entries when the
     * matching card kind is disabled.
     */
    private boolean tarjetaFisicaActiva, tarjetaDigitalActiva;
    /**
     * When this is true, SiguienteBico shows the cancel dialog instead of loading bico data.
     */
    boolean gpsActive;
    /**
     * Assigned in loadBicoData just before checkAndRequestPermissions runs, because that method
     * calls requestLocation on it when permission is already granted.
     */
    private TimedLocationListener lookupTask;
    /**
     * Built once in showDialog and reused on later calls; dismissDialog hides it.
     */
    private androidx.appcompat.app.AlertDialog progressDialog;

    /**
     * Runs before onCreate, so the card watcher and loadBicoData see defined values for
     * tarjetaFlag, cardCode, digitalFlag and currentLocation.
     */
    public class_bico() {
        // Initialize any other instance variables or perform any other initialization logic needed before onCreate() is called
        tarjetaFlag = false;
        contador = 0;
        currentLocation = new Coordinates(0.0, 0.0);
        cardCode = "";
        digitalFlag = false;
    }


    /**
     * onResume registers this listener for updates and onPause removes it, so updates arrive only
     * while the screen is in the foreground.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Each update builds a new Coordinates from the fix's latitude and longitude. A
            // SchemaException is swallowed, and the previous currentLocation then stays in place.
            try {
                double latitude = location.getLatitude();
                if (Integer.parseInt("0") != 0) {
                    currentLocation = new Coordinates(1.0, latitude);
                } else {
                    double longitute = location.getLongitude();
                    currentLocation = new Coordinates(latitude, longitute);
                }
            }
            catch(SchemaException e){

            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };


    /**
     * Starts the location lookup through lookupTask, or asks for a runtime permission first. It
     * needs lookupTask to be set already, which loadBicoData does just before calling it.
     */
    private void checkAndRequestPermissions() {
        int parseInt = Integer.parseInt("0");
        int random = parseInt != 0 ? 1 : StringDecoder.nextRandomPositive();
        int permissionKey = parseInt != 0 ? 1 : 5;

        // When the permission is missing, a one-element array holding the permission name is
        // requested under request code 100. The lookup starts directly only when the permission is
        // already granted.
        if (ContextCompat.checkSelfPermission(this, StringDecoder.xorString(permissionKey, random * 3 % random == 0 ? "" : TextHelper.decodeString("", 79))) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = Integer.parseInt("0") != 0 ? null : new String[1];
            int randomIndex = Integer.parseInt("0") != 0 ? 1 : StringDecoder.nextRandomPositive();
            permissions[0] = StringDecoder.xorString(689, randomIndex * 5 % randomIndex != 0 ? TextHelper.decodeString("", 21) : "");

            ActivityCompat.requestPermissions( this, permissions, 100);
        } else {
            // Permission already granted, update location
            lookupTask.requestLocation();
        }
    }

    private void loadBicoData(String mode){
        // Integer.parseInt("0") always returns 0, so these ternaries always take the non-null
        // branch. The bico number comes from bicoLabel, which the card watcher fills with the part
        // of a long entry after the first 14 characters.
        bicoNumber = Integer.parseInt("0") != 0 ? null : bicoLabel.getText().toString();

        // Drop a leading zero from the bico number
        if (bicoNumber.charAt(0) == '0'){
            bicoNumber = bicoNumber.substring(1);
        }

        Context context = getApplicationContext();
        DatabaseHelper db = new DatabaseHelper(context);

        Integer.parseInt("0");
        // A type id of 0 marks the card as unknown, which sends control to the toast in the outer
        // else branch.
        bicoTipo = db.findDataRow(tarjetaInput.toString()).getTypeId();
        // Counts the rows that match the spinnerPfa selection. The count is only passed on to
        // LookupCallback.
        int optionCount = Integer.parseInt("0") != 0 ? 1 : db.countByOption(selectedOption);

        if (bicoTipo != 0) {
            // Looks up the row by card and bico number together. A null code means the bico is not
            // registered for this card.
            DatabaseHelper.DataRow result_data = db.findDataRowBy(tarjetaInput.toString(), bicoNumber.toString());
            String bicoNumberCode = Integer.parseInt("0") != 0 ? null : result_data.getCode();

            String tipoComboSelection = spinnerTipo.getSelectedItem().toString();

            if (bicoNumberCode == null) {
                // The bico number is not registered for this card
                Context applicationContext = getApplicationContext();
                int random = Integer.parseInt("0") != 0 ? 1 : TextHelper.randomOffset();
                String message = random * 5 % random != 0 ? TextHelper.decodeString("", 86) : "";
                Toast.makeText(applicationContext, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 3) : message, Toast.LENGTH_SHORT).show();
            } else {  //If bicoNumber is found, enter with it and go on.
                int random = TextHelper.randomOffset();
                // tarjetaTipo is 0 when the spinnerTipo selection equals the decoded text and 1
                // for any other selection.
                Integer tarjetaTipo = tipoComboSelection.equals(TextHelper.decodeString(random * 3 % random == 0 ? "" : StringDecoder.xorString(56, ""), 5)) ? 0 : 1;

                //Database: Fetching data registered values for  the current order
                String bico_number = db.findDataRowBy(tarjetaInput.toString(), bicoNumber.toString()).getNumber();
                String cultivo = db.findDataRowBy(tarjetaInput.toString(), bicoNumber.toString()).getSerie();
                Double hectareasD = db.findDataRowBy(tarjetaInput.toString(), bicoNumber.toString()).getDistance();
                bicoId = db.findDataRowBy(tarjetaInput.toString(), bicoNumber.toString()).getBicoId();

                // The two timestamp parts are joined with one space, so parts "A" and "B" give "A
                // B".
                Pair<String, String> timeData = DateUtils.currentTimestampPair();
                String time = new StringBuilder()
                        .append(timeData.first)
                        .append(" ")
                        .append(timeData.second)
                        .toString();

                // Digital cards are passed on as 1 and physical cards as 0.
                int digitalMode = digitalFlag ? 1 : 0;
                if (!resultMessage.isEmpty()) {
                    Context applicationContext = getApplicationContext();
                    // Everything gathered so far goes into the callback. The callback is attached
                    // to a new TimedLocationListener, which then becomes lookupTask for
                    // checkAndRequestPermissions.
                    LookupCallback locationListener = new LookupCallback(this, time, timeData, db, tarjetaTipo, mode, optionCount, digitalMode, bico_number, cultivo, hectareasD);
                    lookupTask = new TimedLocationListener(applicationContext, locationListener);
                    checkAndRequestPermissions();
                } else { //There isn't previous fill
                    // bicoId is passed as the cardId parameter of openGpsActivity.
                    openGpsActivity(bicoId, bicoTipo);
                }
            }
        } else {
            // Unknown card: show a message
            Context applicationContext = getApplicationContext();
            int random = Integer.parseInt("0") != 0 ? 1 : TextHelper.randomOffset();
            Toast.makeText(applicationContext, TextHelper.decodeString(random * 3 % random == 0 ? "" : StringDecoder.xorString(60, ""), 663), Toast.LENGTH_SHORT).show();
        }

        // Reached on every branch, including both toast paths, so the helper opened above is
        // closed each time.
        db.close();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    final void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadSpinnerItems() {
        // Fetch items from the database
        DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
        // The items are already in the list, so the helper is closed before the adapter is built.
        List<String> items = Integer.parseInt("0") != 0 ? null : dbHelper.getAllItems();
        dbHelper.close();

        // Create an adapter to bind the data to the spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        if (Integer.parseInt("0")==0){
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPfa.setAdapter(adapter);
        }

        // Preselect the second item in the spinner
        int defaultIndex = 1;
        spinnerPfa.setSelection(defaultIndex);
    }

    final void showDialog() {
        // The dialog is built only on the first call, and every later call shows the same instance
        // again.
        if (progressDialog == null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

            int titleRandom = StringDecoder.nextRandomPositive();
            builder.setTitle(StringDecoder.xorString(6, titleRandom * 3 % titleRandom == 0 ? "" : TextHelper.decodeString("", 71)));

            int messageRandom = StringDecoder.nextRandomPositive();
            builder.setMessage(StringDecoder.xorString(527, messageRandom * 4 % messageRandom == 0 ? "" : StringDecoder.xorString(99, "")));

            // Because the dialog is not cancelable, the back key and outside taps leave it open;
            // only dismissDialog hides it.
            if (Integer.parseInt("0")==0)
                builder.setCancelable(false);

            // Create the progress dialog
            progressDialog = builder.create();
        }

        // Show the progress dialog
        progressDialog.show();
    }

    /**
     * Puts a token from StringUtils.buildRandomToken into the bico field, which also fires that
     * field's SearchTextWatcher. A SchemaException leaves the field unchanged.
     */
    public void AddBicoRandom(View view) {

        try{
            String barCode = StringUtils.buildRandomToken();
            bicoInputField.setText(barCode);
        }
        catch (SchemaException e){

        }
    }

/**
 * Gathers the stock entry, token and validity dates for the given bico and type, then starts
 * getGPS under request code 1, whose result onActivityResult turns into resultMessage.
 */
public void  openGpsActivity(int cardId, int bicoTipo){

    if (Integer.parseInt("0")==0) {
        // Both values are cleared before launch, so onActivityResult finds them empty unless they
        // are set again before the result arrives.
        lastLatitude="";
    }
    lastLongitude="";
    DatabaseHelper db= new DatabaseHelper(getApplicationContext());
    // Obtain the StockEntry corresponding to the cardId from the SQLite table
    StockEntry stockEntry = db.getStockEntry(cardId, bicoTipo);
    gpsToken = db.getTokenById(cardId);

    int sessionRandom = TextHelper.randomOffset();
    String sessionCode = sessionRandom * 4 % sessionRandom != 0 ? TextHelper.decodeString("", 13) : "";
    // This value is overwritten further down, and the overwritten value is the one put into the
    // intent.
    gpsSessionCode = Integer.parseInt("0")==0 ? TextHelper.decodeString(sessionCode, -69) : sessionCode;

    db.close();

    // The session code depends on whether the stock entry is still available
    String stateCode;
    int stateKey;
    // A present, non-depleted entry selects one pair of decode inputs. A null entry or a depleted
    // one selects the other pair.
    if (stockEntry != null && !stockEntry.isDepleted()) {
        int random = TextHelper.randomOffset();
        stateCode = random * 5 % random == 0 ? "" : StringDecoder.xorString(61, "");
        stateKey = 7;
    } else {
        int random = TextHelper.randomOffset();
        stateCode = random * 2 % random == 0 ? "" : StringDecoder.xorString(51, "");
        stateKey = 59;
    }
    gpsSessionCode = TextHelper.decodeString(stateCode, stateKey);

    // Keep the validity dates of the stock entry
    if (stockEntry != null) {
        validFrom = stockEntry.getStartDate();
        validTo = stockEntry.getEndDate();
    }

    // Create an intent to start the gps activity
    Intent intent = new Intent(getApplicationContext(), getGPS.class);
    int sessionKeyRandom = TextHelper.randomOffset();
    // The intent carries the current session value, the token, the bico type as a string and the
    // session code. The date extras below are added only when both dates exist.
    intent.putExtra(TextHelper.decodeString(sessionKeyRandom * 4 % sessionKeyRandom != 0 ? TextHelper.decodeString("", 65) : "", 5), SessionHolder.current.getValue());
    int tokenKeyRandom = TextHelper.randomOffset();
    intent.putExtra(TextHelper.decodeString(tokenKeyRandom * 4 % tokenKeyRandom == 0 ? "" : TextHelper.decodeString("", 117), -71), gpsToken);
    int tipoKeyRandom = TextHelper.randomOffset();
    intent.putExtra(TextHelper.decodeString(tipoKeyRandom * 5 % tipoKeyRandom == 0 ? "" : TextHelper.decodeString("", 85), 4), String.valueOf(bicoTipo));
    int codeKeyRandom = TextHelper.randomOffset();
    intent.putExtra(TextHelper.decodeString(codeKeyRandom * 2 % codeKeyRandom != 0 ? StringDecoder.xorString(9, "") : "", 221), gpsSessionCode);

    // Add validation startDate and endDate extras to the intent
    if (validFrom != null && validTo != null) {
        int fromKeyRandom = TextHelper.randomOffset();
        // The dates are sent as epoch milliseconds through Date.getTime.
        intent.putExtra(TextHelper.decodeString(fromKeyRandom * 5 % fromKeyRandom == 0 ? "" : TextHelper.decodeString("", 126), 97), validFrom.getTime());
        int toKeyRandom = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(toKeyRandom * 4 % toKeyRandom == 0 ? "" : TextHelper.decodeString("", 92), -8), validTo.getTime());
    }

    // Start the GPS activity
    startActivityForResult(intent, 1);

}

    /**
     * Parses both texts with sdfDottedDate and requires that they fall on the same day as
     * formatted by sdfDate. It then compares the absolute gap in minutes with 60.
     */
    public boolean isWithinOneHour(String dateTime1, String dateTime2) {
        try {
            int dottedRandom = StringDecoder.nextRandomPositive();
            SimpleDateFormat sdfDottedDate = new SimpleDateFormat(StringDecoder.xorString(1925, dottedRandom * 4 % dottedRandom == 0 ? "" : StringDecoder.xorString(65, "")));
            int dateRandom = StringDecoder.nextRandomPositive();
            SimpleDateFormat sdfDate = new SimpleDateFormat(StringDecoder.xorString(143, dateRandom * 2 % dateRandom == 0 ? "" : StringDecoder.xorString(113, "")));
            Date date1 = null, date2 = null;
            if(Integer.parseInt("0")==0) {
                date1 = sdfDottedDate.parse(dateTime1);
                date2 = sdfDottedDate.parse(dateTime2);
            }

            String day1 = null, day2 = null;

            if(Integer.parseInt("0")==0) {
                day1 = sdfDate.format(date1);
                day2 = sdfDate.format(date2);
            }

            // Both dates must fall on the same day
            if (!day1.equals(day2))
                return false;

            // Math.abs below removes the sign, so swapping the two arguments gives the same
            // result.
            long differenceInMillis = date1.getTime() - date2.getTime();

            // TimeUnit.convert truncates: a gap of 60 min 59 s becomes 60 and returns true, while
            // 61 min returns false.
            long differenceInMinutes = (Integer.parseInt("0")!=0)?0:TimeUnit.MINUTES.convert(Math.abs(differenceInMillis), TimeUnit.MILLISECONDS);
            return differenceInMinutes <= 60L;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the bico, card and spinnerPfa values into fields that loadBicoData later reads, then
     * either asks for cancellation or loads the data.
     */
    @SuppressLint({"MissingPermission", "WrongViewCast"})
    public void SiguienteBico(View view) {
        bicoInput = Integer.parseInt("0")!=0?null:bicoInputField.getText().toString();
        tarjetaInput = Integer.parseInt("0")!=0?null:tarjetaInputField.getText().toString();
        selectedOption = Integer.parseInt("0")!=0?null:spinnerPfa.getSelectedItem().toString();

        // If either field is empty, a toast is shown and nothing is loaded.
        if (bicoInput.equals("") || tarjetaInput.equals("")) {
            Context context = getApplicationContext();
            int random = Integer.parseInt("0")!=0 ? 1 : StringDecoder.nextRandomPositive();
            Toast.makeText(context, StringDecoder.xorString(627, random * 4 % random == 0 ? "" : StringDecoder.xorString(109, "")), Toast.LENGTH_SHORT).show();

        } else {
            if (gpsActive) {
                // serieText comes from characters 5 and 6 of the last long card entry, set in the
                // card watcher. Confirming this dialog leads to saveBicoRecord.
                CancelBicoDialogFragment dialog = new CancelBicoDialogFragment(serieText);
                int random = StringDecoder.nextRandomPositive();
                dialog.show(getSupportFragmentManager(), StringDecoder.xorString(47, random * 4 % random == 0 ? "" : StringDecoder.xorString(45, "")));
            } else {

                loadBicoData(ModeHolder.CURRENT.getMode());

            }
        }
    }


    /**
     * Launches an activity for the decoded action and category, with an int extra of 5, under
     * request code 5. onActivityResult does not branch on that code; it reacts to result code
     * -9999 instead.
     */
    public void openNfcReader() {
        int actionRandom = TextHelper.randomOffset();
        Intent intent = new Intent(TextHelper.decodeString(actionRandom * 5 % actionRandom == 0 ? "" : StringDecoder.xorString(123, ""), 112));
        int categoryRandom = TextHelper.randomOffset();
        intent.addCategory(TextHelper.decodeString(categoryRandom * 5 % categoryRandom != 0 ? TextHelper.decodeString("", 30) : "", 63));
        if (Integer.parseInt("0")==0)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        int extraRandom = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(extraRandom * 4 % extraRandom == 0 ? "" : TextHelper.decodeString("", 39), 135), 5);
        startActivityForResult(intent,5);
    }


    /**
     * Re-runs loadBicoData in CANCEL mode, which can open getGPS or start a location lookup. It
     * then stores a new record built from four counts and three decoded strings, and finishes the
     * activity.
     */
    @Override
    public void saveBicoRecord(String bico_number,String cultivo, String hectareas){

        String digital,currentDate,currentTime;

        loadBicoData(ModeHolder.CANCEL.getMode());

        DatabaseHelper db= new DatabaseHelper(getApplicationContext());

        // Obtain indexes from the database
        int recordsIndex = db.countRecords();
        int hectareasIndex= Integer.parseInt("0")!=0?1:db.countByNumber(bico_number);
        int capacityIndex= db.countByUser(cultivo);
        int cultivoIndex = db.countBySerie(hectareas);

        int digitalRandom = TextHelper.randomOffset();
        digital= TextHelper.decodeString(digitalRandom * 2 % digitalRandom == 0 ? "" : TextHelper.decodeString("", 56), 143);
        int timeRandom = TextHelper.randomOffset();
        currentTime=TextHelper.decodeString(timeRandom * 4 % timeRandom != 0 ? StringDecoder.xorString(114, "") : "", 2655);
        int dateRandom = TextHelper.randomOffset();
        currentDate =TextHelper.decodeString(dateRandom * 5 % dateRandom == 0 ? "" : StringDecoder.xorString(4, ""), 483);

        // The record is written before the helper is closed and before finish runs, so the toast
        // appears over the closing screen.
        db.insertRecord( digital,hectareasIndex,capacityIndex,cultivoIndex,  recordsIndex,  currentTime,  currentDate);
        db.close();

        int toastRandom = Integer.parseInt("0")!=0?1:TextHelper.randomOffset();
        String fillText = toastRandom * 2 % toastRandom != 0 ? StringDecoder.xorString(31, "") : "";
        Toast.makeText(this, Integer.parseInt("0")==0?TextHelper.decodeString(fillText,3):fillText, Toast.LENGTH_SHORT).show();

        // Close the screen once the record is stored
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code -9999 carries a text extra that goes into whichever field had focus. With
        // focusState 0 the value is dropped, and a missing extra is appended as the text "null".
        if(resultCode==-9999) {
            int codeCounterA = StringDecoder.nextRandomPositive();

            String textData = intent.getStringExtra(StringDecoder.xorString(3, codeCounterA * 2 % codeCounterA == 0 ? "" : TextHelper.decodeString("", 22)));

            // Put the read value into the field that had the focus
            if(focusState.intValue()==1) {
                bicoInputField.setText((Integer.parseInt("0")!=0?null:new StringBuilder()).append("").append(textData).toString());
            }else if(focusState.intValue()==2) {
                tarjetaInputField.setText((Integer.parseInt("0")!=0?null:new StringBuilder()).append("").append(textData).toString());
            }

        }
        // && binds tighter than ||, so the test reads (both null) or (both empty). If exactly one
        // value is null, isEmpty on it throws NullPointerException.
        if(requestCode == 1) {
            if(lastLatitude == null && lastLongitude == null || lastLatitude.isEmpty() && lastLongitude.isEmpty()){
                resultMessage = "";
                return;
            }
            // Example: "12.5" and "-3.1" give "12.5 -3.1". With only one value empty, such as ""
            // and "5", the result " 5" is still non-empty.
            resultMessage = Integer.parseInt("0")!=0?null+lastLongitude:lastLatitude+" "+lastLongitude;
        }

    }

    /**
     * Marks the source as 1 (bico), clears tarjetaFlag and opens an OptionsDialog bound to this
     * activity.
     */
    public void onClickBico(View view) {
        if (Integer.parseInt("0")==0) {
            bicoSource = 1;
        }

        tarjetaFlag=false;
        OptionsDialog Dialog = Integer.parseInt("0")!=0?null:new OptionsDialog(this);
        Dialog.show();

    }

    /**
     * Same as onClickBico, except the source is set to 2 (tarjeta).
     */
    public void onClickTarjeta(View view) {
        if (Integer.parseInt("0")==0) {
            bicoSource = 2;
        }
        tarjetaFlag=false;
        OptionsDialog Dialog = Integer.parseInt("0")!=0?null:new OptionsDialog(this);

        Dialog.show();

    }

    /**
     * Binds the views, reads the launch extras, loads the spinner and the card settings, and
     * installs the watchers and focus listeners that drive data entry.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lyt_bico);
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());

        // Get a reference to the button
        ImageButton buttonImageDownload = Integer.parseInt("0")!=0?null:(FloatingActionButton) findViewById(R.id.fab);
        buttonImageDownload.setOnClickListener(new BuscarClickListener(this));

        tarjetaType= 0;

        spinnerPfa =  Integer.parseInt("0")!=0?null: findViewById(R.id.spinnerpfa);
        bicoInputField =  Integer.parseInt("0")!=0?null: findViewById(R.id.txtbico);

        tarjetaInputField = Integer.parseInt("0")!=0?null: findViewById(R.id.txttarjeta);
        bicoLabel =  Integer.parseInt("0")!=0?null: findViewById(R.id.txtviewtarjeta);

        spinnerTipo =Integer.parseInt("0")!=0?null: findViewById(R.id.spinner);
        relLabel = Integer.parseInt("0")!=0?null: findViewById(R.id.textViewRel);

        // Read the values passed by the calling activity
        int cardKeyRandom = TextHelper.randomOffset();
        String cardKey = cardKeyRandom * 4 % cardKeyRandom != 0 ? StringDecoder.xorString(86, "") : "";
        // getExtras() returns null when the activity is started without extras, which makes these
        // calls throw. A missing int key reads as 0.
        cardId = getIntent().getExtras().getInt(Integer.parseInt("0")!=0?cardKey:TextHelper.decodeString(cardKey, 1505));

        int bicoKeyRandom = TextHelper.randomOffset();
        String bicoKey = bicoKeyRandom * 3 % bicoKeyRandom == 0 ? "" : StringDecoder.xorString(1, "");
        bicoId = getIntent().getExtras().getInt(Integer.parseInt("0")!=0?bicoKey:TextHelper.decodeString(bicoKey, 195));

        int userKeyRandom = TextHelper.randomOffset();
        String userKey = userKeyRandom * 2 % userKeyRandom != 0 ? TextHelper.decodeString("", 104) : "";
        userId = getIntent().getExtras().getInt(Integer.parseInt("0")!=0?userKey:TextHelper.decodeString(userKey, -12));

        int textKeyRandom = TextHelper.randomOffset();
        String textKey = textKeyRandom * 5 % textKeyRandom != 0 ? StringDecoder.xorString(27, "") : "";
        intentText = getIntent().getExtras().getString(Integer.parseInt("0")!=0?textKey:TextHelper.decodeString(textKey, 159));

        bicoValue =  Integer.parseInt("0")!=0?null: findViewById(R.id.textView);

        int prefixRandom = Integer.parseInt("0")!=0?1:TextHelper.randomOffset();
        String prefix = prefixRandom * 4 % prefixRandom == 0 ? "" : StringDecoder.xorString(62, "");
        // Shows the decoded prefix followed by userId, for example "…0" when the extra was
        // missing.
        bicoValue.setText(new StringBuilder().append(Integer.parseInt("0")!=0?prefix:TextHelper.decodeString(prefix, 1683)).append(userId.toString()).toString());

        db.close();
        // Reset here so that the first SiguienteBico opens getGPS, until onActivityResult sets a
        // value.
        resultMessage="";
        Parametros parametros = db.getParametros();
        parametros.isTarjetaDigitalActiva();

        alertBuilder=Integer.parseInt("0")!=0?null:new AlertDialog.Builder(this);

        loadSpinnerItems();

        Parametros StartParam = db.getParametros();
        tarjetaFisicaActiva=StartParam.isTarjetaFisicaActiva();

        tarjetaDigitalActiva= db.getParametros().isTarjetaDigitalActiva();

        // The bico field's watcher gets this activity and the helper.
        bicoInputField.addTextChangedListener(new SearchTextWatcher(this, db));
        // Validates the card entered in tarjetaInputField
        tarjetaInputField.addTextChangedListener(new TextWatcher()   {

            // inputState becomes 2 the first time a change starts from a 14-character text.
            // Nothing in this watcher sets it back.
            int inputState=1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, so 2 means the card
                // part had already been cut to 14 characters.
                if (s.length()==14 )
                    inputState=2;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // capacityLength is taken before the digital branch may replace the text. The
                // length checks further down use this earlier length, except the s.length()
                // checks.
                int capacityLength=s.length();
                String currentText = Integer.parseInt("0")!=0?null:tarjetaInputField.getText().toString();

                if (!tarjetaFisicaActiva) {
                    int physicalRandom = TextHelper.randomOffset();
                    if (currentText.contains(TextHelper.decodeString(physicalRandom * 3 % physicalRandom == 0 ? "" : TextHelper.decodeString("", 3), -125)) && !cardCode.contains("")) {
                        Context context = Integer.parseInt("0")!=0?null:getApplicationContext();
                        int toastRandom = TextHelper.randomOffset();
                        String message = toastRandom * 4 % toastRandom != 0 ? TextHelper.decodeString("", 30) : "";
                        Toast.makeText(context, Integer.parseInt("0")!=0?message:TextHelper.decodeString(message, 95), Toast.LENGTH_SHORT).show();
                        tarjetaInputField.setText("");
                        return;
                    }
                }

                // String.contains("") is true for every string, so this block runs on every change
                // of the card field.
                if(currentText.contains(""))
                {
                    // When digital cards are disabled, the entry is rejected and cleared. Clearing
                    // the field fires this watcher again with empty text.
                    if(!tarjetaDigitalActiva) {
                        Context context = Integer.parseInt("0")!=0?null:getApplicationContext();
                        int toastRandom = TextHelper.randomOffset();
                        String message = toastRandom * 3 % toastRandom != 0 ? StringDecoder.xorString(63, "") : "";
                        Toast.makeText(context, Integer.parseInt("0")!=0?message:TextHelper.decodeString(message, 142), Toast.LENGTH_SHORT).show();
                        tarjetaInputField.setText("");
                        return;

                    }

                    CipherHelper cipherUtils = new CipherHelper();
                    // cardCode keeps the raw entry before the field is replaced by the decrypted
                    // code.
                    cardCode = currentText;
                    try {
                        // The flag is set before decryption, so it stays true even when decryption
                        // fails below.
                        digitalFlag=true;
                        int keyRandom = TextHelper.randomOffset();
                        String decryptedData = cipherUtils.decrypt(currentText, TextHelper.decodeString(keyRandom * 2 % keyRandom != 0 ? StringDecoder.xorString(35, "") : "", 459));
                        int separatorRandom = TextHelper.randomOffset();
                        // Split into the validity part and the code part
                        String[] decryptedDataArray = decryptedData.split(TextHelper.decodeString(separatorRandom * 4 % separatorRandom == 0 ? "" : StringDecoder.xorString(50, ""), 3));
                        // Index 0 is the validity part and index 1 the code. A result with fewer
                        // than two parts throws ArrayIndexOutOfBoundsException, which none of the
                        // catch blocks handle.
                        String validity = decryptedDataArray[0];
                        String connectionCode = decryptedDataArray[1];

                        // Characters 0–3, 4–5 and 6–7 of the validity part are taken. A part
                        // shorter than 8 characters throws StringIndexOutOfBoundsException.
                        String yearStr=validity.subSequence(0,4).toString();
                        String monthStr = validity.subSequence(4,6).toString();
                        String dayStr = validity.subSequence(6,8).toString();

                        Calendar now = Calendar.getInstance();
                        now.get(Calendar.YEAR);
                        now.get(Calendar.MONTH);
                        now.get(Calendar.DATE);

                        // Appending "" adds nothing, so the three parts join directly: validity
                        // "12345678xy" gives "12345678".
                        StringBuilder currentValue = new StringBuilder();
                        currentValue.append(yearStr);
                        currentValue.append("");
                        currentValue.append(monthStr);
                        currentValue.append("");
                        currentValue.append(dayStr);

                        String monSimFormatDate = currentValue.toString();
                        int formatRandom = TextHelper.randomOffset();
                        SimpleDateFormat orgFormatter = new SimpleDateFormat(TextHelper.decodeString(formatRandom * 2 % formatRandom != 0 ? TextHelper.decodeString("", 117) : "", 275));
                        // Today's date is formatted with the same pattern. Both strings are then
                        // parsed only to check that they fit that pattern; a mismatch throws the
                        // ParseException caught below.
                        String formattedDate = orgFormatter.format(now.getTime());

                        orgFormatter.parse(monSimFormatDate);
                        orgFormatter.parse(formattedDate);

                        // The card is only valid on the date it carries
                        if (!monSimFormatDate.equals( formattedDate)){
                            Context context = Integer.parseInt("0")!=0?null:getApplicationContext();
                            int toastRandom = Integer.parseInt("0")!=0?1:TextHelper.randomOffset();
                            String message = toastRandom * 4 % toastRandom != 0 ? StringDecoder.xorString(75, "") : "";
                            Toast.makeText(context, Integer.parseInt("0")==0?TextHelper.decodeString(message, 161):message, Toast.LENGTH_SHORT).show();
                            tarjetaInputField.setText("");
                            return;
                        }

                        // The entry is replaced by the connection code alone, which fires this
                        // watcher again with the new text.
                        s.clear();
                        s.insert(0, connectionCode);

                    } catch (GeneralSecurityException ce) {

                        // After a decryption failure the toast is shown but the entry stays in the
                        // field.
                        Context context = Integer.parseInt("0")!=0?null:getApplicationContext();
                        int toastRandom = Integer.parseInt("0")!=0?1:TextHelper.randomOffset();
                        String message = toastRandom * 5 % toastRandom == 0 ? "" : TextHelper.decodeString("", 61);
                        Toast.makeText(context, Integer.parseInt("0")==0?TextHelper.decodeString(message,-34):message,Toast.LENGTH_SHORT).show();
                        ce.printStackTrace();
                    } catch (IOException ioe) {

                        Context context = Integer.parseInt("0")!=0?null:getApplicationContext();
                        int toastRandom = Integer.parseInt("0")!=0?1:TextHelper.randomOffset();
                        String message = toastRandom * 4 % toastRandom != 0 ? StringDecoder.xorString(119, "") : "";
                        Toast.makeText(context, Integer.parseInt("0")==0?TextHelper.decodeString(message,55):message,Toast.LENGTH_SHORT).show();
                        ioe.printStackTrace();
                    } catch (ParseException xx){
                        Context context =Integer.parseInt("0")!=0? null:getApplicationContext();
                        int toastRandom = Integer.parseInt("0")!=0?1:TextHelper.randomOffset();
                        String message = toastRandom * 3 % toastRandom == 0 ? "" : TextHelper.decodeString("", 6);
                        Toast.makeText(context, Integer.parseInt("0")==0?TextHelper.decodeString(message,33):message,Toast.LENGTH_SHORT).show();
                        xx.printStackTrace();

                    }
                }

                // A single character is rejected and cleared; clearing fires the watcher again
                // with length 0, which returns at the next check.
                if (capacityLength==1  ) {

                    Context context =Integer.parseInt("0")!=0?null: getApplicationContext();
                    int toastRandom = TextHelper.randomOffset();
                    String message = toastRandom * 2 % toastRandom != 0 ? StringDecoder.xorString(82, "") : "";
                    Toast.makeText(context, Integer.parseInt("0")!=0?message:TextHelper.decodeString(message, 5), Toast.LENGTH_SHORT).show();
                    tarjetaInputField.setText("");
                }

                else if (capacityLength==1 || capacityLength==0 || capacityLength==14) {
                    return;
                }

                else if (capacityLength >=14 ) {

                    // If the card part was already cut to 14, or the current text is 14 long,
                    // anything beyond 14 characters is dropped and nothing else changes.
                    if ((inputState==2 || s.length()==14) ) {
                        if (s.length()>14 ) {
                            s.delete(14,s.length());
                        }
                        return;}

                    // Split the read value into card number and bico number
                    cardNumberPart=Integer.parseInt("0")!=0?null:tarjetaInputField.getText().toString();
                    bicoLabel.setText(new StringBuilder().append("")
                            .append(s.subSequence(14, cardNumberPart.length()).toString()).toString());
                    serieText = s.subSequence(5, 7).toString();
                    s.delete(14,cardNumberPart.length());
                    // Disabling the field stops further edits to the card part, and focus moves to
                    // spinnerTipo for the next choice.
                    tarjetaInputField.setEnabled(false);
                    spinnerTipo.requestFocus();

                } else{
                    Context context = Integer.parseInt("0")!=0?null:getApplicationContext();
                    int toastRandom = TextHelper.randomOffset();
                    String message = toastRandom * 4 % toastRandom == 0 ? "" : StringDecoder.xorString(14, "");
                    Toast.makeText(context, Integer.parseInt("0")!=0?message:TextHelper.decodeString(message, -46), Toast.LENGTH_SHORT).show();
                    tarjetaInputField.setText("");
                }

            }
        });
        // Both focus listeners hide the soft keyboard whether focus is gained or lost, so values
        // are expected from outside input rather than typing. Each listener also updates
        // focusState.
        View.OnFocusChangeListener focusListener =Integer.parseInt("0")!=0?null:new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    int serviceRandom = StringDecoder.nextRandomPositive();
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.xorString(-74, serviceRandom * 2 % serviceRandom != 0 ? StringDecoder.xorString(124, "") : ""));

                    imm.hideSoftInputFromWindow(tarjetaInputField.getWindowToken(), 0);
                    focusState=2;
                } else {

                    int serviceRandom = StringDecoder.nextRandomPositive();
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.xorString(29, serviceRandom * 5 % serviceRandom != 0 ? StringDecoder.xorString(122, "") : ""));

                    imm.hideSoftInputFromWindow(tarjetaInputField.getWindowToken(), 0);
                    focusState=0;
                }
            }
        };
        tarjetaInputField.setOnFocusChangeListener(Integer.parseInt("0")!=0?null: focusListener);

        // The variable is reused for the bico field's listener, which writes 1 instead of 2 to
        // focusState.
        focusListener = Integer.parseInt("0")!=0?null:new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int serviceRandom = TextHelper.randomOffset();
                    String service = serviceRandom * 2 % serviceRandom != 0 ? StringDecoder.xorString(37, "") : "";
                    InputMethodManager imm = (InputMethodManager) getSystemService(Integer.parseInt("0")!=0?service:TextHelper.decodeString(service, 4));
                    imm.hideSoftInputFromWindow(bicoInputField.getWindowToken(), 0);
                    focusState=1;

                } else {

                    int serviceRandom = Integer.parseInt("0")!=0?1:TextHelper.randomOffset();
                    String service = serviceRandom * 5 % serviceRandom != 0 ? TextHelper.decodeString("", 44) : "";
                    InputMethodManager imm = (InputMethodManager) getSystemService(Integer.parseInt("0")!=0?service:TextHelper.decodeString(service, -28));
                    imm.hideSoftInputFromWindow(bicoInputField.getWindowToken(), 0);
                    focusState=0;

                }


            }


        };

        bicoInputField.setOnFocusChangeListener(Integer.parseInt("0")!=0?null:focusListener);

        int serviceRandom = TextHelper.randomOffset();
        String locationService = serviceRandom * 2 % serviceRandom != 0 ? StringDecoder.xorString(65, "") : "";
        // The manager obtained here is used by onResume and onPause. onCreate always runs before
        // them, so it is set in time.
        locationManager = (LocationManager) getSystemService(Integer.parseInt("0")==0?TextHelper.decodeString(locationService,-24):locationService);

    }


    /**
     * The back key finishes the screen. On a device whose model matches the decoded name, key code
     * 0 (KEYCODE_UNKNOWN) opens the reader and sets tarjetaFlag. The method returns false for
     * every key.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        try {
            if(i == KeyEvent.KEYCODE_BACK) {
                finish();
            }

            int modelRandom = TextHelper.randomOffset();
            if (Build.MODEL.equals(TextHelper.decodeString(modelRandom * 4 % modelRandom != 0 ? StringDecoder.xorString(58, "") : "", 253)) && i==0) {

                openNfcReader();
                tarjetaFlag=true;

            }
        }catch (SchemaException e){
        }

        return false;
    }

    /**
     * Stops location updates while the screen is paused; a SchemaException from either call is
     * ignored.
     */
    @Override
    protected void onPause()
    {
        try {
            super.onPause();
            locationManager.removeUpdates(locationListener);
        }
        catch(SchemaException  s){}
    }


    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();

        int firstRandom = Integer.parseInt("0")!=0?1:StringDecoder.nextRandomPositive();
        // Updates start when either of the two checked permissions is granted. Only when both are
        // missing does the method return without requesting updates.
        if (ContextCompat.checkSelfPermission(this, StringDecoder.xorString(284 / 59, firstRandom * 4 % firstRandom == 0 ? "" : TextHelper.decodeString("", 73))) != PackageManager.PERMISSION_GRANTED) {
            int secondRandom = Integer.parseInt("0")!=0?1:StringDecoder.nextRandomPositive();
            if (ContextCompat.checkSelfPermission(this, StringDecoder.xorString(525, secondRandom * 3 % secondRandom == 0 ? "" : StringDecoder.xorString(36, ""))) != PackageManager.PERMISSION_GRANTED)
                return;
        }

        int providerRandom = Integer.parseInt("0")!=0?1:StringDecoder.nextRandomPositive();
        // Requests updates every 3000 ms with a minimum distance of 0, so any movement can produce
        // a callback.
        locationManager.requestLocationUpdates(StringDecoder.xorString(-35, providerRandom * 3 % providerRandom == 0 ? "" : StringDecoder.xorString(67, "")),
                3000L, 0.0F,
                locationListener);
    }



}
