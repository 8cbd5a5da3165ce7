/*
 * Welcome screen shown after login. onCreate reads the session values from the launching intent's
 * extras, displays the name and id, and loads the stored user id and expiry date from the local
 * database. Btn_Comenzar gates entry to StartOpts on the expiry date, the stored user, syncFlag, a
 * match between recorded file names and cached files, and permissions. Btn_Update starts
 * WelcomeSyncThread when online; that thread calls loadInspectors and login, then UiUpdateTask
 * reads the results. The package-visible fields are shared state written by the worker thread and
 * read on the UI thread.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.api.CatalogoApi;
import app.api2.CatalogoRepository;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import retrofit2.Retrofit;
import listeners.BuscarClickListener;
import app.maps.PolylineOptionsParseException;
import app.network.HeaderInterceptor;
import strings.StringDecoder;
import app.ui.DialogHelper;
import app.util.CommonCounter;
import app.util.FileCache;

import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;
import com.example.itsystems.projectsicoamovil.Models.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class claas_bienvenido extends Activity {

    TextView nameView;
    TextView idView;
    TextView dateView;
    String userName;
    /**
     * WelcomeSyncThread compares cached inspector rows against this id and passes it to
     * loadInspectors.
     */
    Integer inspectorId;
    /**
     * UiUpdateTask sets this: above zero means a successful login, zero a rejected one, and -1 no
     * user returned.
     */
    Integer userId;
    Integer storedUserId;
    Integer sectionId;
    String password;
    String username;
    private DialogHelper messenger;
    /**
     * Starts at 1 in onCreate and is set to 0 by UiUpdateTask after a non-positive id.
     * Btn_Comenzar requires it to be non-zero.
     */
    Integer syncFlag;
    /**
     * Written by WelcomeSyncThread and read by UiUpdateTask on the UI thread.
     */
    User user = null;

    Integer jlsvFisicaId;
    String syncToken;
    Integer municipioId;
    private CatalogoApi apiService;
    private CatalogoRepository repository;
    /**
     * Filled by loadInspectors and set to null when the download throws.
     */
    List<InspectorJLSVFisica> inspectors = null;
    /**
     * When null, the expiry check in Btn_Comenzar is skipped.
     */
    private Date expirationDate;

    /**
     * Called from WelcomeSyncThread rather than the main thread. It builds an OkHttp client whose
     * interceptor carries the given credentials, with a one-minute connect timeout and 30-second
     * read and write timeouts. It then puts a Gson-based Retrofit client on top and stores the
     * repository's result in inspectors.
     */
    final void loadInspectors(String urname,String urpassword,int inspectorId) {
        try {
            SQLiteOpenHelper db = new DatabaseHelper(this.getApplicationContext());
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor(urname,urpassword))
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            int key = StringDecoder.seed();
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(StringDecoder.decode(153, key * 3 % key != 0 ? TextHelper.decodeString("", 83) : ""))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            this.apiService = retrofit.create(CatalogoApi.class);
            this.repository = new CatalogoRepository();
            inspectors = repository.getInspectorJLSVFisica(apiService,inspectorId);

            db.close();

        } catch (Exception ex) {
            // a failed download leaves nothing for UiUpdateTask to store
            inspectors = null;
            ex.printStackTrace();
        }
    }

    /**
     * Checks run in order: expiry, then the presence of recorded file names, then stored user and
     * syncFlag, then the file match, then permissions. Only if every check passes does StartOpts
     * open.
     */
    public void Btn_Comenzar(View view) {
        Date today = Calendar.getInstance().getTime();
        // Only a date strictly after the expiry blocks. On the expiry day itself compareTo can
        // still be 0 or positive depending on the time part of the parsed date.
        if (expirationDate != null && today.compareTo(expirationDate) > 0) {
            int key = StringDecoder.seed();
            messenger.showDialog(StringDecoder.decode(15, key * 3 % key != 0 ? StringDecoder.decode(54, "") : ""));
            return;
        }
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        storedUserId = db.getStoredUserId();
        // Names recorded in the database are checked against the names of files in the app cache.
        List<String> pendingSums = db.getFileNames();
        String[] photoNames = FileCache.listCacheFiles(this);
        // A null list closes the database and shows a toast without any further checks.
        if (pendingSums != null) {
            int pendingPhotosNumber = CommonCounter.countCommon(pendingSums, photoNames);
            db.close();
            // A stored id of 0 means no user has been saved yet. A syncFlag of 0 means the last
            // sync rejected the login.
            if (storedUserId != 0 && syncFlag != 0) {
                // Proceeds only when CommonCounter's count equals the number of recorded names.
                // Otherwise, when online, FileCache.deleteUnlisted is given the recorded list;
                // offline shows a toast instead.
                if (pendingPhotosNumber == pendingSums.size()) {
                    int key = StringDecoder.seed();
                    // The second permission is queried only when the first is denied. Permissions
                    // are requested only when both are denied, so either one granted is enough to
                    // continue.
                    boolean firstDenied = ContextCompat.checkSelfPermission(getApplicationContext(), StringDecoder.decode(-48, key * 3 % key != 0 ? StringDecoder.decode(114, "") : "")) != 0;
                    boolean secondDenied = false;
                    if (firstDenied) {
                        key = StringDecoder.seed();
                        secondDenied = ContextCompat.checkSelfPermission(getApplicationContext(), StringDecoder.decode(158, key * 4 % key == 0 ? "" : StringDecoder.decode(77, ""))) != 0;
                    }
                    if (firstDenied && secondDenied) {
                        key = StringDecoder.seed();
                        // Request code 1 is used for this permission request.
                        ActivityCompat.requestPermissions(this, new String[]{StringDecoder.decode(26, key * 4 % key != 0 ? TextHelper.decodeString("", 109) : "")}, 1);
                        key = StringDecoder.seed();
                        Toast.makeText(getApplicationContext(), StringDecoder.decode(-23, key * 3 % key == 0 ? "" : StringDecoder.decode(35, "")), Toast.LENGTH_LONG).show();
                    } else {
                        // StartOpts receives four of the session values; the credentials are not
                        // passed on.
                        Intent siguiente = new Intent(this, StartOpts.class);
                        key = StringDecoder.seed();
                        siguiente.putExtra(StringDecoder.decode(-15, key * 4 % key != 0 ? StringDecoder.decode(30, "") : ""), inspectorId);
                        key = StringDecoder.seed();
                        siguiente.putExtra(StringDecoder.decode(120, key * 5 % key == 0 ? "" : StringDecoder.decode(102, "")), sectionId);
                        key = StringDecoder.seed();
                        siguiente.putExtra(StringDecoder.decode(92, key * 5 % key == 0 ? "" : TextHelper.decodeString("", 10)), jlsvFisicaId);
                        key = StringDecoder.seed();
                        siguiente.putExtra(StringDecoder.decode(975, key * 3 % key == 0 ? "" : StringDecoder.decode(56, "")), syncToken);
                        startActivity(siguiente);
                    }
                } else {
                    if (isNetworkAvailable()) {
                        FileCache.deleteUnlisted(this, pendingSums);
                    } else {
                        int key = StringDecoder.seed();
                        Toast.makeText(getApplicationContext(), StringDecoder.decode(4, key * 3 % key != 0 ? StringDecoder.decode(8, "") : ""), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                int key = StringDecoder.seed();
                Toast.makeText(getApplicationContext(), StringDecoder.decode(4, key * 3 % key != 0 ? StringDecoder.decode(108, "") : ""), Toast.LENGTH_SHORT).show();
            }
        } else {
            db.close();
            int key = StringDecoder.seed();
            Toast.makeText(getApplicationContext(), StringDecoder.decode(3721, key * 3 % key == 0 ? "" : StringDecoder.decode(9, "")), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When a network is available, sync runs on a worker thread and UiUpdateTask later opens
     * clas_actualizar with its own extras. When offline, only a toast is shown.
     */
    public void Btn_Update(View view){
        Intent siguiente = new Intent(this, clas_actualizar.class);
        int key = StringDecoder.seed();
        siguiente.putExtra(StringDecoder.decode(155, key * 3 % key != 0 ? StringDecoder.decode(102, "") : ""), sectionId);
        key = StringDecoder.seed();
        siguiente.putExtra(StringDecoder.decode(1363, key * 3 % key == 0 ? "" : StringDecoder.decode(107, "")), inspectorId);
        key = StringDecoder.seed();
        siguiente.putExtra(StringDecoder.decode(22, key * 2 % key != 0 ? TextHelper.decodeString("", 65) : ""), password);
        key = StringDecoder.seed();
        siguiente.putExtra(StringDecoder.decode(-3, key * 4 % key != 0 ? StringDecoder.decode(67, "") : ""), username);
        key = StringDecoder.seed();
        siguiente.putExtra(StringDecoder.decode(4, key * 5 % key == 0 ? "" : StringDecoder.decode(126, "")), jlsvFisicaId);
        key = StringDecoder.seed();
        siguiente.putExtra(StringDecoder.decode(5, key * 2 % key != 0 ? TextHelper.decodeString("", 33) : ""), syncToken);
        if (isNetworkAvailable()) { startSync(); } else { key = StringDecoder.seed(); Toast.makeText(getApplicationContext(), StringDecoder.decode(99, key * 3 % key == 0 ? "" : TextHelper.decodeString("", 106)), Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Each call starts a separate WelcomeSyncThread, and all of them write the same activity
     * fields.
     */
    public void startSync() {
        try {
            new WelcomeSyncThread(this).start();
        } catch (PolylineOptionsParseException ex) {}
    }

    public boolean isNetworkAvailable() {
        int key = StringDecoder.seed();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(StringDecoder.decode(52, key * 2 % key != 0 ? TextHelper.decodeString("", 72) : ""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_bienvenido);
        FloatingActionButton btnDigit = findViewById(R.id.fab);
        btnDigit.setOnClickListener(new BuscarClickListener(this));
        messenger = new DialogHelper(this);
        Bundle extras = getIntent().getExtras();
        int key = TextHelper.randomOffset();
        // Bundle.getInt returns 0 for a missing key, so inspectorId, sectionId and jlsvFisicaId
        // become 0 rather than null when an extra is absent.
        inspectorId = extras.getInt(TextHelper.decodeString(key * 4 % key != 0 ? StringDecoder.decode(117, "") : "", 2385));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        key = TextHelper.randomOffset();
        sectionId = bundle.getInt(Integer.parseInt("0") != 0 ? null : TextHelper.decodeString(key * 4 % key != 0 ? TextHelper.decodeString("", 118) : "", 539));
        Intent intentUserName = getIntent();
        Bundle userNamee = intentUserName.getExtras();
        key = TextHelper.randomOffset();
        // getString returns null for a missing key. StringBuilder.append then writes the text null
        // into nameView.
        userName = userNamee.getString(Integer.parseInt("0") != 0 ? null : TextHelper.decodeString(key * 3 % key != 0 ? TextHelper.decodeString("", 100) : "", 61));
        extras = getIntent().getExtras();
        key = TextHelper.randomOffset();
        password = extras.getString(Integer.parseInt("0") != 0 ? null : TextHelper.decodeString(key * 3 % key != 0 ? StringDecoder.decode(21, "") : "", 185));
        extras = getIntent().getExtras();
        key = TextHelper.randomOffset();
        username = extras.getString(Integer.parseInt("0") != 0 ? null : TextHelper.decodeString(key * 4 % key != 0 ? TextHelper.decodeString("", 87) : "", 21));
        extras = getIntent().getExtras();
        key = TextHelper.randomOffset();
        jlsvFisicaId = extras.getInt(Integer.parseInt("0") != 0 ? null : TextHelper.decodeString(key * 5 % key == 0 ? "" : StringDecoder.decode(92, ""), 5));
        intent = getIntent();
        bundle = intent.getExtras();
        key = TextHelper.randomOffset();
        syncToken = bundle.getString(Integer.parseInt("0") != 0 ? null : TextHelper.decodeString(key * 4 % key == 0 ? "" : StringDecoder.decode(67, ""), 611));
        nameView = findViewById(R.id.TxtViewNombre);
        dateView = findViewById(R.id.TxtViewFecha);
        idView = findViewById(R.id.textView);
        StringBuilder t = new StringBuilder();
        t.append("");
        t.append(userName);
        nameView.setText(t.toString());
        t = new StringBuilder();
        key = TextHelper.randomOffset();
        t.append(TextHelper.decodeString(key * 4 % key != 0 ? StringDecoder.decode(15, "") : "", 106));
        // jlsvFisicaId is never null after getInt, so this call is safe even when the extra is
        // missing, for example showing 0.
        t.append(jlsvFisicaId.toString());
        idView.setText(t.toString());

        // Allows Btn_Comenzar to proceed until a sync reports a rejected login.
        syncFlag = 1;

        DatabaseHelper db = new DatabaseHelper(this.getApplicationContext());
        // Also read again in Btn_Comenzar, which picks up an id stored later by UiUpdateTask.
        storedUserId = db.getStoredUserId();
        String expiration = db.getExpiration();
        dateView.setText(expiration);
        // DialogHelper turns the stored text into the Date used by the expiry check in
        // Btn_Comenzar.
        this.expirationDate = messenger.parseDate(expiration);
        db.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { finish(); }
        // Returning false for every key leaves each event unconsumed, so default handling still
        // runs after finish is called for Back.
        return false;
    }

}
