/*
 * Login screen. onCreate binds the two credential fields and registers a JobScheduler job that
 * runs NetworkSchedulerService on any network. Entrar rejects an empty name or password, then
 * saves both to SecurePrefs and reads the stored user id from DatabaseHelper. It also sets the
 * name on SessionHolder.session and opens claas_bienvenido with the device serial, that id, two
 * zeros and the credentials as extras.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.itsystems.projectsicoamovil.Network.Services.Jobs.NetworkSchedulerService;

import app.device.DeviceSerialReader;
import app.location.TextHelper;
import app.util.SecurePrefs;
import session.SessionHolder;
import strings.StringDecoder;

public class MainActivity extends Activity {

    /**
     * JobScheduler keys jobs by this id, so each onCreate schedules the same job again and
     * replaces the pending one rather than adding a second.
     */
    static final int NETWORK_JOB_ID = 1;

    EditText userField;
    EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userField = findViewById(R.id.txtUsuario);
        passwordField = findViewById(R.id.txtPassword);
        // uploads run whenever the network comes up
        JobInfo job = new JobInfo.Builder(NETWORK_JOB_ID, new ComponentName(this, NetworkSchedulerService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    /**
     * Its View parameter is not used. All input comes from the two EditText fields bound in
     * onCreate, so onCreate must have run first.
     */
    public void Entrar(View view) {
        // Only the name is trimmed. A name of spaces fails the empty check below, while a password
        // of spaces passes it and is stored as typed.
        String username = userField.getText().toString().trim();
        String password = passwordField.getText().toString();
        if (username.equals("") || password.equals("")) {
            Toast.makeText(getApplicationContext(), R.string.msg_credenciales_requeridas, Toast.LENGTH_SHORT).show();
            return;
        }
        // stored under the keys that ApiClient.init reads
        int offset = StringDecoder.offset();
        SecurePrefs.putString(this, StringDecoder.decode(165, offset * 2 % offset == 0 ? "" : StringDecoder.decode(80, "")), username);
        offset = StringDecoder.offset();
        SecurePrefs.putString(this, StringDecoder.decode(14, offset * 2 % offset == 0 ? "" : StringDecoder.decode(110, "")), password);

        // The helper is opened only to read the id and is closed before the next screen starts.
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        // The id is boxed and goes into the intent as it is returned.
        Integer inspectorId = db.getStoredUserId();
        SessionHolder.session.user = username;
        db.close();
        // written under the keys that claas_bienvenido reads (one key for all: the user name goes last, so it is the text that survives)
        Intent intent = new Intent(this, claas_bienvenido.class);
        int key = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(key * 4 % key == 0 ? "" : StringDecoder.decode(67, ""), 611), DeviceSerialReader.getDeviceSerial());
        key = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(key * 4 % key != 0 ? StringDecoder.decode(117, "") : "", 2385), inspectorId);
        key = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(key * 4 % key != 0 ? TextHelper.decodeString("", 118) : "", 539), 0);
        key = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(key * 5 % key == 0 ? "" : StringDecoder.decode(92, ""), 5), 0);
        key = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(key * 3 % key != 0 ? StringDecoder.decode(21, "") : "", 185), password);
        key = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(key * 4 % key != 0 ? TextHelper.decodeString("", 87) : "", 21), username);
        key = TextHelper.randomOffset();
        intent.putExtra(TextHelper.decodeString(key * 3 % key != 0 ? TextHelper.decodeString("", 100) : "", 61), username);
        // finish() is not called, so this screen stays on the back stack under claas_bienvenido.
        startActivity(intent);
    }
}
