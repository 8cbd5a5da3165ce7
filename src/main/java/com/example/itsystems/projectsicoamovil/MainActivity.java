package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.util.SecurePrefs;
import strings.StringDecoder;

public class MainActivity extends Activity {

    EditText userField;
    EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userField = (EditText) findViewById(R.id.txtUsuario);
        passwordField = (EditText) findViewById(R.id.txtPassword);
    }

    public void Entrar(View view) {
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
    }
}
